package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TitleTest {

    @Test
    public void titleShowsItsPartsAndFireOpensTheMenu() {
        Phone.startToTitle(Phone.SOFT_LEFT);
        int[] screen = Phone.paint();
        assertTrue(Phone.count(screen, 0x000040, 0, 0, 240, 40) == 240 * 40);
        // The blank title image and logo are black on the background.
        assertTrue(Phone.count(screen, 0, 20, 48, 200, 120) == 200 * 120);
        assertTrue(Phone.count(screen, 0, 70, 266, 100, 30) == 100 * 30);
        // The framed prompt: its white border and text on the panel.
        assertTrue(Phone.count(screen, 0xFFFFFF, 0, 185, 240, 40) > 100);

        Phone.key(Phone.FIRE);
        Phone.waitFor(() -> Phone.state() == 0);
    }
}

/*
 * Opens the first menu entry, starts the intro from it and lets it run to the title, then starts
 * it again and skips it with a key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StartModesTest {

    @Test
    public void modesPlayTheIntroToTheTitleAndAnyKeySkipsIt() {
        Phone.openMenuItem(0);
        assertEquals(9, Phone.state());
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(0, Phone.state());
        Phone.waitFor(() -> BaseScreen.music.isPlaying());

        Phone.key(Phone.FIRE);
        ScreenHandler menu = BaseScreen.current;
        Phone.key(Phone.FIRE);
        assertNotSame(menu, BaseScreen.current);
        // The replaced menu screen has let go of its title image.
        assertNull(Phone.field(menu, "titleImage"));
        assertEquals(7, Phone.state());
        Phone.paint();
        // Ten frame durations, 176 ticks, then the title.
        Phone.waitFor(() -> Phone.state() == 8);
        // The field holds a Byte, so the expected value is cast to match.
        assertEquals((byte) 10, Phone.field(BaseScreen.current, "frameIndex"));

        Phone.key(Phone.FIRE);
        Phone.key(Phone.FIRE);
        // Up changes the entry before Fire, and that entry starts the intro as well.
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        assertEquals(7, Phone.state());
        Phone.key(Phone.RIGHT);
        assertEquals(8, Phone.state());
    }
}

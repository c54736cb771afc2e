package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The phone starts the game on the sound question; its Yes key leads through loading to the
 * title with the music sounding.
 */
public class StartTest {

    @Test
    public void asksForSoundThenLoadsWithMusicOnYes() {
        Phone.start(240, 320);
        assertEquals(11, Phone.state());
        int[] screen = Phone.paint();
        // "Yes" over the left soft key, "No" over the right one, white on black.
        assertTrue(Phone.count(screen, 0xFFFFFF, 0, 290, 40, 30) > 0);
        assertTrue(Phone.count(screen, 0xFFFFFF, 200, 290, 40, 30) > 0);

        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor(() -> Phone.state() == 8);
        Phone.waitFor(() -> BaseScreen.music.mode != 0 && !BaseScreen.music.muted && BaseScreen.music.isPlaying());
    }
}

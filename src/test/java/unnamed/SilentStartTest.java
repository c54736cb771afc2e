/*
 * Answering the sound question with the right soft key reaches the title with music mode 0, muted
 * and silent.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SilentStartTest {

    @Test
    public void noLoadsTheTitleWithoutSound() {
        Phone.startToTitle(Phone.SOFT_RIGHT);
        Phone.waitFor(() -> BaseScreen.music.mode == 0 && BaseScreen.music.muted);
        assertFalse(BaseScreen.music.isPlaying());
    }
}

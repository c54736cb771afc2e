/*
 * Opens the third main-menu entry, switches the music off, on and off again, and checks that the
 * saved setting restores the last choice.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SoundSettingsTest {

    @Test
    public void onAndOffSwitchTheMusicAndTheSettingIsSaved() {
        Phone.openMenuItem(2);
        assertEquals(3, Phone.state());
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitFor(() -> BaseScreen.music.mode == 0 && !BaseScreen.music.isPlaying());
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        Phone.waitFor(() -> BaseScreen.music.mode != 0 && BaseScreen.music.isPlaying());
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(0, Phone.state());

        // What loading step 6 reads when the game starts again.
        Phone.waitFor(() -> {
            // Mode 2 is set first, so a return to 0 can only come from loadSoundMode; waitFor
            // repeats this until it does.
            BaseScreen.music.setMode(2);
            BaseScreen.loadSoundMode();
            return BaseScreen.music.mode == 0;
        });
    }
}

/*
 * Checks that the exit question opens with its second item chosen, that the right soft key backs
 * out to state 0, and that choosing its first item ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GameEngine.MainMIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitAsksWithNoChosenAndYesEndsTheMidlet() {
        Phone.openMenuItem(5);
        assertEquals(6, Phone.state());
        assertEquals(1, BaseScreen.cursor);
        int[] screen = Phone.paint();
        assertTrue(Phone.count(screen, 0xFFFFFF, 0, 40, 240, 20) > 0);

        // readSelection returns -1 while the delay set by navigateDelayed runs, so a key pressed
        // earlier would be lost.
        Phone.waitFor(() -> !BaseScreen.isBusy());
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(0, Phone.state());

        OrientationScreen canvas = Phone.canvas();
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        Phone.waitFor(() -> !BaseScreen.isBusy());
        // With two items, Up from cursor 1 gives (1 + 2 - 1) % 2 = 0.
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        // exit clears running before notifyDestroyed.
        Phone.waitFor(() -> !canvas.running);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MainMIDlet);
    }
}

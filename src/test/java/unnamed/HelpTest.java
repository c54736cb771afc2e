/*
 * Checks that help text fades in from black and that Right then Left gives back the first frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class HelpTest {

    @Test
    public void helpFadesInAndLeftAndRightTurnThePage() {
        Phone.openMenuItem(3);
        assertEquals(4, Phone.state());
        int[] fading = Phone.paint();
        // fade starts at 0, so the text is drawn black on black.
        assertEquals(0, Phone.count(fading, 0xFFFFFF, 0, 0, 240, 320));
        // fadeStep adds 15 up to 255, reaching full white after 17 steps.
        Phone.sleep(1200);
        int[] first = Phone.paint();
        assertTrue(Phone.count(first, 0xFFFFFF, 0, 0, 240, 320) > 100);

        Phone.key(Phone.RIGHT);
        int[] second = Phone.paint();
        assertFalse(Arrays.equals(first, second));
        Phone.key(Phone.LEFT);
        assertTrue(Arrays.equals(first, Phone.paint()));
    }
}

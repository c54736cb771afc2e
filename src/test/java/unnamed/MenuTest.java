/*
 * Opens the main menu from the title, checks its six labels and the highlight, then walks the
 * cursor with wrapping and uses the soft keys to open an entry and back out twice.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {

    @Test
    public void arrowsMoveTheHighlightKeysOpenAndGoBack() {
        Phone.startToTitle(Phone.SOFT_LEFT);
        Phone.key(Phone.FIRE);
        assertEquals(0, Phone.state());
        int[] screen = Phone.paint();
        // Six labels, the first one highlighted in yellow.
        for (int i = 0; i < 6; ++i) {
            // Labels start at y 100 and sit one line height plus 8 pixels apart.
            int y = 100 + i * (UiStyle.lineHeight + 8);
            assertTrue(Phone.count(screen, i == 0 ? 0xFFFF00 : 0xFFFFFF, 90, y, 60, UiStyle.lineHeight) > 0);
        }

        Phone.key(Phone.DOWN);
        assertEquals(1, BaseScreen.cursor);
        Phone.key(Phone.UP);
        Phone.key(Phone.UP);
        // Two Ups from 1 pass 0 and wrap to the last entry, 5.
        assertEquals(5, BaseScreen.cursor);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(9, Phone.state());
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(0, Phone.state());
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(8, Phone.state());
    }
}

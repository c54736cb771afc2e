/*
 * Checks that the about text scrolls one line per Right or Left and that the line cursor stays
 * inside the wrapped text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AboutTest {

    @Test
    public void aboutScrollsWithinItsText() {
        Phone.openMenuItem(4);
        assertEquals(5, Phone.state());
        int lines = BaseScreen.wrappedAbout.length;
        assertTrue(lines > 1);
        int[] screen = Phone.paint();
        // With the cursor at 0 the last wrapped line sits at y 40 + (lines - 1) * 20.
        assertTrue(Phone.count(screen, 0xFFFFFF, 0, 40 + (lines - 1) * UiStyle.lineSpacing, 240, UiStyle.lineHeight) > 0);

        Phone.key(Phone.RIGHT);
        assertEquals(1, DrawUtil.lineCursor);
        screen = Phone.paint();
        // Cursor 1 moves every line up one spacing, so that band is empty.
        assertEquals(0, Phone.count(screen, 0xFFFFFF, 0, 40 + (lines - 1) * UiStyle.lineSpacing, 240, UiStyle.lineHeight));
        for (int i = 0; i < lines + 2; ++i) {
            Phone.key(Phone.RIGHT);
        }
        // resetAbout holds the cursor at wrappedAbout.length - 1 however often Right is pressed.
        assertEquals(lines - 1, DrawUtil.lineCursor);
        Phone.key(Phone.LEFT);
        assertEquals(lines - 2, DrawUtil.lineCursor);
    }
}

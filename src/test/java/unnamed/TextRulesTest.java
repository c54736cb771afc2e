/*
 * Checks line wrapping, cached loading of the text resource and the line cursor, all in one
 * waitFor pass.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The text rules under the menus, About and Help. The phone is started for its fonts, and the
 * canvas is held so the game does not move the line cursor meanwhile.
 */
public class TextRulesTest {

    @Test
    public void wrapLoadAndCursorRules() {
        Phone.start(240, 320);
        Phone.waitFor(() -> {
            // Each "|" ends a line, so two in a row give an empty one; "b c" fits in 200 pixels
            // and stays whole.
            assertArrayEquals(new String[]{"a", "", "b c"}, DrawUtil.wrapText("a||b c", 200, UiStyle.font));
            String text = "one two three four five six seven eight nine ten";
            String[] lines = DrawUtil.wrapText(text, 60, UiStyle.font);
            assertTrue(lines.length > 2);
            for (int i = 0; i < lines.length; ++i) {
                assertTrue(UiStyle.font.stringWidth(lines[i]) <= 60);
            }
            // Lines break only at spaces, which are dropped, so joining with one space restores
            // the text.
            assertEquals(text, String.join(" ", lines));
            String[] word = DrawUtil.wrapText("abcdefghijklmnopqrstuvwxyz", 40, UiStyle.font);
            assertTrue(word.length > 1);
            // A word wider than 40 pixels is split across lines without losing letters.
            assertEquals("abcdefghijklmnopqrstuvwxyz", String.join("", word));

            String[] texts = DrawUtil.loadLines("/text");
            assertEquals("Press Fire", texts[45]);
            assertSame(texts, DrawUtil.loadLines("/text"));
            DrawUtil.moveCursor(2, 0);
            // clearCache also resets the cursor, and the next load builds a new array.
            DrawUtil.clearCache();
            assertEquals(0, DrawUtil.lineCursor);
            assertNotSame(texts, DrawUtil.loadLines("/text"));
            DrawUtil.moveCursor(1, 3);
            assertEquals(0, DrawUtil.lineCursor);
            // Returning true ends waitFor after this single pass; a failed assertion throws out of
            // it.
            return true;
        });
    }
}

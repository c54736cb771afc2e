package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The text style shared by the screens.
 */
public interface UiStyle {

    Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    /** Pixels from one line of a text block to the next. */
    int lineSpacing = 20;
    int lineHeight = font.getHeight();
}

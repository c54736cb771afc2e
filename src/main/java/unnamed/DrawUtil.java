package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing and text helpers. The game is laid out for a 240x320 screen.
 */
public final class DrawUtil {

    /** The first line of the about text that is shown. */
    static int lineCursor;
    private static final Hashtable cache = new Hashtable();

    /**
     * Design pixels to screen pixels.
     */
    public static int scale(int v) {
        return v * BaseScreen.canvas.getWidth() / 240;
    }

    /**
     * cos(deg) times 100.
     */
    public static int cos(int deg) {
        return (int) (Math.cos(Math.toRadians(deg)) * 100);
    }

    /**
     * sin(deg) times 100.
     */
    public static int sin(int deg) {
        return (int) (Math.sin(Math.toRadians(deg)) * 100);
    }

    public static void fillRect(Graphics g, int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public static void fillBox(Graphics g, int x, int y, int w, int h, int fill, int border) {
        g.setColor(fill);
        g.fillRect(x, y, w, h);
        g.setColor(border);
        g.drawRect(x, y, w - 1, h - 1);
    }

    /**
     * A null image, one that failed to load, is skipped.
     */
    public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
        if (img != null) {
            g.drawImage(img, x, y, anchor);
        }
    }

    /**
     * A null font keeps the current one.
     */
    public static void drawText(Graphics g, String text, int x, int y, int anchor, Font font) {
        if (font != null) {
            g.setFont(font);
        }
        g.drawString(text, x, y, anchor);
    }

    /**
     * Draws the lines centred in w, one per UiStyle.lineSpacing, as many as fit in h.
     */
    public static void drawLines(Graphics g, String[] lines, int x, int y, int w, int h, Font font) {
        for (int i = 0; i < lines.length && (i + 1) * UiStyle.lineSpacing <= h; ++i) {
            drawText(g, lines[i], x + (w >> 1), y + i * UiStyle.lineSpacing, Graphics.TOP | Graphics.HCENTER, font);
        }
    }

    /**
     * Splits text into lines no wider than width. A '|' forces a break; a line breaks at its last
     * space where it has one, else inside the word.
     */
    public static String[] wrapText(String text, int width, Font font) {
        Vector lines = new Vector();
        int start = 0;
        int space = -1;
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c == '|') {
                lines.addElement(text.substring(start, i));
                start = i + 1;
                space = -1;
            } else if (i > start && font.substringWidth(text, start, i + 1 - start) > width) {
                int end = c == ' ' || space <= start ? i : space;
                lines.addElement(text.substring(start, end));
                start = end == i && c != ' ' ? i : end + 1;
                space = -1;
            } else if (c == ' ') {
                space = i;
            }
        }
        lines.addElement(text.substring(start));
        return toArray(lines);
    }

    /**
     * The lines of a UTF-8 resource, kept by path until clearCache.
     */
    public static String[] loadLines(String path) {
        String[] lines = (String[]) cache.get(path);
        if (lines == null) {
            try {
                InputStream in = DrawUtil.class.getResourceAsStream(path);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int b = in.read(); b != -1; b = in.read()) {
                    out.write(b);
                }
                in.close();
                String text = new String(out.toByteArray(), "UTF-8");
                Vector found = new Vector();
                int start = 0;
                for (int end = text.indexOf('\n'); end >= 0; end = text.indexOf('\n', start)) {
                    found.addElement(text.substring(start, end));
                    start = end + 1;
                }
                if (start < text.length()) {
                    found.addElement(text.substring(start));
                }
                lines = toArray(found);
            } catch (IOException ex) {
                ex.printStackTrace();
                return new String[0];
            }
            cache.put(path, lines);
        }
        return lines;
    }

    /**
     * Empties the line cache and puts the line cursor back to 0.
     */
    public static void clearCache() {
        cache.clear();
        lineCursor = 0;
    }

    /**
     * Moves the line cursor by plus - minus, never below 0.
     */
    public static void moveCursor(int plus, int minus) {
        lineCursor = Math.max(0, lineCursor + plus - minus);
    }

    private static String[] toArray(Vector v) {
        String[] a = new String[v.size()];
        v.copyInto(a);
        return a;
    }
}

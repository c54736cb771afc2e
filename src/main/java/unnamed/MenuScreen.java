package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The question whether to play sound, asked before loading. Its words are literals, as the text
 * table loads later. Yes stands over the left soft key and No over the right.
 */
public final class MenuScreen {

    /** 0 while waiting, 1 yes, 2 no. */
    private static int answer;
    private static int setAside;
    private static boolean handedOut;

    public static void draw(Graphics g, int w, int h) {
        g.setColor(0);
        DrawUtil.fillRect(g, 0, 0, w, h);
        g.setColor(16777215);
        DrawUtil.drawText(g, "Play sound?", w >> 1, h >> 1, Graphics.BASELINE | Graphics.HCENTER, null);
        DrawUtil.drawText(g, "Yes", 4, h - 4, Graphics.BOTTOM | Graphics.LEFT, null);
        DrawUtil.drawText(g, "No", w - 4, h - 4, Graphics.BOTTOM | Graphics.RIGHT, null);
    }

    public static void answerYes() {
        if (answer == 0) {
            answer = 1;
        }
    }

    public static void answerNo() {
        if (answer == 0) {
            answer = 2;
        }
    }

    /**
     * 0 while waiting; the answer, 1 or 2, once; then 3.
     */
    public static int getSelection() {
        if (answer == 0) {
            return 0;
        }
        if (!handedOut) {
            handedOut = true;
            return answer;
        }
        return 3;
    }

    /**
     * 0 once answered, -1 before.
     */
    public static int getAction() {
        return answer == 0 ? -1 : 0;
    }

    /**
     * Sets the answer aside while the game is interrupted.
     */
    public static void reset() {
        setAside = answer;
        answer = 0;
    }

    public static void resume() {
        answer = setAside;
    }
}

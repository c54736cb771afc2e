package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames side by side in one image resource, each frameWidth wide.
 */
public final class Animation {

    private Image strip;
    private final int frameWidth;
    private int current;

    public Animation(String path, int frameWidth) {
        this.frameWidth = frameWidth;
        try {
            strip = Image.createImage(path);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws one frame, transform as drawRegion takes it. With keep it becomes the current frame.
     */
    public void drawFrame(Graphics g, int frame, int x, int y, boolean keep, int transform) {
        if (keep) {
            current = frame;
        }
        g.drawRegion(strip, frame * frameWidth, 0, frameWidth, strip.getHeight(), transform, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawFrame(Graphics g, int x, int y) {
        drawFrame(g, current, x, y, false, 0);
    }

    public void restart() {
        current = 0;
    }
}

/*
 * Draws concentric green arcs around a shared centre kept in static fields, which other code
 * changes between frames to set the angle, the sweep, the visibility and a short blink. A centre
 * must be set through spinStep before the rings land in the right place, and the blink only counts
 * down when tickFlash is called each frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Spinner {

    private static int angle;
    private static int sweep;
    private static boolean enabled = true;
    private static int centerX;
    private static int centerY;
    private static int step = 0;
    private static int flashTimer = 0;
    private static int baseRadius = DrawUtil.scale(62);
    private static int spacing = DrawUtil.scale(32);
    private static int ringCount = 4;

    static {
        // unused tables
        String[] maskNames = new String[]{"/mask_day", "/mask_night"};
        byte[][] rayDirections = new byte[][]{{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    }

    /**
     * Sets the centre to the scaled half of width and height. For example, width 240 gives
     * scale(120).
     */
    public static boolean spinStep(int mode, int width, int height) {
        // Only step 0 sets the centre and returns true. Any other value advances step and returns
        // false.
        switch (step) {
            case 0:
                centerX = DrawUtil.scale(width >> 1);
                centerY = DrawUtil.scale(height >> 1);
                step = 0;

                return true;

            default:
                step++;
                return false;
        }
    }

    public static void tickFlash() {
        if (flashTimer > 0) {
            flashTimer--;
        }
    }

    public static void drawSpinner(Graphics g) {
        drawRings(g);
    }

    public static void setAngle(int degrees, int sweepDegrees) {
        // The remainder keeps the sign, so -30 stays -30 and 390 becomes 30.
        angle = degrees % 360;
        sweep = sweepDegrees;
    }

    public static void setEnabled(boolean val) {
        enabled = val;
    }

    public static void triggerFlash() {
        // Blinks for five ticks. drawRings hides the rings while the timer is odd, so they show at
        // 4, 2 and 0.
        flashTimer = 5;
    }

    private static void drawRings(Graphics g) {
        if (enabled) {
            if (flashTimer % 2 == 0) {
                for (int i = 0; i < ringCount; ++i) {
                    // The radii are baseRadius + i * spacing, which gives scale(62), scale(94),
                    // scale(126) and scale(158) for four rings.
                    drawRing(g, centerX, centerY, baseRadius + i * spacing, angle, sweep);
                }
            }
        }
    }

    private static void drawRing(Graphics g, int cx, int cy, int radius, int angle1, int segments) {
        // An angle of exactly 270 is drawn from 271.
        if (angle1 == 270) {
            angle1++;
        }

        // Black arcs at radius - 1, radius and radius + 1 are drawn first, then a green arc at
        // radius over the middle one, which gives a green line with a black edge.
        g.setColor(0);

        radius--;
        drawSweep(g, cx - radius, cy - radius, radius << 1, radius << 1, angle1, segments);

        radius++;
        drawSweep(g, cx - radius, cy - radius, radius << 1, radius << 1, angle1, segments);

        radius++;
        drawSweep(g, cx - radius, cy - radius, radius << 1, radius << 1, angle1, segments);

        radius--;
        g.setColor(65280);
        drawSweep(g, cx - radius, cy - radius, radius << 1, radius << 1, angle1, segments);
    }

    private static void drawSweep(Graphics g, int x, int y, int width, int height, int angle1, int segments) {
        // The centre is x plus half the width, and the radius is half the width. The trig results
        // are divided by 100, so they are taken as hundredths. For example, x 0, width 200 and cos
        // 100 give prevX 200.
        int prevX = ((x + (width >> 1)) * 100 + (width >> 1) * DrawUtil.cos(-angle1)) / 100;
        int prevY = ((y + (height >> 1)) * 100 + (width >> 1) * DrawUtil.sin(-angle1)) / 100;

        // Each segment spans one degree, stepping down from -angle1. Since the first line has zero
        // length, segments 90 traces 89 degrees.
        for (int i = 0; i < segments; ++i) {
            int nextX = ((x + (width >> 1)) * 100 + (width >> 1) * DrawUtil.cos(-angle1 - i)) / 100;
            int nextY = ((y + (height >> 1)) * 100 + (width >> 1) * DrawUtil.sin(-angle1 - i)) / 100;
            g.drawLine(prevX, prevY, nextX, nextY);
            prevX = nextX;
            prevY = nextY;
        }

    }
    
}

package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The keys pressed since the last tick, one bit per key. A game action's bit is 1 << action; the
 * left soft key is 131072 and the right one 262144.
 */
public final class KeyInput {

    public static final int KEY_UP = 1 << Canvas.UP;
    public static final int KEY_DOWN = 1 << Canvas.DOWN;
    public static final int KEY_LEFT = 1 << Canvas.LEFT;
    public static final int KEY_RIGHT = 1 << Canvas.RIGHT;
    public static final int KEY_FIRE = 1 << Canvas.FIRE;

    private static int pressed;

    static void press(int mask) {
        pressed |= mask;
    }

    public static boolean isPressed(int mask) {
        return (pressed & mask) != 0;
    }

    /**
     * 1 when the key was pressed, else 0.
     */
    public static int axis(int mask) {
        return isPressed(mask) ? 1 : 0;
    }

    public static boolean anyKeyPressed() {
        return pressed != 0;
    }

    public static void clearKeys() {
        pressed = 0;
    }
}

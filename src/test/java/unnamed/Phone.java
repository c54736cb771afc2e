package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's headless mode, with the test's own classes, and
 * works it as a person at the phone would: keys, and a look at what the canvas draws. Checks
 * hold the canvas, so no tick runs while they look.
 */
final class Phone {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static int width;

    static void start(int w, int h) {
        Headless.main(new String[]{"--appclassloader", "system", "--resizableDevice", String.valueOf(w), String.valueOf(h), "GameEngine.MainMIDlet"});
        waitFor(() -> display().getCurrent() instanceof OrientationScreen);
        // The first tick after showNotify clears the keys.
        sleep(200);
    }

    /** Starts in portrait, answers the sound question and waits for the title. */
    static void startToTitle(int answerKey) {
        start(240, 320);
        key(answerKey);
        waitFor(() -> state() == 8);
    }

    /** From the title to item index of the main menu, opened. */
    static void openMenuItem(int index) {
        startToTitle(SOFT_LEFT);
        key(FIRE);
        for (int i = 0; i < index; ++i) {
            key(DOWN);
        }
        key(FIRE);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static OrientationScreen canvas() {
        return (OrientationScreen) display().getCurrent();
    }

    /** Presses and releases a key as the phone does, then gives the loop a few ticks to take it. */
    static void key(int code) {
        display().keyPressed(code);
        display().keyReleased(code);
        sleep(200);
    }

    static int state() {
        return ((Number) field(BaseScreen.current, "state")).intValue();
    }

    /** A private field of MainScreen. */
    static Object field(Object screen, String name) {
        try {
            Field field = MainScreen.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Paints the canvas into an image of its size and returns the pixels, 0xRRGGBB. */
    static int[] paint() {
        width = canvas().getWidth();
        int height = canvas().getHeight();
        Image image = Image.createImage(width, height);
        canvas().paint(image.getGraphics());
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, 0, 0, width, height);
        for (int i = 0; i < rgb.length; ++i) {
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    /** How many pixels of the area have this colour. */
    static int count(int[] rgb, int color, int x, int y, int w, int h) {
        int n = 0;
        for (int j = y; j < y + h; ++j) {
            for (int i = x; i < x + w; ++i) {
                n += rgb[j * width + i] == color ? 1 : 0;
            }
        }
        return n;
    }

    /** Waits until the condition holds, checked between ticks. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            Object lock = display().getCurrent();
            synchronized (lock == null ? Phone.class : lock) {
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(5);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

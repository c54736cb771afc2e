package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Hidden by the phone (a call, another application), the game waits behind "press any key" in
 * the sound question and loading, and behind the pause menu elsewhere.
 */
public class PauseTest {

    private static void interrupt() {
        Phone.canvas().hideNotify();
        Phone.canvas().showNotify();
        Phone.sleep(200);
    }

    @Test
    public void interruptionsWaitAndReturnWhereTheyLeft() {
        Phone.start(240, 320);
        interrupt();
        assertEquals(12, Phone.state());
        int[] screen = Phone.paint();
        assertTrue(Phone.count(screen, 0xFFFFFF, 0, 160, 240, 20) > 0);
        Phone.key(Phone.RIGHT);
        assertEquals(11, Phone.state());

        Phone.key(Phone.FIRE);
        int[] step = new int[1];
        Phone.waitFor(() -> {
            if (Phone.state() == 14) {
                step[0] = (Integer) Phone.field(BaseScreen.current, "loadStep");
                Phone.canvas().hideNotify();
                return true;
            }
            return false;
        });
        Phone.waitFor(() -> Phone.state() == 12);
        assertEquals(step[0], Phone.field(BaseScreen.current, "loadStep"));
        Phone.key(Phone.FIRE);
        Phone.waitFor(() -> Phone.state() == 8);

        Phone.key(Phone.FIRE);
        Phone.key(Phone.DOWN);
        interrupt();
        assertEquals(10, Phone.state());
        screen = Phone.paint();
        // Caption, and OK and Back over the soft keys.
        assertTrue(Phone.count(screen, 0xFFFFFF, 0, 40, 240, 20) > 0);
        assertTrue(Phone.count(screen, 0xFFFFFF, 0, 290, 40, 30) > 0);
        assertTrue(Phone.count(screen, 0xFFFFFF, 190, 290, 50, 30) > 0);
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(0, Phone.state());
        assertEquals(0, BaseScreen.cursor);
        Phone.waitFor(() -> BaseScreen.music.isPlaying());
    }
}

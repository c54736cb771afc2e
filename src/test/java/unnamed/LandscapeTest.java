package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/**
 * Started in landscape the game shows its notice and waits; turned to portrait it resumes on
 * the sound question.
 */
public class LandscapeTest {

    @Test
    public void noticeInLandscapeThenRunsInPortrait() {
        Phone.start(320, 240);
        int[] screen = Phone.paint();
        assertTrue(Phone.count(screen, 0xFFFFFF, 0, 0, 320, 240) > 320 * 200);
        assertTrue(Phone.count(screen, 0, 0, 50, 320, 140) > 100);
        Phone.key(Phone.FIRE);
        assertEquals(11, Phone.state());

        // What MicroEmulator does when its window is resized.
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, 240, 320));
        Phone.display().sizeChanged();
        Phone.sleep(200);
        screen = Phone.paint();
        assertTrue(Phone.count(screen, 0xFFFFFF, 0, 290, 40, 30) > 0);
        Phone.key(Phone.FIRE);
        Phone.waitFor(() -> Phone.state() != 11);
    }
}

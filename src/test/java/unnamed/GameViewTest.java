/*
 * Opens the game view and checks by colour that walls, player, enemy and spinner appear, that two
 * paints differ, and that the right soft key leaves.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class GameViewTest {

    @Test
    public void gameViewDrawsTheLevelUnderTheTurningSpinner() {
        Phone.openMenuItem(1);
        assertEquals(2, Phone.state());
        Phone.sleep(300);
        int[] screen = Phone.paint();
        // The level's outer wall, the player at cell (1, 1) and an enemy at (2, 4).
        assertTrue(Phone.count(screen, 0x808080, 0, 5, 240, 1) > 150);
        // 0xFFFF00 is the player's 16776960; cell (1, 1) covers pixels 20 to 39.
        assertTrue(Phone.count(screen, 0xFFFF00, 20, 20, 20, 20) > 100);
        assertTrue(Phone.count(screen, 0xFF0000, 40, 80, 20, 20) > 100);
        assertTrue(Phone.count(screen, 0x00FF00, 0, 0, 240, 320) > 100);
        int[] next = Phone.paint();
        // drawGame advances the angle six degrees each time, so consecutive frames differ.
        assertFalse(Arrays.equals(screen, next));

        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(0, Phone.state());
    }
}

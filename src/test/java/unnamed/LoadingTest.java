/*
 * Captures standard output while the game starts, checks that the loading screen draws its word
 * with a dot count taking three values including none, then that the log lists load steps 1 to 10
 * in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class LoadingTest {

    @Test
    public void loadingDrawsCyclingDotsAndRunsItsStepsInOrder() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Autoflush puts each printed step into the log at once.
        System.setOut(new PrintStream(log, true));
        Phone.start(240, 320);
        Phone.key(Phone.FIRE);
        Set dots = new HashSet();
        Phone.waitFor(() -> {
            if (Phone.state() != 14) {
                return false;
            }
            // Each paint adds a dot, three make none again.
            for (int i = 0; i < 3; ++i) {
                int[] screen = Phone.paint();
                assertTrue(Phone.count(screen, 0xFFFFFF, 90, LoadingScreen.loadingY, 60, 20) > 0);
                // The sum binds before >>, so x is the right edge of the centred word: a width of
                // 60 gives (240 + 60) >> 1 = 150.
                dots.add(Phone.count(screen, 0xFFFFFF, 240 + UiStyle.font.stringWidth("Loading") >> 1, LoadingScreen.loadingY, 40, 20));
            }
            return true;
        });
        assertEquals(3, dots.size());
        assertTrue(dots.contains(0));

        Phone.waitFor(() -> Phone.state() == 8);
        System.setOut(out);
        // Whitespace is stripped so line separators between steps don't matter.
        assertTrue(log.toString().replaceAll("\\s", "").contains("loadStep:1loadStep:2loadStep:3loadStep:4loadStep:5loadStep:6loadStep:7loadStep:8loadStep:9loadStep:10"));
    }
}

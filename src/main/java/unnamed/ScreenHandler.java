package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * What BaseScreen calls on the current screen.
 */
public interface ScreenHandler {

    void render(Graphics g);

    void update();

    void tick();

    /** Called when the game is paused. */
    void showMenu();

    /** Called when the game is shown again. */
    void resumeMusic();

    /** Called on the screen that another one replaces. */
    void releaseImages();
}

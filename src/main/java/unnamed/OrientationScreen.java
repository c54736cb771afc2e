/*
 * Hosts the game's screens on the canvas and blocks play while the display is wider than tall.
 * Landscape is detected at init and on every size change, and while it holds, paint shows a
 * message and tick does nothing. Pause and resume notifications only set flags, and tick applies
 * them around BaseScreen.tickScreen.
 */
package unnamed;

import GameEngine.MainMIDlet;

import javax.microedition.lcdui.Graphics;

public final class OrientationScreen extends EngineCanvas implements UiStyle {

    private boolean pausedFlag = false;
    private boolean resumedFlag = false;
    private boolean landscape;

    public OrientationScreen(MainMIDlet mid) {
        super(mid);
    }

    public final void initScreen() {
        BaseScreen.attach(this);
        // A square display counts as portrait.
        if (getWidth() > getHeight()) {
            landscape = true;
        }
    }

    public final void paintScreen(Graphics graphics) {
        if (landscape) {
            graphics.setColor(255, 255, 255);
            DrawUtil.fillRect(graphics, 0, 0, 320, 240);
            graphics.setColor(0, 0, 0);
            graphics.drawString("This game cannot run in", getWidth() >> 1, (getHeight() >> 1) - 60, 17);
            graphics.drawString("landscape mode", getWidth() >> 1, (getHeight() >> 1) - 30, 17);
            graphics.drawString("Please switch your screen", getWidth() >> 1, getHeight() >> 1, 17);
            graphics.drawString("back to portrait mode.", getWidth() >> 1, (getHeight() >> 1) + 30, 17);
        } else {
            graphics.setFont(font);
            graphics.setColor(0);
            graphics.fillRect(0, 0, 240, 320);
            BaseScreen.drawChrome(graphics);
        }

    }

    public final void tick() {
        if (landscape) {
            return;
        }

        // The flags are applied both before and after the screen tick, so a notification raised
        // during it is handled in the same tick. When both flags are set, the pause is applied
        // before the resume.
        applyPauseAndResume();
        BaseScreen.tickScreen();
        applyPauseAndResume();
    }

    public final void showNotify() {
        resumedFlag = true;
    }

    public final void hideNotify() {
        BaseScreen.pauseAll();
        pausedFlag = true;
    }

    private void applyPauseAndResume() {
        if (pausedFlag) {
            KeyInput.clearKeys();
            BaseScreen.onPause();
            pausedFlag = false;
        }

        if (resumedFlag) {
            KeyInput.clearKeys();
            BaseScreen.onResume();
            resumedFlag = false;
        }

    }

    public final void sizeChanged(int w, int h) {
        if (w > h) {
            landscape = true;
            // Turning to landscape pauses the screens the same way hiding does. The pause flag
            // waits until portrait returns, because tick skips all work in the meantime.
            hideNotify();
        } else {
            landscape = false;
            showNotify();
        }

    }
}

package unnamed;

import GameEngine.MainMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas that runs the game loop: initScreen once, then tick and a repaint about
 * every 50 ms until exit. A tick and a paint never overlap.
 */
public abstract class EngineCanvas extends Canvas implements Runnable {

    private final MainMIDlet midlet;
    volatile boolean running;

    public EngineCanvas(MainMIDlet mid) {
        midlet = mid;
        setFullScreenMode(true);
    }

    public abstract void initScreen();

    public abstract void tick();

    public abstract void paintScreen(Graphics graphics);

    /**
     * The screen is set up before the loop starts, so the first paint finds it.
     */
    public final void start() {
        initScreen();
        running = true;
        new Thread(this).start();
    }

    /**
     * Stops the loop after the current tick and ends the MIDlet.
     */
    public final void exit() {
        running = false;
        midlet.notifyDestroyed();
    }

    public final void run() {
        while (running) {
            long next = System.currentTimeMillis() + 50;
            synchronized (this) {
                tick();
            }
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(Math.max(1, next - System.currentTimeMillis()));
            } catch (InterruptedException ignored) {
            }
        }
    }

    protected final synchronized void paint(Graphics g) {
        paintScreen(g);
    }

    /**
     * The soft keys get their own bits; every other key sets the bit of its game action, 1 when
     * it has none.
     */
    protected final synchronized void keyPressed(int keyCode) {
        KeyInput.press(keyCode == -6 ? 131072 : keyCode == -7 ? 262144 : 1 << getGameAction(keyCode));
    }
}

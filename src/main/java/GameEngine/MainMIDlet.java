package GameEngine;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.OrientationScreen;

/**
 * The class the phone starts. It makes one OrientationScreen current and starts its loop.
 */
public class MainMIDlet extends MIDlet {

    private OrientationScreen screen;

    protected void startApp() {
        // startApp runs again after pauseApp, so the screen is made only once.
        if (screen == null) {
            screen = new OrientationScreen(this);
            screen.start();
            Display.getDisplay(this).setCurrent(screen);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}

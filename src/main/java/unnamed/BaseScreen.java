package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Base of the game's screens. The statics keep the canvas, the current screen, the music, the
 * menu on show and the pages behind the menu, so they outlive a screen that selectOption
 * replaces. Menu tables are byte[][]: row 0 text ids, row 1 their negations for the chosen item.
 */
public abstract class BaseScreen {

    static final byte[][] yesNoItems = new byte[][]{{9, 10}, {-9, -10}};
    static final byte[][] modeItems = new byte[][]{{11, 12, 13}, {-11, -12, -13}};
    /** Item 0 resumes. */
    static final byte[][] pauseScreen = new byte[][]{{14}, {-14}};
    private static final byte[][] soundItems = new byte[][]{{15, 16}, {-15, -16}};
    /** [0] captions, [1] the wrapped texts. */
    static final Font[] textStyles = new Font[]{Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE), UiStyle.font};
    /** Null until loading step 1. */
    static MusicPlayer music;
    static String[] wrappedAbout;

    static EngineCanvas canvas;
    static ScreenHandler current;
    private static RecordStore store;
    private static int caption = -1;
    private static byte[][] items;
    static int cursor;
    private static int delay;
    private static int leftLabel = -1;
    private static int rightLabel = -1;
    private static int helpPage;
    private static int fade;

    /**
     * Mode 0 is the only start that works: the music exists only after loading step 1.
     */
    static void attach(EngineCanvas engine) {
        canvas = engine;
        current = new MainScreen(0);
    }

    static void drawChrome(Graphics g) {
        current.render(g);
    }

    /**
     * Keys are cleared afterwards, so each press counts in one tick.
     */
    static void tickScreen() {
        if (delay > 0) {
            delay--;
        }
        current.update();
        current.tick();
        KeyInput.clearKeys();
    }

    static void pauseAll() {
        if (music != null) {
            music.setPlaying(false);
        }
    }

    static void onPause() {
        current.showMenu();
    }

    static void onResume() {
        current.resumeMusic();
    }

    static void closeScreen() {
        canvas.exit();
    }

    /**
     * Modes 4, 5 and 7 keep state 7, so the intro plays and ends on the title.
     */
    static void selectOption(int mode) {
        current.releaseImages();
        current = new MainScreen(mode);
    }

    /**
     * Shows a menu with the cursor on item cursor and ignores input for a short delay.
     */
    static void navigateDelayed(int caption, byte[][] items, int cursor) {
        navigateSetScreen(caption, items);
        BaseScreen.cursor = cursor;
        delay = 10;
    }

    static void navigateDelayed(int caption, byte[][] items) {
        navigateDelayed(caption, items, 0);
    }

    /**
     * Shows a menu, caption a text id or -1, with the cursor on item 0.
     */
    static void navigateSetScreen(int caption, byte[][] items) {
        BaseScreen.caption = caption;
        BaseScreen.items = items;
        cursor = 0;
        delay = 0;
    }

    static boolean isBusy() {
        return delay > 0;
    }

    /**
     * Up and Down move the cursor. Fire or the left soft key give its index, the right soft key
     * 1000, anything else -1.
     */
    static int readSelection() {
        if (isBusy()) {
            return -1;
        }
        int count = items[0].length;
        cursor = (cursor + count + KeyInput.axis(KeyInput.KEY_DOWN) - KeyInput.axis(KeyInput.KEY_UP)) % count;
        if (KeyInput.isPressed(KeyInput.KEY_FIRE | 131072)) {
            return cursor;
        }
        return KeyInput.isPressed(262144) ? 1000 : -1;
    }

    static void drawMenu(Graphics g) {
        if (caption >= 0) {
            g.setColor(16777215);
            DrawUtil.drawText(g, BootLoader.texts[caption], 120, 40, Graphics.TOP | Graphics.HCENTER, textStyles[0]);
        }
        drawMenuItems(g, 40);
    }

    /**
     * Draws the menu's items under a text block h pixels high.
     */
    static void drawMenuItems(Graphics g, int h) {
        for (int i = 0; i < items[0].length; ++i) {
            int id = items[i == cursor ? 1 : 0][i];
            int y = 60 + h + i * (UiStyle.lineHeight + 8);
            if (id < 0) {
                DrawUtil.fillBox(g, 40, y - 4, 160, UiStyle.lineHeight + 8, 128, 16776960);
            }
            g.setColor(id < 0 ? 16776960 : 16777215);
            DrawUtil.drawText(g, BootLoader.texts[Math.abs(id)], 120, y, Graphics.TOP | Graphics.HCENTER, UiStyle.font);
        }
    }

    /**
     * The soft-key labels of this frame: -1 none, 0 OK, 1 Back.
     */
    static void setSoftKeys(int left, int right) {
        leftLabel = left;
        rightLabel = right;
    }

    static void drawOverlay(Graphics g) {
        g.setColor(16777215);
        if (leftLabel >= 0) {
            DrawUtil.drawText(g, BootLoader.texts[17 + leftLabel], 4, 316, Graphics.BOTTOM | Graphics.LEFT, UiStyle.font);
        }
        if (rightLabel >= 0) {
            DrawUtil.drawText(g, BootLoader.texts[17 + rightLabel], 236, 316, Graphics.BOTTOM | Graphics.RIGHT, UiStyle.font);
        }
        setSoftKeys(-1, -1);
    }

    static void drawBackground(Graphics g) {
        g.setColor(64);
        DrawUtil.fillRect(g, 0, 0, 240, 320);
    }

    /**
     * The text of textId in a framed box centred on x, y.
     */
    static void drawPanel(Graphics g, int textId, int x, int y) {
        String text = BootLoader.texts[textId];
        int w = UiStyle.font.stringWidth(text) + 16;
        int h = UiStyle.lineHeight + 8;
        DrawUtil.fillBox(g, x - (w >> 1), y - (h >> 1), w, h, 128, 16777215);
        g.setColor(16777215);
        DrawUtil.drawText(g, text, x, y - (UiStyle.lineHeight >> 1), Graphics.TOP | Graphics.HCENTER, UiStyle.font);
    }

    /**
     * Loading step 3: opens the record store that keeps the sound mode.
     */
    static void openSettings() {
        try {
            store = RecordStore.openRecordStore("settings", true);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the saved sound mode, 0 when none is saved.
     */
    static void loadSoundMode() {
        int mode = 0;
        try {
            if (store.getNumRecords() > 0) {
                mode = store.getRecord(1)[0];
            }
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
        music.setMode(mode);
    }

    static void saveSoundMode() {
        byte[] data = new byte[]{(byte) music.mode};
        try {
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, 1);
            } else {
                store.addRecord(data, 0, 1);
            }
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sound settings: an On/Off menu.
     */
    static void startSoundSettings() {
        navigateSetScreen(5, soundItems);
    }

    static void updateSoundSettings() {
        switch (readSelection()) {
            case 0:
                music.setMode(2);
                break;

            case 1:
                music.setMode(0);
                break;
        }
    }

    static void drawInfo(Graphics g) {
        g.setColor(16777215);
        String setting = BootLoader.texts[music.mode != 0 ? 15 : 16];
        DrawUtil.drawText(g, BootLoader.texts[5] + ": " + setting, 120, 240, Graphics.TOP | Graphics.HCENTER, UiStyle.font);
    }

    /**
     * Help: page 0, fading in.
     */
    static void startHelp() {
        helpPage = 0;
        fade = 0;
    }

    static void fadeStep() {
        fade = Math.min(255, fade + 15);
    }

    static void setHelpPage(byte page) {
        helpPage = page;
    }

    static void drawHelp(Graphics g) {
        g.setColor(0);
        DrawUtil.fillRect(g, 0, 0, 240, 320);
        g.setColor(fade, fade, fade);
        DrawUtil.drawLines(g, DrawUtil.wrapText(BootLoader.texts[19 + helpPage], 200, textStyles[1]), 20, 40, 200, 240, textStyles[1]);
    }

    /**
     * About: wrappedAbout from DrawUtil's line cursor on.
     */
    static void drawAbout(Graphics g) {
        drawBackground(g);
        String[] shown = new String[wrappedAbout.length - DrawUtil.lineCursor];
        System.arraycopy(wrappedAbout, DrawUtil.lineCursor, shown, 0, shown.length);
        g.setColor(16777215);
        DrawUtil.drawLines(g, shown, 20, 40, 200, 240, textStyles[1]);
    }

    /**
     * Keeps the line cursor inside wrappedAbout once it is made.
     */
    static void resetAbout() {
        if (wrappedAbout != null && DrawUtil.lineCursor >= wrappedAbout.length) {
            DrawUtil.lineCursor = wrappedAbout.length - 1;
        }
    }
}

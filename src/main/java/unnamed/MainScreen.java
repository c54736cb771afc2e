/*
 * Runs the game's front end as a state machine held in the byte field state: render draws the
 * current state, update advances it once per call, and tick refreshes the text. The normal path
 * goes from the intro animation (7) to the title (8), then the main menu (0), then the screen
 * picked from the menu. The first-run path goes through the sound prompt (11) and a stepwise
 * loader (14) before the title. showMenu saves the state into savedState and enters a pause state,
 * which processInput or the press-any-key state later restores. loadImages creates images lazily
 * and releaseImages drops them.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainScreen extends BaseScreen implements ScreenHandler {

    /**
     * Starts at 7, the intro animation. Every constructor path overwrites it except the default
     * branch of the mode constructor.
     */
    private byte state = 7;
    /**
     * Set from the sound prompt in state 11 and read in loading step 7 to pick the music mode.
     */
    private boolean soundEnabled;
    /**
     * Index of the next loading step that update runs in state 14. It is reset to 0 when the sound
     * prompt finishes.
     */
    private int loadStep = 0;
    /**
     * A menu selection index i leads to state stateTargets[i], so index 0 goes to state 9 and
     * index 5 goes to state 6.
     */
    private static final byte[] stateTargets = new byte[]{9, 2, 3, 4, 5, 6};
    /**
     * Row 0 holds the six entries shown in the main menu, one per stateTargets index. Row 1 holds
     * the same values negated.
     */
    private static final byte[][] menuItems = new byte[][]{{1, 3, 5, 6, 7, 8}, {-1, -3, -5, -6, -7, -8}};
    private String[] aboutLines;
    private static String[] exitPromptLines = null;
    /**
     * Only element 0 is used, and drawAnimation draws its frames.
     */
    private Animation[] animFrames;
    private Image titleImage;
    /**
     * Step of the intro, from 0 to 9, used as an index into frameDurations. Even steps show only
     * the base frame.
     */
    private byte frameIndex;
    /**
     * Updates left in the current intro step. A value of 0 means the countdown is stopped.
     */
    private int frameTimer;
    /**
     * Length in updates of each intro step. The ten entries sum to 160 updates for the whole
     * intro.
     */
    private static final int[] frameDurations = new int[]{16, 24, 8, 24, 8, 24, 8, 16, 8, 24};
    private Image logoImage = null;
    /**
     * State to return to after a pause. Only showMenu writes it.
     */
    private byte savedState;
    /**
     * Counts processInput calls while paused. It is set to 0 on pause and to -1 on resume, so it
     * counts upward only from 0.
     */
    private int tickCounter;

    static {
        // unused tables
        byte[] allTargets = new byte[]{9, 1, 2, 3, 4, 5, 6};
        byte[][] allMenuItems = new byte[][]{{1, 2, 3, 5, 6, 7, 8}, {-1, -2, -3, -5, -6, -7, -8}};
        int[] offsetsA = new int[]{0, 56, 98, 126};
        int[] offsetsB = new int[]{-160, -120, -90, -68};
        int[][] offsetTable = new int[][]{{0, 0, 120, 64}, {0, 64, 120, 48}, {0, 112, 120, 32}, {0, 144, 120, 16}};
    }

    /**
     * Goes straight to the title with images loaded and music started, skipping the intro.
     */
    public MainScreen() {
        loadImages();
        state = 8;
        music.play(4, true);
    }

    /**
     * Mode 0 starts the first-run sound prompt and mode 3 opens the title. Mode 8 opens the main
     * menu without loading images. Any other mode plays the intro from step 0, with a first step
     * of 16 updates.
     */
    public MainScreen(int mode) {
        switch (mode) {
            case 0:
                state = 11;
                break;

            case 3:
                loadImages();
                state = 8;
                break;

            case 8:
                state = 0;
                navigateSetScreen(-1, menuItems);
                break;

            default:
                loadImages();
                frameTimer = frameDurations[0];
                break;
        }

        // Every mode except 0 starts the menu music.
        if (state != 11) {
            music.play(4, true);
        }
    }

    /**
     * Drops the intro, title and logo images so that the next call to loadImages creates them
     * again. The frame slots are cleared before the array itself.
     */
    public final void releaseImages() {
        titleImage = null;
        logoImage = null;

        if (animFrames != null) {
            for (int i = 0; i < animFrames.length; ++i) {
                animFrames[i] = null;
            }

            animFrames = null;
        }
        // Asks the VM to reclaim the dropped images now.
        System.gc();
    }

    /**
     * Draws one frame for the current state, then draws the overlay on top of it. States without
     * their own case, namely 0, 6 and 9, draw the background and the menu.
     */
    public final void render(Graphics g) {
        switch (state) {
            default:
                drawBackground(g);
                drawMenu(g);
                break;

            case 1: // exit prompt
                drawBackground(g);
                // The box starts 2 px above the text (48 vs 50) and is 4 px taller than the lines.
                // For example, 3 lines with lineSpacing 20 give a 64 px box. exitPromptLines is
                // static and set in loading step 8 or in tick, and this state needs it non-null.
                DrawUtil.fillBox(g, 10, 48, 220, exitPromptLines.length * UiStyle.lineSpacing + 4, 0, 16777215);
                g.setColor(16777215);
                DrawUtil.drawLines(g, exitPromptLines, 10, 50, 220, exitPromptLines.length * UiStyle.lineSpacing, null);
                // The menu items go below the prompt text, offset by its line count times
                // lineHeight.
                drawMenuItems(g, exitPromptLines.length * UiStyle.lineHeight);
                break;

            case 2:
                drawBackground(g);
                GameLogic.drawGame(g);
                setSoftKeys(-1, 1);
                break;

            case 3:
                drawBackground(g);
                drawMenu(g);
                drawInfo(g);
                break;

            case 4:
                drawHelp(g);
                break;

            case 5:
                drawAbout(g);
                break;

            case 7: // animation
                drawAnimation(g);
                setSoftKeys(-1, -1);
                break;

            case 8: // title
                drawBackground(g);
                DrawUtil.drawImage(g, titleImage, 120, 48, 17);
                drawPanel(g, 45, 120, 204);
                DrawUtil.drawImage(g, logoImage, 120, 266, 17);
                setSoftKeys(-1, -1);
                break;

            case 10: // paused
                drawMain(g);
                break;

            case 11:
                MenuScreen.draw(g, DrawUtil.scale(240), DrawUtil.scale(320));
                setSoftKeys(-1, -1);
                break;

            case 12: // press any key
                g.setColor(0);
                DrawUtil.fillRect(g, 0, 0, 240, 320);
                g.setColor(16777215);
                DrawUtil.drawText(g, "-Press Any Key-", 120, 160, 17, null);
                setSoftKeys(-1, -1);
                break;

            case 13:
                // Only the soft keys are set here, and drawOverlay still runs after the switch.
                setSoftKeys(-1, -1);
                break;

            case 14: // loading
                g.setColor(0);
                DrawUtil.fillRect(g, 0, 0, 240, 320);
                g.setColor(16777215);
                DrawUtil.drawText(g, "Loading", 120, LoadingScreen.loadingY, 17, null);

                // The counter advances on every render and runs 1, 2, 0, so one, two and then zero
                // dots are drawn in turn.
                LoadingScreen.dotCount++;
                LoadingScreen.dotCount %= 3;
                
                String dots = "";
                for (int i = 0; i < LoadingScreen.dotCount; i++) {
                    dots += ".";
                }
                
                // The + binds before >>, so the whole sum is halved: (240 + width) / 2. With
                // "Loading" centred at 120, this is its right edge. Anchor 20 is TOP|LEFT, so the
                // dots follow the word.
                DrawUtil.drawText(g, dots, 240 + UiStyle.font.stringWidth("Loading") >> 1, LoadingScreen.loadingY, 20, null);
                setSoftKeys(-1, -1);
                break;
        }

        drawOverlay(g);
    }

    /**
     * Advances the current state by one step from key input and menu selections. Most branches
     * that return to the main menu also call navigateSetScreen with menuItems so that the menu is
     * rebuilt.
     */
    public final void update() {
        int index;

        switch (state) {
            case 0: // menu
                // A result of 1000 backs out to the title and reloads any images released earlier.
                // A negative result changes nothing.
                if ((index = readSelection()) == 1000) {
                    state = 8;
                    loadImages();
                } else if (index >= 0) {
                    // The chosen index is mapped through stateTargets, so index 2 enters state 3
                    // after startSoundSettings. Each branch does its setup before it switches
                    // state.
                    switch (stateTargets[index]) {
                        case 1:
                            DrawUtil.clearCache();
                            navigateSetScreen(-1, yesNoItems);
                            state = stateTargets[index];
                            
                            break;
                            
                        case 2:
                            GameLogic.startGame();
                            state = stateTargets[index];
                            break;
                            
                        case 3:
                            startSoundSettings();
                            state = stateTargets[index];
                            break;
                            
                        case 4:
                            startHelp();
                            state = stateTargets[index];
                            break;
                            
                        case 5:
                            DrawUtil.clearCache();
                            wrappedAbout = DrawUtil.wrapText(aboutLines[0], 200, textStyles[1]);
                            state = stateTargets[index];
                            break;
                            
                        case 6:
                            navigateDelayed(40, yesNoItems, 1);
                            state = stateTargets[index];
                            break;

                        case 9:
                            state = stateTargets[index];
                            music.setPlaying(true);
                            navigateSetScreen(-1, modeItems);
                            break;
                    }
                }
                break;
                
            case 1: // exit prompt
                // Selection 0 accepts and closes the screen. Selection 1 or 1000 returns to the
                // main menu.
                switch (readSelection()) {
                    case 0:
                        music.setPlaying(true);
                        closeScreen();
                        break;
                        
                    case 1:
                    case 1000:
                        state = 0;
                        navigateSetScreen(-1, menuItems);
                        break;
                }
                break;
            case 2:
                // Key code 262144 leaves the game view and goes back to the main menu.
                if (KeyInput.isPressed(262144)) {
                    state = 0;
                    navigateSetScreen(-1, menuItems);
                }
                break;
                
            case 3:
                updateSoundSettings();

                // While the settings are open, the music is restarted if it has stopped and the
                // chosen mode is not 0. Mode 0 calls setPlaying(true) instead.
                if (!music.isPlaying() && music.mode != 0) {
                    music.play(4, true);
                }

                if (music.mode == 0) {
                    music.setPlaying(true);
                }

                // Leaving saves the chosen sound mode before the music is stopped.
                if (KeyInput.isPressed(262144)) {
                    state = 0;
                    navigateSetScreen(-1, menuItems);
                    saveSoundMode();
                    music.stop();
                }
                break;
                
            case 4:
                // No break follows, so state 4 also runs the page keys and the exit check of state
                // 5 after fadeStep.
                fadeStep();
                
            case 5:
                // Right selects page 1 and left selects page 0. The cursor then moves by the two
                // key axes.
                if (KeyInput.isPressed(KeyInput.KEY_RIGHT)) {
                    setHelpPage((byte) 1);
                } else if (KeyInput.isPressed(KeyInput.KEY_LEFT)) {
                    setHelpPage((byte) 0);
                }
                DrawUtil.moveCursor(KeyInput.axis(KeyInput.KEY_RIGHT), KeyInput.axis(KeyInput.KEY_LEFT));
                
                if (KeyInput.isPressed(262144)) {
                    state = 0;
                    navigateSetScreen(-1, menuItems);
                }
                break;
                
            case 6:
                // Accepting goes to the confirm dialog of state 13 instead of closing at once.
                switch (readSelection()) {
                    case 0:
                        state = 13;
                        music.setPlaying(true);
                        break;
                        
                    case 1:
                    case 1000:
                        state = 0;
                        navigateSetScreen(-1, menuItems);
                        break;
                }
                break;
                
            case 7: // animation
                updateAnimation();
                break;
                
            case 8: // title
                if (!isBusy() && KeyInput.isPressed(KeyInput.KEY_FIRE)) {
                    state = 0;
                    navigateSetScreen(-1, menuItems);
                }
                break;
                
            case 9:
                // Selections 0, 1 and 2 call selectOption with 4, 5 and 7. A result of 1000
                // returns to the menu and restarts the music.
                switch (readSelection()) {
                    case 0:
                        selectOption(4);
                        break;
                        
                    case 1:
                        selectOption(5);
                        break;
                        
                    case 2:
                        selectOption(7);
                        break;
                        
                    case 1000:
                        state = 0;
                        music.play(4, true);
                        navigateSetScreen(-1, menuItems);
                        break;
                }
                break;
                
            case 10: // paused
                processInput();
                break;
                
            case 11:
                // Key 131072 or fire answers yes, and key 262144 answers no. The resulting
                // selection is read in the same update.
                if (KeyInput.isPressed(131072) || KeyInput.isPressed(KeyInput.KEY_FIRE)) {
                    MenuScreen.answerYes();
                }
                
                if (KeyInput.isPressed(262144)) {
                   MenuScreen.answerNo();
                }
            
                // Selection 1 or 2 records the sound choice, and selection 3 starts the loader
                // from step 0.
                switch (MenuScreen.getSelection()) {
                    case 1:
                        soundEnabled = true;
                        break;
                    
                    case 2:
                        soundEnabled = false;
                        break;
                        
                    case 3:
                        state = 14; // to loading
                        loadStep = 0;
                        break;
                        
                    default:
                        break;
                }
                break;
                
            case 12: // press any key to go back to the previous state
                // Restores the state that showMenu saved.
                if (KeyInput.anyKeyPressed()) {
                    state = savedState;
                    MenuScreen.resume();
                }
                break;
                
            case 13:
                if (KeyInput.isPressed(131072) || KeyInput.isPressed(KeyInput.KEY_FIRE)) {
                    MenuScreen.answerYes();
                }
                
                if (KeyInput.isPressed(262144)) {
                   MenuScreen.answerNo();
                }
                
                // Action 0 closes the screen, and any other value keeps the dialog open.
                switch (MenuScreen.getAction()) {
                    case 0:
                        closeScreen();
                        break;
                }
                break;
            
            case 14: // loading, one step per update
                // Each update runs one step, and render draws the loading text between steps.
                // Steps 4 and 5 have no case and only advance the counter.
                switch (loadStep) {
                    case 0:
                        BootLoader.load();
                        break;
                        
                    case 1:
                        // Replaces the music player, so steps 2 and 7 act on the new instance.
                        music = MusicPlayer.create();
                        break;
                        
                    case 2:
                        music.looping = true;
                        music.muted = true;
                        break;
                        
                    case 3:
                        openSettings();
                        break;
                        
                    case 6:
                        loadSoundMode();
                        
                        LoadingScreen.resetDots();
                        GameLogic.loadLevel();
                        GameLogic.initPlayer();
                        GameLogic.initEnemies();
                        break;
                        
                    case 7:
                        // With sound on, a mode of 0 is raised to 2 and any other mode is kept.
                        // With sound off, the mode is forced to 0.
                        if (soundEnabled) {
                            if (music.mode == 0) {
                                music.setMode(2);
                            }
                        } else {
                            music.setMode(0);
                        }
                        break;
                        
                    case 8:
                        aboutLines = DrawUtil.loadLines("/about");
                        resetAbout();
                        
                        // exitPromptLines is static, so it is wrapped only once for all instances.
                        if (exitPromptLines == null) {
                            exitPromptLines = DrawUtil.wrapText("<H>\u5373\u5c06\u5173\u95ed\u6e38\u620f|\u5e76\u5f00\u542f\u7f51\u9875|\u662f\u5426\u7ee7\u7eed\uff1f", 200, textStyles[1]);
                        }
                        break;
                        
                    case 9:
                        // Step 9 ends loading by switching to the title, after which loadStep no
                        // longer advances.
                        loadImages();
                        
                        state = 8;
                        music.play(4, true);
                        
                        aboutLines = DrawUtil.loadLines("/about");
                        resetAbout();
                        break;
                }
                // Runs after every step, including step numbers that have no case.
                loadStep++;
                System.out.println("loadStep:" + loadStep);
                break;
        }

    }

    /**
     * Outside state 11, reloads the about text on every call. The exit prompt is wrapped only if
     * no instance has done so yet.
     */
    public final void tick() {
        switch (state) {
            case 11:
                break;

            default:
                aboutLines = DrawUtil.loadLines("/about");
                resetAbout();

                if (exitPromptLines == null) {
                    exitPromptLines = DrawUtil.wrapText("<H>\u5373\u5c06\u5173\u95ed\u6e38\u620f|\u5e76\u5f00\u542f\u7f51\u9875|\u662f\u5426\u7ee7\u7eed\uff1f", 200, textStyles[1]);
                }

                break;
        }

    }

    /**
     * Counts down the current intro step once per update and moves to the next step when it
     * reaches zero. After the tenth step, or on any key press, the sheet is restarted and the
     * title state is entered.
     */
    private void updateAnimation() {
        if (KeyInput.anyKeyPressed()) {
            frameTimer = 0;
            animFrames[0].restart();
            state = 8;
        }

        // A key press has just set frameTimer to 0, so the countdown below is skipped in that
        // case.
        if (frameTimer > 0) {
            frameTimer--;

            if (frameTimer == 0) {
                frameIndex++;

                // For example, when step 9 ends, frameIndex becomes 10, which equals the table
                // length, so the intro ends.
                if (frameIndex < frameDurations.length) {
                    frameTimer = frameDurations[frameIndex];
                } else {
                    frameTimer = 0;
                    animFrames[0].restart();
                    state = 8;
                }
            }
        }

    }

    /**
     * Clears the screen to black and draws frame 0 of the sheet. On odd steps it also overlays
     * frame frameIndex / 2, so step 3 adds frame 1 and step 9 adds frame 4.
     */
    private void drawAnimation(Graphics g) {
        g.setColor(0);
        DrawUtil.fillRect(g, 0, 0, 240, 320);
        animFrames[0].drawFrame(g, 0, 0);
        switch (frameIndex) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                break;
                
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
                animFrames[0].drawFrame(g, frameIndex / 2, 0, 0, true, 0);
                break;
        }

    }

    /**
     * Creates each image only when its field is null, so a call after releaseImages reloads just
     * what was dropped.
     */
    private void loadImages() {
        try {
            // A failed logo load is ignored and leaves logoImage null.
            if (logoImage == null) {
                logoImage = Image.createImage("/ui/sega_logo.png");
            }
        } catch (Exception ignored) {
        }

        if (animFrames == null) {
            animFrames = new Animation[]{new Animation("/intro.png", 240)};
        }

        if (titleImage == null) {
            try {
                titleImage = Image.createImage("/title.png");
            } catch (IOException ex) {
                ex.printStackTrace();
                // The return ends the method early and leaves titleImage null.
                return;
            }
        }

    }

    /**
     * Pauses the screen unless it is already paused (10) or waiting for a key (12), so a second
     * call cannot overwrite savedState with a pause state.
     */
    public final void showMenu() {
        if (state != 10 && state != 12) {
            tickCounter = 0;
            switch (state) {
                default:
                    // Most states get the pause menu in state 10. States 11 and 13 reset
                    // MenuScreen first, and they and the loader go to the press-any-key state 12.
                    navigateSetScreen(41, pauseScreen);
                    savedState = state;
                    state = 10;
                    break;
    
                case 11:
                case 13:
                    MenuScreen.reset();
                    
                    savedState = state;
                    state = 12;
                    break;
    
                case 14:
                    savedState = state;
                    state = 12;
                    break;
            }
        }
    }

    /**
     * Draws the pause menu used in state 10, with both soft keys set.
     */
    public final void drawMain(Graphics g) {
        drawBackground(g);
        drawMenu(g);
        setSoftKeys(0, 1);
    }

    /**
     * Handles one update of the pause menu and returns true when it resumes. Selection 0 or 1000,
     * or a press in the mask of fire and codes 131072 and 262144, restores savedState.
     */
    public final boolean processInput() {
        int selection = readSelection();
        if (tickCounter >= 0) {
            ++tickCounter;
        }

        music.setPlaying(true);
        if (selection == 0 || selection == 1000 || KeyInput.isPressed(KeyInput.KEY_FIRE | 131072 | 262144)) {
            state = savedState;
            returnToPrevious();
            // Every restored state except 9 restarts the menu music.
            if (state != 9) {
                music.play(4, true);
            }

            tickCounter = -1;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Restarts the music only during the intro and the title.
     */
    public final void resumeMusic() {
        switch (state) {
            case 7:
            case 8:
                music.play(4, true);
                break;
        }

    }

    /**
     * Rebuilds the navigation or view of a state restored from a pause, repeating the setup done
     * when that state was first entered from the menu. Other states need nothing.
     */
    private void returnToPrevious() {
        switch (state) {
            case 0:
                navigateSetScreen(-1, menuItems);
                break;
                
            case 1:
                navigateSetScreen(-1, yesNoItems);
                break;
                
            case 2:
                GameLogic.startGame();
                break;
                
            case 3:
                startSoundSettings();
                break;
                
            case 6:
                navigateDelayed(40, yesNoItems);
                break;
                
            case 7:
            case 8:
                music.play(4, true);
                break;

            case 9:
                navigateSetScreen(-1, modeItems);
                break;
        }

    }

}

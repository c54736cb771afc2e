/*
 * Loads the level grid, lifts the player and enemy markers out of it into lists of {x, y} cells,
 * and each frame draws walls, enemies and player as cells while turning the spinner. loadLevel
 * must run before initPlayer and initEnemies, because both read and change the grid it builds.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The game view: the level grid from "/level" ('#' wall, 'P' the player, 'E' an enemy), with the
 * spinner turning over it as the radar.
 */
public final class GameLogic {

    /**
     * Side of one grid cell in pixels; cell (x, y) starts at x * 20, y * 20, so cell (2, 4) starts
     * at 40, 80.
     */
    private static final int CELL = 20;
    private static char[][] level;
    private static int[] player;
    private static Vector enemies;
    private static int angle;

    public static void loadLevel() {
        String[] rows = DrawUtil.loadLines("/level");
        level = new char[rows.length][];
        for (int y = 0; y < rows.length; ++y) {
            // Each row keeps its own length, which is why drawGame and takeCells bound x by
            // level[y].length.
            level[y] = rows[y].toCharArray();
        }
    }

    public static void initPlayer() {
        // The first 'P' found row by row is the player; any later one is turned into floor and
        // dropped. With no 'P', firstElement throws.
        player = (int[]) takeCells('P').firstElement();
    }

    public static void initEnemies() {
        enemies = takeCells('E');
    }

    /**
     * Centres the spinner and flashes it.
     */
    public static void startGame() {
        Spinner.spinStep(0, 240, 320);
        Spinner.triggerFlash();
    }

    public static void drawGame(Graphics g) {
        g.setColor(8421504);
        for (int y = 0; y < level.length; ++y) {
            for (int x = 0; x < level[y].length; ++x) {
                if (level[y][x] == '#') {
                    DrawUtil.fillRect(g, x * CELL, y * CELL, CELL, CELL);
                }
            }
        }
        g.setColor(16711680);
        for (int i = 0; i < enemies.size(); ++i) {
            int[] cell = (int[]) enemies.elementAt(i);
            // The inset of 2 on each side leaves a 16-pixel circle inside the 20-pixel cell.
            g.fillArc(cell[0] * CELL + 2, cell[1] * CELL + 2, CELL - 4, CELL - 4, 0, 360);
        }
        g.setColor(16776960);
        g.fillArc(player[0] * CELL + 2, player[1] * CELL + 2, CELL - 4, CELL - 4, 0, 360);

        // Six degrees per draw, wrapping at 360, so 60 draws make one full turn.
        angle = (angle + 6) % 360;
        Spinner.setAngle(angle, 90);
        Spinner.tickFlash();
        Spinner.drawSpinner(g);
    }

    /**
     * The cells holding c, each as {x, y}, turned into floor.
     */
    private static Vector takeCells(char c) {
        Vector cells = new Vector();
        for (int y = 0; y < level.length; ++y) {
            for (int x = 0; x < level[y].length; ++x) {
                if (level[y][x] == c) {
                    cells.addElement(new int[]{x, y});
                    // The marker becomes floor, so drawGame, which fills only '#', leaves the cell
                    // empty, and a second search finds nothing.
                    level[y][x] = '.';
                }
            }
        }
        return cells;
    }
}

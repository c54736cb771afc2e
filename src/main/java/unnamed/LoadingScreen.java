package unnamed;

/**
 * What the loading screen draws: the y of "Loading" and its dots.
 */
public final class LoadingScreen {

    public static int loadingY = 150;
    public static int dotCount;

    public static void resetDots() {
        dotCount = 0;
    }
}

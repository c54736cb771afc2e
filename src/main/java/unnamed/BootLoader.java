package unnamed;

/**
 * Loading step 0: the text table. The text of id n is line n of the resource "/text".
 */
public final class BootLoader {

    static String[] texts;

    public static void load() {
        texts = DrawUtil.loadLines("/text");
    }
}

package util;

/** Map z-index of a drawing level: levels are 10 apart, so items of one level can stack between. */
public final class ZIndexUtil {
    private ZIndexUtil() {
    }

    public static int toZIndex(int level) {
        // Level 3 gives 30, leaving 31 to 39 for items of that level.
        return level * 10;
    }
}

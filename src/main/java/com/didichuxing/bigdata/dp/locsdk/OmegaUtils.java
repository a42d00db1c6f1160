package com.didichuxing.bigdata.dp.locsdk;

import java.util.Random;

/**
 * Sampling for the location SDK's analytics events.
 */
public class OmegaUtils {
    private static final Random RANDOM = new Random();

    /** True for about percent of 100 calls: 0 never, 100 always. */
    public static boolean isSampled(int percent) {
        return RANDOM.nextInt(100) < percent;
    }
}

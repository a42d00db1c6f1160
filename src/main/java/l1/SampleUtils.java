/*
 * Decides per-1000 sampling: a rate of 250 passes when nextInt(1000) gives 0 to 249, about a
 * quarter of calls.
 */
package l1;

import java.util.Random;

public class SampleUtils {
    public static final Random RANDOM = new Random();

    public static boolean shouldSample(int rate1000) {
        if (rate1000 >= 1000) {
            return true;
        } else if (rate1000 <= 0) {
            return false;
        }
        return RANDOM.nextInt(1000) < rate1000;
    }
}

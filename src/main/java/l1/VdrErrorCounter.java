/*
 * Holds static counters for four VDR error states; hasVdrErrorCode reports whether any count is
 * above zero, and resetVdrErrorCodeCounts sets them all to zero.
 */
package l1;

import java.util.Arrays;

public class VdrErrorCounter {
    // 下面是VDR的错误状态上报
    public static boolean justLostEskf = false;
    // 四个VDR错误状态各自的计数
    public static int[] vdrErrorCodeCountArray = new int[4];
    // 上次上报VDR的omega时间
    public static long lastOmegaUploadTime = 0;
    // 15分钟上报一次omega
    public final static long OMEGA_UPLOAD_SAMPLE_TIME_MS = 1000 * 60 * 15;

    /**
     * Zeroes the array in place, so any reference a caller holds to it still sees the counts.
     */
    public static void resetVdrErrorCodeCounts() {
        Arrays.fill(vdrErrorCodeCountArray, 0);
    }

    // 是否有VDR的异常状态下的数值添加
    public static boolean hasVdrErrorCode() {
        if (vdrErrorCodeCountArray != null) {
            for (int i = 0; i < vdrErrorCodeCountArray.length; i++) {
                if (vdrErrorCodeCountArray[i] > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}

package memory;

import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Memory figures of the system (/proc/meminfo, kB) and of this process (bytes), and the check of
 * them against the thresholds of the ESKF memory experiment (MB).
 */
public final class MemoryStatusUtils {
    /** Default comma-separated device models for which system / app memory is not used: none. */
    public static final String PHONE_TYPE_NO_USE_SYS_MEM = "";
    public static final String PHONE_TYPE_NO_USE_APP_MEM = "";

    private MemoryStatusUtils() {
    }

    /** The text of /proc/meminfo, or "" when it can't be read. */
    public static String readMemInfo() {
        StringBuilder sb = new StringBuilder();
        // Any read failure gives "", so every meminfo field then counts as missing.
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = r.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            return "";
        }
        return sb.toString();
    }

    public static long getVmHeapLimit() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getTotalVmHeap() {
        return Runtime.getRuntime().totalMemory();
    }

    public static long getFreeVmHeap() {
        return Runtime.getRuntime().freeMemory();
    }

    public static long getUsedVmHeap() {
        // Bytes in use: allocated heap minus its free part, e.g. 64 MB total with 16 MB free gives
        // 48 MB.
        return getTotalVmHeap() - getFreeVmHeap();
    }

    public static long getNativeHeap() {
        return Debug.getNativeHeapSize();
    }

    public static long getNativeHeapAlloc() {
        return Debug.getNativeHeapAllocatedSize();
    }

    public static long getNativeHeapFree() {
        return Debug.getNativeHeapFreeSize();
    }

    /**
     * control is ApolloExperimentUtils.getMemoryInfoControl(): [0] use system memory, [1] total and
     * [2] available system memory thresholds, [3] use app memory, [4] free system memory, [5] VM
     * heap limit, [6] total and [7] free VM heap, [8] allocated, [9] total and [10] free native
     * heap. Each threshold above 0 that a used group names must be reached; allocated native heap
     * must stay at or below its threshold.
     */
    public static boolean isMemoryEnough(double[] control) {
        // Without all 11 slots nothing is checked and memory counts as enough.
        if (control == null || control.length < 11) {
            return true;
        }
        // Only an exact 1 turns a group on.
        if (control[0] == 1) {
            String info = readMemInfo();
            // A key missing from meminfo gives -1, which below() never treats as too low.
            double total = memInfoMb(info, "MemTotal");
            double available = memInfoMb(info, "MemAvailable");
            double free = memInfoMb(info, "MemFree");
            if (below(total, control[1]) || below(available, control[2]) || below(free, control[4])) {
                return false;
            }
        }
        if (control[3] == 1) {
            // Slot 8 is left out here because allocated native heap is an upper bound, checked
            // below.
            if (below(mb(getVmHeapLimit()), control[5]) || below(mb(getTotalVmHeap()), control[6])
                    || below(mb(getFreeVmHeap()), control[7]) || below(mb(getNativeHeap()), control[9])
                    || below(mb(getNativeHeapFree()), control[10])) {
                return false;
            }
            if (control[8] > 0 && mb(getNativeHeapAlloc()) > control[8]) {
                return false;
            }
        }
        return true;
    }

    private static boolean below(double value, double threshold) {
        // A threshold of 0 or less is off, and a negative (unreadable) value never fails.
        return threshold > 0 && value >= 0 && value < threshold;
    }

    private static double mb(long bytes) {
        // 268435456 bytes give 256.0 MB.
        return bytes / (1024.0 * 1024.0);
    }

    private static double memInfoMb(String info, String key) {
        // Matches lines like "MemTotal:  3891212 kB"; kB / 1024 gives MB, so 3891212 becomes about
        // 3800.0.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(key + ":\\s+(\\d+) kB").matcher(info);
        return m.find() ? Long.parseLong(m.group(1)) / 1024.0 : -1;
    }
}

package f00;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the check SDK's modules once per process.
 */
public final class ModuleInit {

    private static final AtomicBoolean STARTED = new AtomicBoolean(false);

    private ModuleInit() {
    }

    /** True on the first call only. */
    public static boolean start() {
        // compareAndSet gives true to exactly one caller, even under races. The flag is never
        // reset.
        return STARTED.compareAndSet(false, true);
    }
}

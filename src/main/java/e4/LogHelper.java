/*
 * Static logging facade that forwards debug, info, warn and error calls to a logger named
 * "locbusiness", looked up once when the class loads.
 */
package e4;

import rr.Logger;

public class LogHelper {
    public static Logger logger ;
    static {
        // Any Throwable from the lookup is swallowed, which leaves logger null. Every forwarding
        // method then does nothing instead of failing class initialisation.
        try {
            logger = com.didi.sdk.logging.LoggerFactory.getLogger("locbusiness");
        } catch (Throwable e) {
        }
    }
    /**
     * Ignores its arguments and never logs.
     */
    public static void verbose(String str, Object... objects) {
    }

    public static void debug(String str, Object... objects) {
        if (logger != null) {
            logger.debug(str, objects);
        }
    }

    public static void info(String str, Object... objects) {
        if (logger != null) {
            logger.info(str, objects);
        }
    }

    public static void warn(String str, Object... objects) {
        if (logger != null) {
            logger.warn(str, objects);
        }
    }

    public static void error(String str, Object... objects) {
        if (logger != null) {
            logger.error(str, objects);
        }
    }

}

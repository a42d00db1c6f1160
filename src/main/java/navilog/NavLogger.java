package navilog;

/**
 * Receives the navigation engine's log lines.
 */
public interface NavLogger {
}

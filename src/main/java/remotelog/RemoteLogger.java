package remotelog;

/**
 * A log channel that ships lines to the log service.
 */
public interface RemoteLogger {
    void write(String line);
}

package push;

/** Fetches the files that push messages point to on the push module's behalf. */
public interface PushDelegate {
    void download(String url, String path);
}

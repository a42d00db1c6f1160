package push;

/** Handles push messages of one type; receivers are found through the service registry. */
public interface PushReceiver {
    void onReceive(String data) throws Exception;

    int getMsgType();
}

/*
 * Builds the push-notification texts from a remote-config toggle each time fromToggle is called,
 * returning a fresh object every time.
 */
package push;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;

/**
 * The server's texts for the push-connection notification, from the toggle
 * "hhdriver_push_notification_text" (params connected_content, connecting_content,
 * offline_content); null when the toggle is off.
 */
public class PushStatus {
    public static final String TOGGLE = "hhdriver_push_notification_text";

    public Info info;

    public static class Info {
        public Text text;
    }

    public static class Text {
        public String connectedContent;
        public String connectingContent;
        public String offlineContent;
    }

    static PushStatus fromToggle() {
        // Off means no texts at all: the caller gets null, not empty strings.
        if (!Apollo.getToggle(TOGGLE).allow()) {
            return null;
        }
        IExperiment params = Apollo.getToggle(TOGGLE).getExperiment();
        PushStatus status = new PushStatus();
        status.info = new Info();
        status.info.text = new Text();
        // A missing param becomes an empty string; for example, with only connected_content set,
        // the other two fields hold "".
        status.info.text.connectedContent = params.getParam("connected_content", "");
        status.info.text.connectingContent = params.getParam("connecting_content", "");
        status.info.text.offlineContent = params.getParam("offline_content", "");
        return status;
    }
}

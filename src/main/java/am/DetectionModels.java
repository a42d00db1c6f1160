package am;

import com.google.gson.annotations.SerializedName;

/** The state-detection rows: what was checked, what it found, and the button that fixes it. */
public class DetectionModels {

    /**
     * Gson fills the fields by their serialized names; a key missing from the JSON leaves its
     * field at null or 0.
     */
    public static class Item {
        @SerializedName("type")
        public int type;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("action")
        public Action action;

        /** The fix button, as some rows name the action. */
        public Action getButton() {
            // Returns the same object as action; null when the row has no action.
            return action;
        }
    }

    /** The button of a row: its text and the scheme it opens. */
    public static class Action {
        @SerializedName("text")
        public String text;
        @SerializedName("url")
        public String url;

        public String getButtonText() {
            return text;
        }

        public String getJumpUrl() {
            return url;
        }
    }
}

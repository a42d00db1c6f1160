package com.didi.sdk.business.core.dispatch.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.google.gson.annotations.SerializedName;

/** A dispatch message from the message channel: the exception it reports and the pop it shows. */
public class DispatchDmcData {

    /**
     * hook_info holds only a JSON string, so a second parse is needed to get the ExceptionInfo out
     * of it.
     */
    public static class Data {
        /** An {@link ExceptionInfo} as JSON. */
        @SerializedName("hook_info")
        public String hookInfo;
    }

    /** Why dispatching stopped, told to the driver as a dialog. */
    public static class ExceptionInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;

        /**
         * Copies only title and content into a new DialogInfo; a null field stays null, and other
         * DialogInfo fields keep their defaults.
         */
        public DialogServiceProvider.DialogInfo toDialogInfo() {
            DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo();
            info.title = title;
            info.content = content;
            return info;
        }
    }

    /** A short pop laid over the current screen. */
    public static class PopInfo {
        @SerializedName("content")
        public String content;
    }
}

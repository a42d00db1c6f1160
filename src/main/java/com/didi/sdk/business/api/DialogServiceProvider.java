package com.didi.sdk.business.api;

import java.util.List;

/**
 * Contracts of the app's dialog service: what a dialog shows ({@link DialogInfo}) and how its
 * outcome comes back ({@link DialogCallback}, {@link ButtonClickListener}).
 */
public interface DialogServiceProvider {

    /** Outcome of a dialog: success for the positive choice, failure for the other. */
    interface DialogCallback<T> {
        void onSuccess(String dialogOrderId, T response, String key);

        void onFailure(String dialogOrderId, T response, String key);
    }

    /** A {@link DialogCallback} that ignores both outcomes; subclasses pick what they handle. */
    class DialogCallbackAdapter<T> implements DialogCallback<T> {
        @Override
        public void onSuccess(String dialogOrderId, T response, String key) {
        }

        @Override
        public void onFailure(String dialogOrderId, T response, String key) {
        }
    }

    /** A click on a dialog button: its type, the scheme type it carries and the dialog key. */
    interface ButtonClickListener {
        void onButtonClick(int buttonType, int schemeType, String key);
    }

    /** What a dialog shows. */
    class DialogInfo {
        public String title;
        public String content;
        public List<DialogButtonInfo> button;

        /** An event tracked when the dialog or a button is shown or clicked. */
        public static class TrackEvent {
            public String eventId;

            public TrackEvent(String eventId) {
                this.eventId = eventId;
            }
        }

        public static class DialogButtonInfo {
            public String text;
            public String url;
            public int type;
            public boolean is_highlight;
            public TrackEvent clickEvent;
        }
    }

    /** A dialog the service shows and closes; show(timeout) closes it again after timeout ms. */
    interface DialogService {
        android.app.Dialog show();

        android.app.Dialog show(long timeout);

        android.app.Dialog show(String msg);

        void dismiss();

        boolean isShowing();

        android.app.Dialog getInstance();
    }
}

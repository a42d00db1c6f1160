package com.didi.sdk.business.api;

import java.util.List;

/**
 * Contracts of the app's dialog service: what a dialog shows ({@link DialogInfo}) and how its
 * outcome comes back ({@link DialogCallback}, {@link ButtonClickListener}).
 */
public interface DialogServiceProvider {

    /** Outcome of a dialog: success for the positive choice, failure for the other. */
    interface DialogCallback<T> {
        /**
         * Success means the positive choice, failure the other; response and key may be null.
         */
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

    /** A click on a shown dialog's button: its type, the dialog's type and the button's key. */
    interface OnClickListener {
        void onClick(int clickType, int schemeType, String key);
    }

    /** A click on a shown dialog's button, by the name the notification prompt uses. */
    interface OnButtonClickListener extends OnClickListener {
    }

    /** The outcome of a result dialog: the positive button (type 1) confirms, any other cancels. */
    interface OnDialogResultListener<T> {
        void onConfirm(String dialogId, T response, String key);

        void onCancel(String dialogId, T response, String key);
    }

    /** What a dialog shows. */
    class DialogInfo {
        public String title;
        public String content;
        /**
         * Handed back to OnClickListener as schemeType when a button is clicked.
         */
        public int type;
        /**
         * Null until a button is added; DialogServiceManager places buttons in alert slots by
         * type, not by list order.
         */
        public List<DialogButtonInfo> button;
        public TrackEvent showEvent;

        public static class Builder {
            /**
             * A builder fills one DialogInfo and build() returns that same object, so a setter
             * called after build changes what was built.
             */
            private final DialogInfo info = new DialogInfo();

            public Builder setTitle(String title) {
                info.title = title;
                return this;
            }

            public Builder setType(int type) {
                info.type = type;
                return this;
            }

            /**
             * setShowTrackEvent and pageShowEvent set the same field; the last call wins.
             */
            public Builder setShowTrackEvent(TrackEvent event) {
                return pageShowEvent(event);
            }

            public Builder setContent(String content) {
                info.content = content;
                return this;
            }

            /**
             * title, content and setMessage are aliases: title sets the title, content and
             * setMessage both set the content.
             */
            public Builder title(String title) {
                return setTitle(title);
            }

            public Builder content(String content) {
                return setContent(content);
            }

            public Builder setMessage(String message) {
                return setContent(message);
            }

            public Builder pageShowEvent(TrackEvent event) {
                info.showEvent = event;
                return this;
            }

            /**
             * setButton appends like addButton; it does not replace earlier buttons.
             */
            public Builder setButton(DialogButtonInfo button) {
                return addButton(button);
            }

            public Builder addButton(DialogButtonInfo button) {
                // The list is made on the first button, so a dialog built without buttons keeps
                // null.
                if (info.button == null) {
                    info.button = new java.util.ArrayList<>();
                }
                info.button.add(button);
                return this;
            }

            public DialogInfo build() {
                return info;
            }
        }

        /** An event tracked when the dialog or a button is shown or clicked. */
        public static class TrackEvent {
            public String eventId;

            /**
             * Passed to the tracker as it is, so it may be null.
             */
            public java.util.Map<String, Object> params;

            public TrackEvent(String eventId) {
                this.eventId = eventId;
            }

            /**
             * Returns this, so params can be chained after the constructor.
             */
            public TrackEvent setParams(java.util.Map<String, Object> params) {
                this.params = params;
                return this;
            }
        }

        public static class DialogButtonInfo {
            public String text;
            public String url;
            /**
             * 1 is the positive slot, 2 the negative one, any other value the neutral one.
             */
            public int type;
            public boolean is_highlight;
            public TrackEvent clickEvent;
            /**
             * When null, the button's text is reported as its key.
             */
            public String key;
            public boolean autoDismiss;

            public static class Builder {
                /**
                 * Same rule as the dialog builder: build() returns this one object, not a copy.
                 */
                private final DialogButtonInfo button = new DialogButtonInfo();

                public Builder setType(int type) {
                    button.type = type;
                    return this;
                }

                public Builder setText(String text) {
                    button.text = text;
                    return this;
                }

                /**
                 * setButtonType and type are aliases of setType.
                 */
                public Builder setButtonType(int type) {
                    return setType(type);
                }

                public Builder setKey(String key) {
                    button.key = key;
                    return this;
                }

                public Builder setClickTrackEvent(TrackEvent event) {
                    button.clickEvent = event;
                    return this;
                }

                public Builder type(int type) {
                    return setType(type);
                }

                public Builder text(String text) {
                    return setText(text);
                }

                public Builder setAutoDismiss(boolean autoDismiss) {
                    button.autoDismiss = autoDismiss;
                    return this;
                }

                public Builder autoDismiss(boolean autoDismiss) {
                    return setAutoDismiss(autoDismiss);
                }

                public Builder setHighlight(boolean highlight) {
                    button.is_highlight = highlight;
                    return this;
                }

                public DialogButtonInfo build() {
                    return button;
                }
            }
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

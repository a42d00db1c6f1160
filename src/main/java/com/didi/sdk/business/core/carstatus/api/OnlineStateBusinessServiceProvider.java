package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

/** Contracts of the online-state service: listeners, go-offline parameters and the status reply. */
public interface OnlineStateBusinessServiceProvider {

    /** Told when the driver goes online (start off) or offline (end off). */
    interface OnlineStateListener {
        void onStartOff(boolean isManual, Bundle params);

        void onEndOff(boolean isManual, Bundle params);
    }

    /** Marks a listener that stays registered for the life of the process. */
    interface Keep {
    }

    /** Parameters of a go-offline request. */
    class EndOffParams {
        /**
         * A request from create() counts as the driver's own unless the caller sets this to false.
         */
        public boolean isManual = true;
        /**
         * Null unless the caller sets it, so readers must allow for a request without extras.
         */
        public Bundle extra;

        /**
         * Same as the constructor: manual, with no extras.
         */
        public static EndOffParams create() {
            return new EndOffParams();
        }
    }

    /** Reply to a set-online-status request; an intercept tells why the change was stopped. */
    class SetOnlineStatusResponse {
        public SetOnlineStatusData data;

        public static class SetOnlineStatusData {
            public String left_url;
            public String right_url;
            public InterceptData intercept;
        }

        public static class InterceptData {
            /** 1: the driver may still end the shift after confirming. */
            public int type;
        }
    }
}

/*
 * Holds the log settings as an immutable value built once through Builder: each setter stores one
 * field on the builder and returns it for chaining, and build copies all six fields into a new
 * LogConfig. The config keeps no link to its builder, so changing the builder after build leaves
 * configs already built as they were.
 */
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** The log settings the app hands to {@link LogService} at start. */
public final class LogConfig {

    /** Makes the text kept beside a crash. */
    public interface CrashMessageProvider {
        String createCrashMessage(Throwable throwable);
    }

    private final Application application;
    private final boolean debug;
    private final String uploadUrl;
    private final String phone;
    private final String uid;
    private final CrashMessageProvider crashMessageProvider;

    private LogConfig(Builder b) {
        application = b.application;
        debug = b.debug;
        uploadUrl = b.uploadUrl;
        phone = b.phone;
        uid = b.uid;
        crashMessageProvider = b.crashMessageProvider;
    }

    /**
     * Hands out the Application as a plain Context; null when setApplication was never called.
     */
    public Context getContext() {
        return application;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Null unless setCrashMessageProvider was called.
     */
    public CrashMessageProvider getCrashMessageProvider() {
        return crashMessageProvider;
    }

    public static final class Builder {
        private Application application;
        private boolean debug;
        private String uploadUrl;
        /**
         * Phone and uid start as an empty string, so a config built without them gives "" rather
         * than null; uploadUrl and the crash provider stay null unless set.
         */
        private String phone = "";
        private String uid = "";
        private CrashMessageProvider crashMessageProvider;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setCrashMessageProvider(CrashMessageProvider provider) {
            this.crashMessageProvider = provider;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can yield
         * several configs.
         */
        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}

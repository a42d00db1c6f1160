package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request for {@link NetRequestManager}: host (the base-URL setting when none), api path,
 * method (GET when none), params, and the thread the callback runs on (main when none).
 * The Builder takes each value under the names its callers use.
 */
public class NetParam {
    final String host;
    final String api;
    final NetRequestType requestType;
    final ThreadType threadType;
    final Map<String, Object> params;
    final Map<String, Object> headers;

    NetParam(Builder b) {
        host = b.host;
        api = b.api;
        requestType = b.requestType;
        threadType = b.threadType;
        // The builder's own maps are kept, so adding to the builder after build() also changes
        // this NetParam.
        params = b.params;
        headers = b.headers;
    }

    /** The full URL: host (or the base-URL setting) joined with the api path. */
    public String getUrl() {
        // An empty host counts the same as no host.
        String base = host == null || host.isEmpty() ? NetRequestManager.getBaseUrl() : host;
        // With no api path the base is used as it stands.
        if (api == null || api.isEmpty()) {
            return base;
        }
        // Slashes at the join are collapsed to one. "h//" and "/x" give "h/x".
        return base.replaceAll("/+$", "") + "/" + api.replaceAll("^/+", "");
    }

    public static class Builder {
        private String host;
        private String api;
        private NetRequestType requestType = NetRequestType.GET;
        private ThreadType threadType = ThreadType.MAIN;
        /**
         * Insertion order is kept; a repeated key replaces the earlier value.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, Object> headers = new LinkedHashMap<>();

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder host(String host) {
            return setHost(host);
        }

        public Builder setBaseUrl(String baseUrl) {
            return setHost(baseUrl);
        }

        public Builder baseUrl(String baseUrl) {
            return setHost(baseUrl);
        }

        public Builder setApi(String api) {
            this.api = api;
            return this;
        }

        public Builder api(String api) {
            return setApi(api);
        }

        public Builder setApiName(String api) {
            return setApi(api);
        }

        public Builder path(String api) {
            return setApi(api);
        }

        public Builder setRequestType(NetRequestType type) {
            this.requestType = type;
            return this;
        }

        public Builder method(NetRequestType type) {
            return setRequestType(type);
        }

        public Builder setCallbackThread(ThreadType type) {
            this.threadType = type;
            return this;
        }

        public Builder setThreadType(ThreadType type) {
            return setCallbackThread(type);
        }

        public Builder threadType(ThreadType type) {
            return setCallbackThread(type);
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, Object value) {
            return addParam(key, value);
        }

        public Builder addQueryParameter(String key, Object value) {
            return addParam(key, value);
        }

        public Builder addParameters(Map<String, ?> values) {
            // Values for keys already present are replaced.
            params.putAll(values);
            return this;
        }

        /** The request body, sent as the "body" param. */
        public Builder body(Object body) {
            // Just a param named "body", so a later addParam("body", ...) replaces it.
            return addParam("body", body);
        }

        /** Tags the request with the order it concerns (header "oid"). */
        public Builder setOrderId(String orderId) {
            // Headers are kept in a separate map from the params; a repeated call replaces the
            // value.
            headers.put("oid", orderId);
            return this;
        }

        /** Tags the request with the driver's world (header "world_id"). */
        public Builder setWorldId(Object worldId) {
            headers.put("world_id", worldId);
            return this;
        }

        public NetParam build() {
            return new NetParam(this);
        }
    }
}

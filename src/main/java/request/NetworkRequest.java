/*
 * Builds a request that pairs an Android context with a JSON body. The builder fills both fields,
 * and build() copies them once into final fields, so calling body() again on the builder does not
 * change a request already built.
 */
package request;

import android.content.Context;

import org.json.JSONObject;

/** A JSON request for network.NetworkManager. */
public final class NetworkRequest {
    public final Context context;
    public final JSONObject body;

    private NetworkRequest(Builder builder) {
        context = builder.context;
        body = builder.body;
    }

    public static final class Builder {
        private final Context context;
        /**
         * Starts as an empty object, so a request built without calling body() carries {} rather
         * than null.
         */
        private JSONObject body = new JSONObject();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Replaces the body outright; passing null leaves the built request with a null body.
         */
        public Builder body(JSONObject body) {
            this.body = body;
            return this;
        }

        public NetworkRequest build() {
            return new NetworkRequest(this);
        }
    }
}

package tf;

import org.json.JSONObject;

import ye.ResultCode;

/**
 * Holds a session's result back; running proceed lets it go on to the business.
 */
public interface InterceptorCallback {
    void intercept(ResultCode result, JSONObject data, Runnable proceed);
}

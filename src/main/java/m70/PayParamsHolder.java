/*
 * Process-wide holder that setters fill and getters read back; it does no checking beyond
 * converting the context.
 */
package m70;

import android.content.Context;

import java.util.Map;

/** The context and extra (UTM, channel) info of the payment in progress. */
public final class PayParamsHolder {
    private static final PayParamsHolder INSTANCE = new PayParamsHolder();

    private Context mContext;
    private Map<String, String> mExtInfo;

    private PayParamsHolder() {
    }

    public static PayParamsHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Stores the application context rather than the one passed in, so an activity is not kept
     * alive here; null clears it.
     */
    public void setContext(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public Map<String, String> getExtInfo() {
        return mExtInfo;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        mExtInfo = extInfo;
    }
}

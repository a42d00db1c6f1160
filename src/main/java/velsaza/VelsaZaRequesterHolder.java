/*
 * Holds one shared RPC requester for the risk gateway, built on the first getInstance call from
 * that call's context.
 */
package velsaza;

import android.content.Context;

import com.didi.greatwall.frame.http.IGreatWallRequester;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public final class VelsaZaRequesterHolder {

    public final IGreatWallRequester requester;

    public static volatile VelsaZaRequesterHolder sInstance;

    public VelsaZaRequesterHolder(Context context) {
        // The base URL is passed as a string once here, so host changes in SdkConfig after
        // construction do not reach this requester.
        requester = new RpcServiceFactory(context).newRpcService(IGreatWallRequester.class, ApiUrls.getCommonBaseUrl());
    }

    public static VelsaZaRequesterHolder getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VelsaZaRequesterHolder.class) {
                if (sInstance == null) {
                    // Later calls return this instance and ignore their own context argument.
                    sInstance = new VelsaZaRequesterHolder(context);
                }
            }
        }
        return sInstance;
    }

    public IGreatWallRequester getRequester() {
        return requester;
    }
}

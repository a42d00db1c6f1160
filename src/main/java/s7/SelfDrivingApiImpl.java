/*
 * Service-provider implementation of SelfDrivingApi whose destroy logs the call, then tears down
 * SelfDrivingManager and logs any exception instead of propagating it.
 */
package s7;

import n8.AppLog;
import t00.ServiceProvider;
import f9.SelfDrivingApi;
import u7.SelfDrivingManager;

@ServiceProvider(SelfDrivingApi.class)
public class SelfDrivingApiImpl implements SelfDrivingApi {
    public static final String TAG = "SelfDrivingAPIImpl";
    @Override
    public void destroy() {
        AppLog.info(TAG, "destroySelfDriving");
        try {
            SelfDrivingManager.destroy();
        } catch (Exception e) {
            AppLog.error(TAG, "onOrderServingStart ");
        }
    }
}

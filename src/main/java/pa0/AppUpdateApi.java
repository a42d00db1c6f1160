/*
 * Sends the app-update check request off the calling thread. Schedulers.execute runs a task that
 * builds a request for path "dAppUpdate/index" with the current city id and hands it, with the
 * caller's callback, to NetRequestManager.
 */
package pa0;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.other.upgrade.NAppUpdateResponse;

public class AppUpdateApi {

    /**
     * 检查更新.
     */
    public void checkUpdate(@NonNull final String md5Value, final NetRequestCallback<NAppUpdateResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                NetRequestManager.getInstance().request(new NetParam.Builder()
                        .path("dAppUpdate/index")
                        .param("city_id", CityManager.getInstance().getCityId())
                        .build(), callback);
            }
        });
    }
}

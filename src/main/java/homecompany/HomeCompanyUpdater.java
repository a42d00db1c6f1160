/*
 * Sends a batch update of home and company data and reports the result through the given callback.
 */
package homecompany;

import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;

public interface HomeCompanyUpdater {

    void batchUpdate(BatchUpdateParam param, rpc.RpcCallback<HttpResultBase> callback);

}

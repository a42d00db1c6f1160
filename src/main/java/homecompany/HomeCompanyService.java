/*
 * Contract for fetching, updating and deleting a user's home and company places, each call taking
 * a PoiSelectParam. Update and delete calls return a boolean, and the service also exposes the
 * change notifier and a per-uid AddressModel.
 */
package homecompany;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface HomeCompanyService {

    /**
     * 异步拉取出、终点poi信息
     *
     * @param param 获取poi所需的参数
     * @param forceRefresh true: 强制刷新 , false: 尝试从缓存中取
     * @param callback 获取结果回调
     */
    void fetchPoi(PoiSelectParam param, boolean forceRefresh, PoiFetchCallback callback);

    boolean deleteHomeAndCompany(PoiSelectParam param);

    boolean updateHome(PoiSelectParam param, RpcPoi srcPoi);

    boolean deleteHome(PoiSelectParam param);

    boolean deleteCompany(PoiSelectParam tip);

    @NonNull
    HomeCompanyNotifier getNotifier();

    @NonNull
    AddressModel getAddressModel(String uid);

    boolean updateCompany(PoiSelectParam tip, RpcPoi poi);

    boolean updateHomeAndCompany(PoiSelectParam tip, RpcPoi home, RpcPoi company);
}

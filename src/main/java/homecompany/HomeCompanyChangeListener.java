/*
 * Callbacks for changes to the home and company places, with separate methods for updating or
 * deleting home, company or both; the places passed in may be null.
 */
package homecompany;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

/**
 * 监听home和company更新回调
 */
public interface HomeCompanyChangeListener {

    void onHomeAndCompanyChanged(@Nullable RpcPoi home, @Nullable RpcPoi company);
    void onHomeChanged(@Nullable RpcPoi home);
    void onCompanyChanged(@Nullable RpcPoi company);
    void onCompanyDeleted();
    void onHomeDeleted();
    void onHomeAndCompanyDeleted();
}

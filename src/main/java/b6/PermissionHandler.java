package b6;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Spi 接口，提供权限申请等
 *
 */
@annotation.SpiInterface
public interface PermissionHandler {

    /**
     * 判断是否拥有权限
     */
    boolean hasPermission(FragmentActivity activity);

    //使用Activity附加
    void attachActivity(Activity activity);

    //使用FragmentActivity附加
    void attachFragmentActivity(FragmentActivity activity);

    //使用Fragment附加
    void attachFragment(Fragment fragment);

    /**
     * @param requester 权限申请对象
     * @param requestCode 请求码
     */
    void onPermissionsResult(permission.PermissionRequester requester, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}

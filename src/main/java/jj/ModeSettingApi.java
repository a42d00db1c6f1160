/*
 * Declares the mode-settings service: its configuration, a request whose outcome arrives through
 * ResultCallback, mode selection and an enabled flag, string listeners, and showing or dismissing
 * its UI on an Activity.
 */
package jj;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ModeTypes;

import java.util.ArrayList;

import serviceannotation.ServiceInterface;

@ServiceInterface
public interface ModeSettingApi {
    /*<!-- 获取配置信息 -->*/
    @NonNull
    ModeConfig getConfig();

    public interface ModeConfig {
        public int FLAG_AUTO_GRAB = 0x1;

        public String getModeName();

        public void clear();

    }

    void release();


    public interface ResultCallback {
        void onSuccess();

        void onError(int failureCode, String msg);
    }

    /**
     * The boolean is forwarded unchanged by ModeSettingManager, which names it validate.
     */
    void request(@Nullable ResultCallback callback, boolean clear);


    void setMode(int mode);

    boolean isEnabled();

    interface StringCallback {
        void onResult(String str);
    }


    void setSource(String source);

    void bind(Activity activity);

    void addListener(StringCallback listener);

    void show(Activity activity, int tab);

    void dismiss();

    void removeListener(StringCallback listener);

    @NonNull
    ModeTypes.Model getModel();

    ArrayList<StringCallback> getListeners();

    String getTitle();

    String getSubtitle();

    boolean isSupported();

    void refresh();
}

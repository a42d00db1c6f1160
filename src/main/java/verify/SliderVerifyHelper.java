/*
 * A static pass-through that forwards slider-verification setup and start requests to
 * SliderVerifyManager, adding no state or checks of its own.
 */
package verify;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import slider.SliderVerifyManager;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

public class SliderVerifyHelper {
    public static void startVerify(HMSliderVerifyParam param) {
        //开始滑块验证
        SliderVerifyManager.startVerify(param);
    }

    public static void init(@NonNull Context context) {
        SliderVerifyManager.init(context);
    }

    /**
     * The callback may be null and is passed on unchanged.
     */
    public static void startVerifyWithCallback(HMSliderVerifyParam hmSliderVerifyParam, @Nullable sliderlistener.SliderVerifyListener callback) {
        SliderVerifyManager.startVerifyWithCallback(hmSliderVerifyParam, callback);
    }

}

package slider;

import android.content.Context;
import android.util.Log;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import sliderlistener.SliderVerifyListener;

/**
 * Stand-in for the slider captcha SDK. There is no captcha server here: a check never passes, and
 * a callback, when given, hears "not verified".
 */
public final class SliderVerifyManager {

    private SliderVerifyManager() {
    }

    public static void init(Context context) {
        Log.i("SliderVerify", "init");
    }

    public static void startVerify(HMSliderVerifyParam param) {
        startVerifyWithCallback(param, null);
    }

    public static void startVerifyWithCallback(HMSliderVerifyParam param, SliderVerifyListener callback) {
        Log.i("SliderVerify", "no captcha server: not verified");
        if (callback != null) {
            callback.onResult(false);
        }
    }
}

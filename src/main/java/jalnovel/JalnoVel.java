package jalnovel;

import android.content.Context;

import com.didi.safety.onesdk.OneSdkParam;

import app.jalnovel.JalnoVelLauncher;
import tf.JalnoVelCore;
import ye.ResultCallback;

/** Entry to the check flows: init once, then start a check whose result goes to the callback. */
public final class JalnoVel {
    private JalnoVel() {
    }

    public static void init(Context context) {
        // Must run before startVerify, which reads the app context from the core.
        JalnoVelCore.init(context);
    }

    public static void startVerify(OneSdkParam param, ResultCallback callback) {
        // Param and callback are stored before the launch, so the started flow finds them.
        JalnoVelCore.setSdkParam(param);
        JalnoVelCore.setResultCallback(callback);
        JalnoVelLauncher.start(JalnoVelCore.getAppContext(), param);
    }
}

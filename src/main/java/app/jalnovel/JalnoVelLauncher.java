/*
 * Starts a collection flow picked by the parameter's business type. OCR, face, audio and car-face
 * requests each get a BusinessLauncher that wraps the matching handler. EID requests are copied
 * into a separate parameter object and given to a separate launcher, whose result goes straight to
 * ResultNotifier. registerCallback passes a global callback to the OCR handler class. isSupported
 * always returns true.
 */
package app.jalnovel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BusinessLauncher;

import java.util.LinkedList;

import org.json.JSONObject;

import callback.GlobalCallback;
import eid.EidSdkParam;
import listener.InitListener;
import result.ResultNotifier;

import error.ErrorCode;

public class JalnoVelLauncher {

    /**
     * @return sdk是否支持该功能
    */
    public static boolean isSupported() {
        return true;
    }

    public static String getSdkSecretReportUrl() {
        return "https://security.provider.example/sec/risk-gateway/common/risk_intelligent_point_reportSdkSecret";
    }

    /**
     * 不启用
     */
    public static void init(Context context, OneSdkParam param, InitListener listener) {

    }

    /**
     * 不启用
     */
    public static boolean isInitialized() {
        return false;
    }

    /**
     * 注册全局回调
     */
    public static void registerCallback(@NonNull GlobalCallback callback) {
        try {
            // Any Throwable, Errors included, is printed and swallowed here, so the caller gets no
            // signal that registration failed.
            com.didichuxing.security.ocr.OcrHandler.registerCallback(callback);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 不启用
     */
    public static void preload(Context context, OneSdkParam param) {

    }

    /**
     * 按业务类型启动对应的采集
     */
    public static void start(@NonNull Context context, @NonNull OneSdkParam param) {
        // A bizType that matches none of the five branches starts nothing and reports nothing.
        if (BIZ_TYPE.TYPE_OCR == param.bizType) {
            // OCR
            new BusinessLauncher(context, param, new com.didichuxing.security.ocr.OcrHandler(param)).launch();
        } else if (BIZ_TYPE.TYPE_FACE == param.bizType) {
            // DIFACE
            param.cardArray = new LinkedList<>();
            // For face, audio and car-face, cardArray is replaced by a new one-element list naming
            // the module, and any list the caller set is dropped.
            param.cardArray.add("DIFACE");
            new BusinessLauncher(context, param, new com.didi.security.diface.bioassay.FaceHandler(param)).launch();
        } else if (BIZ_TYPE.TYPE_AUDIO == param.bizType) {
            param.cardArray = new LinkedList<>();
            param.cardArray.add("DIAUDIO");
            new BusinessLauncher(context, param, new com.didi.security.diaudio.AudioHandler(param)).launch();
        } else if (BIZ_TYPE.TYPE_CAR_FACE == param.bizType) {
            param.cardArray = new LinkedList<>();
            param.cardArray.add("CARFACE");
            new BusinessLauncher(context, param, new com.didichuxing.security.carface.CarFaceHandler(param)).launch();
        } else if (BIZ_TYPE.TYPE_EID == param.bizType) {
            try {
                EidSdkParam eIdSdkParam = new EidSdkParam();
                eIdSdkParam.bizCode = param.bizCode;
                eIdSdkParam.oneId = param.oneId;
                eIdSdkParam.token = param.token;
                eIdSdkParam.style = param.style;
                // The EID type is fixed here and is not taken from param.
                eIdSdkParam.type = "EID_S1";

                // A secBizCode of 0 counts as unset, so EidSdkParam keeps whatever value it holds
                // by default.
                if (param.secBizCode != 0) {
                    eIdSdkParam.secBizCode = param.secBizCode;
                }

                // The EID result does not pass through BusinessLauncher; this callback relays the
                // error code and JSON directly to ResultNotifier.
                com.didichuxing.security.packeid.EidLauncher.start(eIdSdkParam, new com.didichuxing.security.packeid.EidLauncher.Callback() {
                    @Override
                    public void onResult(ErrorCode errorCode, JSONObject result) {
                        ResultNotifier.notifyResult(errorCode, result);
                    }
                });
            } catch(Throwable ex) {
                // Any Throwable while building or starting the EID flow is reported as
                // NOT_SUPPORTED_BIZ and does not propagate to the caller.
                ResultNotifier.notifyError(ErrorCode.NOT_SUPPORTED_BIZ);
            }
        }
    }

}

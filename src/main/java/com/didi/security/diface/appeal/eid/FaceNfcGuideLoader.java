/*
 * Fetches NFC guide data for an eID appeal from a risk-gateway endpoint and, when the response
 * parses, opens the guide screen with it. A caller passes a session and an AppealCallback to start
 * on the shared singleton, which stores them in fields; requestGuide builds the request from that
 * session, and the callback from createCallback parses the reply. Every outcome is tracked through
 * the callback's BuryPoint, and each failure shows a retry or fail dialog whose buttons call retry
 * or finishWithError on the host. Because this state lives on one shared instance, start must run
 * first, and a later start replaces the session and callback that earlier pending replies and
 * dialogs will use.
 */
package com.didi.security.diface.appeal.eid;

import com.didi.safety.onesdk.business.ApiResult;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.ErrorDialogHelper;
import com.didi.security.diface.R;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import dialog.SafetyDialog;
import service.NfcGuideService;
import session.EidAppealSession;
import status.StatusCode;
import wrapper.ParamWrapper;

import q5.JsonUtils;

import java.io.IOException;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import env.SdkEnv;

import url.UrlUtils;

/**
 * 获取NFC指引信息
 */
public class FaceNfcGuideLoader {
    /**
     * Set by start and read by requestGuide and applyViewColor; it is null until start has run.
     */
    public EidAppealSession session;
    /**
     * Starts empty and is filled or replaced by applyViewColor when a successful reply carries
     * colors.
     */
    public FaceNfcGuideResult.ViewColor viewColor = new FaceNfcGuideResult.ViewColor();
    /**
     * Host hooks for loading, dialogs, tracking, retry and completion. The response callback and
     * the retry buttons read this field, not a captured copy, so they follow the latest start.
     */
    public AppealCallback nfcAppealCallback;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference
     * before its construction is visible to other threads.
     */
    public static volatile FaceNfcGuideLoader instance;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static FaceNfcGuideLoader getInstance(){
        if (instance == null) {
            synchronized (FaceNfcGuideLoader.class) {
                if (instance == null) {
                    instance = new FaceNfcGuideLoader();
                }
            }
        }
        return instance;
    }

    public FaceNfcGuideResult.ViewColor getViewColor() {
        return viewColor;
    }

    /**
     * Both fields must be set before requestGuide, since it reads the session and, when loading is
     * null, asks the callback for one.
     */
    public void start(EidAppealSession session, DiSafetyLoading loading, AppealCallback appealCallback) {
        this.nfcAppealCallback = appealCallback;
        this.session = session;
        requestGuide(loading);
    }

    /**
     * 获取引导数据
     */
    public final void requestGuide(DiSafetyLoading loading) {
        // With no loading passed in, the callback's loading is given the standard text and icon
        // and shown here; a non-null loading is used as given and not shown by this method.
        if (loading == null) {
            loading = nfcAppealCallback.getLoading()
                    .setText(SdkEnv.getString(R.string.safety_jalnovel_toast_in_loading))
                    .setIcon(com.didi.safety.onesdk.R.drawable.safety_jalnovel_loading);
            loading.show();
        }
        String apiUrl = buildUrl();
        NfcGuideService service = new RpcServiceFactory(SdkEnv
                .getContext()).newRpcService(NfcGuideService.class, apiUrl);

        FaceNfcGuideParam param = new FaceNfcGuideParam();
        param.bizCode = session.nfcBizCode;
        param.oneId = session.eidAppealSessionId;
        param.token = session.token;
        FaceNfcGuideParam.DataJson dataJson = new FaceNfcGuideParam.DataJson();
        dataJson.cardArray = new LinkedList<>();
        // A secBizCode of 0 is treated as unset, so the field keeps its DataJson default and is
        // not copied from the session.
        if (session.secBizCode != 0) {
            dataJson.secBizCode = session.secBizCode;
        }
        // The nested data is sent as a JSON string in one field of the request parameters.
        param.dataJson = JsonUtils.toJson(dataJson, true);

        ParamWrapper wFaceAppealGuideParam = ParamWrapper.wrap(param);
        // The current time is passed to the callback as the request start, so each tracked result
        // records how long the call took.
        service
                .fetchGuide(wFaceAppealGuideParam, null, createCallback(loading, System.currentTimeMillis()));
    }

    /**
     * Builds the reply handler; every branch dismisses the loading, tracks one result and then
     * either launches the guide or shows a dialog.
     */
    public final RpcService.Callback<String> createCallback(final DiSafetyLoading loading, final long requestTime) {
        return new RpcService.Callback<String>() {
            // Makes a second onSuccess call on the same callback return at once; onFailure does
            // not check or set this flag.
            public boolean finished = false;

            @Override
            public void onSuccess(final String bodyStr) {
                if (finished) {
                    return;
                }
                finished = true;
                loading.dismiss();
                try {
                    // The expected body is {"data":{"code":..,"message":..,"result":{..}}}; a
                    // missing or non-object "data" is reported as a JSON parse error.
                    JSONObject innerJo = new JSONObject(bodyStr).optJSONObject("data");
                    if (innerJo == null) {
                        reportResult(
                                buryPointOf(FaceNfcGuideLoader.this),
                                new ApiResult().setCode(StatusCode.PARSE_JSON_EXCEPTION.code).setStartTime(requestTime)
                                        .setEndTime(System.currentTimeMillis()));
                        showJsonError(FaceNfcGuideLoader.this, nfcAppealCallback);
                        return;
                    }
                    // optInt yields 0 when "code" is absent or not a number, so such a reply
                    // counts as success only if 0 is the success code.
                    int status = innerJo.optInt("code");
                    if (StatusCode.SUCCESS.code == status) {
                        JSONObject resultJo = innerJo.optJSONObject("result");
                        if (resultJo != null) {
                            FaceNfcGuideResult result = JsonUtils.fromJson(resultJo.toString(), FaceNfcGuideResult.class);
                            if (result != null) {
                                // Colors are applied before the success is tracked and the guide
                                // screen launches.
                                FaceNfcGuideResult.ViewColor colorResult = result.viewColor;
                                if (colorResult != null) {
                                    applyColor(FaceNfcGuideLoader.this, colorResult);
                                }
                            }
                            // A success is recorded only for a parsed result; a null one records
                            // the "parse result fail" entry below instead.
                            if (result != null) {
                                reportResult(
                                        buryPointOf(FaceNfcGuideLoader.this),
                                        new ApiResult().setCode(StatusCode.SUCCESS.code).setData
                                                (resultJo).setExtra(null).setStartTime(requestTime).setEndTime(System.currentTimeMillis()));
                                // After launching the guide screen the host is told the step
                                // succeeded; no dialog is shown on this path.
                                FaceNfcGuideActivity.launch(SdkEnv.getContext(), result);
                                nfcAppealCallback.finishSuccess();
                            } else {
                                reportResult(
                                        buryPointOf(FaceNfcGuideLoader.this),
                                        new ApiResult().setCode(status)
                                                .setMessage("parse result fail").setStartTime(requestTime).setEndTime(System
                                                .currentTimeMillis()));
                                showJsonError(FaceNfcGuideLoader.this, nfcAppealCallback);
                            }
                        } else {
                            // A success code without a "result" object is tracked with message "no
                            // result" and handled like a parse error.
                            reportResult(
                                    buryPointOf(FaceNfcGuideLoader.this),
                                    new ApiResult().setCode(status)
                                            .setMessage("no result").setStartTime(requestTime).setEndTime(System.currentTimeMillis()));
                            showJsonError(FaceNfcGuideLoader.this, nfcAppealCallback);
                        }
                    } else {
                        // A non-success code shows a fail dialog with the server's own message;
                        // optString gives an empty string when it is missing.
                        String message = innerJo.optString("message");
                        reportResult(
                                buryPointOf(FaceNfcGuideLoader.this),
                                new ApiResult().setCode(status).setStartTime(requestTime)
                                        .setEndTime(System.currentTimeMillis()));
                        showFailure(FaceNfcGuideLoader.this, nfcAppealCallback, status, message);
                    }
                } catch (Throwable t) {
                    // JSONException maps to the parse-error code; any other throwable, including
                    // one from the launch or host calls above, maps to the unknown-exception code,
                    // and both record the throwable's text as the message.
                    StatusCode exception = t instanceof JSONException
                            ? StatusCode.PARSE_JSON_EXCEPTION
                            : new StatusCode(StatusCode.UNKNOWN_EXCEPTION.code, "" + t);
                    reportResult(buryPointOf(FaceNfcGuideLoader.this),
                            new ApiResult().setCode(exception.code).setMessage(String.valueOf(t)).setStartTime(requestTime)
                                    .setEndTime(System.currentTimeMillis()));
                    //未知异常、解析json异常，统一弹业务错误dialog
                    showJsonError(FaceNfcGuideLoader.this, nfcAppealCallback);
                }

            }

            @Override
            public void onFailure(final IOException ioe) {
                // Any transport failure is tracked with the network-error code and offers a retry
                // dialog.
                loading.dismiss();
                reportResult(buryPointOf(FaceNfcGuideLoader.this),
                        new ApiResult().setCode(StatusCode.EID_NET_EXCEPTION.code).setMessage(String.valueOf(ioe)).setStartTime(requestTime)
                                .setEndTime(System.currentTimeMillis()));
                showNetError(FaceNfcGuideLoader.this, nfcAppealCallback);
            }
        };
    }

    /**
     * json解析错误，统一弹业务错误dialog
     */
    public static void showJsonError(FaceNfcGuideLoader forHost, AppealCallback callback) {
        // These static helpers only forward to the instance methods of the given loader.
        forHost.showJsonErrorDialog(callback);
    }
    public static void showNetError(FaceNfcGuideLoader forHost, AppealCallback callback) {
        forHost.showNetErrorDialog(callback);
    }
    public static void showFailure(FaceNfcGuideLoader forHost, AppealCallback callback, final int status, final String message) {
        forHost.showFailureDialog(callback, status, message);
    }

    public static BuryPoint buryPointOf(FaceNfcGuideLoader forHost) {
        return forHost.fetchBuryPoint();
    }

    public static void applyColor(FaceNfcGuideLoader forHost, FaceNfcGuideResult.ViewColor colorResult) {
        forHost.applyViewColor(colorResult);
    }

    /**
     * With a null callback nothing is shown and the flow stops without a dialog. Retry goes to the
     * stored field, while giving up goes to the callback argument.
     */
    public final void showJsonErrorDialog(final AppealCallback callback) {
        if (callback == null) {
            return;
        }
        ErrorDialogHelper dialogs = callback.getDialogs();
        String tips = SdkEnv.getString(com.didi.safety.onesdk.R.string.safety_jalnovel_json_exception);
        dialogs.showRetryDialog(getApiName(), StatusCode.PARSE_JSON_EXCEPTION.code, tips,
                new SafetyDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        nfcAppealCallback.retry();
                    }
                },
                new SafetyDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        callback.finishWithError(StatusCode.PARSE_JSON_EXCEPTION);
                    }
                });
    }

    public final BuryPoint fetchBuryPoint() {
        return nfcAppealCallback.getBuryPoint();
    }

    /**
     * Only code, message and the two times are tracked, with the API name and trimmed URL; the
     * data and extra set on ApiResult are not forwarded.
     */
    public void reportResult(final BuryPoint buryPoint, ApiResult result) {
        buryPoint.trackApi(
                getApiName(), result.code, result.message,
                result.startTime, result.endTime,
                UrlUtils.trim(buildUrl()));
    }

    public final void showNetErrorDialog(final AppealCallback callback) {
        if (callback == null) {
            return;
        }
        ErrorDialogHelper dialogs = callback.getDialogs();
        String tips = SdkEnv.getString(R.string.safety_jalnovel_net_exception);
        dialogs.showRetryDialog(getApiName(), StatusCode.EID_NET_EXCEPTION.code, tips,
                new SafetyDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        nfcAppealCallback.retry();
                    }
                },
                new SafetyDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        callback.finishWithError(StatusCode.EID_NET_EXCEPTION);
                    }
                });
    }

    /**
     * The fail dialog has a single button, and it always ends the flow with FACE_APPEAL_FAIL
     * whatever status the server returned.
     */
    public final void showFailureDialog(final AppealCallback callback, final int status, final String message) {
        if (callback == null) {
            return;
        }
        final ErrorDialogHelper dialogs = callback.getDialogs();
        dialogs.showFailDialog(getApiName(), status, message,
                new SafetyDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        callback.finishWithError(StatusCode.FACE_APPEAL_FAIL);
                    }
                });
    }

    public final String buildUrl() {
        // The relative path embeds the API name and a fixed version query, and SdkEnv.getApiUrl
        // resolves it to a full URL.
        return SdkEnv.getApiUrl("sec/risk-gateway/common/" + getApiName() + "?apiVersion=1.0.0");
    }

    public final String getApiName() {
        return "dd_eid_guide_v2";
    }

    public EidAppealSession getSession() {
        return session;
    }

    /**
     * For nfcBizCode 1 the session style is first copied into parentStyle. Values 0 to 3 then
     * write a fixed palette into the existing viewColor object, and anything else replaces it with
     * the server's object. Example: parentStyle 2 gives theme and gradient start #FF2078 and
     * gradient end #FF67A3, while parentStyle 5 keeps the server's colors.
     */
    public final void applyViewColor(FaceNfcGuideResult.ViewColor colorResult) {
        if (session.nfcBizCode == 1) {
            session.parentStyle = session.style;
        }
        if (session.parentStyle == 0) {
            viewColor.themeColor = "#FF5303";
            viewColor.gradientStartColor = "#FF5303";
            viewColor.gradientEndColor = "#FF9143";
        } else if (1 == session.parentStyle) {
            viewColor.themeColor = "#52087A";
            viewColor.gradientStartColor = "#52087A";
            viewColor.gradientEndColor = "#8E30D3";
        } else if (2 == session.parentStyle) {
            viewColor.themeColor = "#FF2078";
            viewColor.gradientStartColor = "#FF2078";
            viewColor.gradientEndColor = "#FF67A3";
        } else if (3 == session.parentStyle) {
            viewColor.themeColor = "#6D82A3";
            viewColor.gradientStartColor = "#6D82A3";
            viewColor.gradientEndColor = "#6D82A3";
        } else {
            viewColor = colorResult;
        }
    }

    /**
     * Implemented by the host; it supplies the loading, dialogs and tracking, and it receives
     * retry, success and error requests from the loader.
     */
    public interface AppealCallback {
        ErrorDialogHelper getDialogs();

        void finishWithError(StatusCode error);

        void finishSuccess();

        DiSafetyLoading getLoading();

        BuryPoint getBuryPoint();

        void retry();
    }
}

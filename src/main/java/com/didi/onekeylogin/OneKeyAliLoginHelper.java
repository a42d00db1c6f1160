/*
 * Adapts the gateway auth SDK's PhoneNumberAuthHelper to the AbsOneKeyLogin contract for one-tap
 * login with the device's carrier number. preGetPhoneInfo fetches a masked number and caches it in
 * the inherited phoneModel. login then asks for a token through loginByToken, but first fetches
 * the number again if the cached one was already spent (isPhoneUse). One SDK helper is created
 * lazily and shared by every path, and the inherited isGettingPhone flag allows only one number
 * fetch at a time. Each outcome goes to the caller's listener and is also sent as tracking events
 * through ThirdTrackUtil.
 */
package com.didi.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.ThirdTrackUtil;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class OneKeyAliLoginHelper extends AbsOneKeyLogin {
    public static final String LOG_PREFIX = "OneKeyAliLoginHelper->";
    /**
     * Key for the field on prefetch events that holds the milliseconds spent inside
     * getPhoneNumberAuthHelper during that prefetch.
     */
    public static final String ONE_LOGIN_INIT_TIMES = "init_cost";
    public static final String STATUS_KEY = "onekeystatus";
    /**
     * Timeout in milliseconds (10 seconds) passed to both getLoginMaskPhone and getLoginToken.
     */
    public static final int TIMEOUT_MS = 10000;
    /**
     * Long-lived listener that only ever receives onFinish after each prefetch, success or
     * failure, in addition to the per-call listener; removePhoneListener clears it.
     */
    public OnGetPhoneListener phoneListener;
    /**
     * Set to true once a token has been issued for the cached number and back to false after a
     * fresh number is fetched; login reads it to decide whether to fetch the number again.
     */
    public boolean isPhoneUse;
    /**
     * Null until getPhoneNumberAuthHelper first succeeds; stays null if the SDK returned no
     * instance.
     */
    public PhoneNumberAuthHelper authHelper;
    public Context appContext;
    public SharedPreferences prefs;
    /**
     * Read only when the SDK helper is first created, so changing it afterwards has no effect on
     * the existing helper.
     */
    public String authSdkInfo;

    /**
     * Convenience form that never prefetches the number.
     */
    public OneKeyAliLoginHelper(Context context, String sdkInfo) {
        this(context, sdkInfo, false);
    }

    /**
     * The three-argument constructor runs first, so any prefetch it starts is already under way
     * before the image and text are replaced.
     */
    public OneKeyAliLoginHelper(Context context, String sdkInfo, boolean preMobile, @DrawableRes int resId, String loginText) {
        this(context, sdkInfo, preMobile);
        carouselData = resId;
        this.loginText = loginText;
    }

    public OneKeyAliLoginHelper(Context context, String sdkInfo, final boolean preMobile) {
        super("");
        // Only the application context is kept, so the helper holds no Activity reference.
        appContext = context.getApplicationContext();
        carouselData = R.drawable.one_key_ali_login_image_icon;
        authSdkInfo = sdkInfo;
        this.preMobile = preMobile;
        // With preMobile the number is fetched at construction time; the no-op listener means the
        // result is only cached in phoneModel, and events report the init scene.
        if (preMobile) {
            preGetPhoneInfo(new OnGetPhoneListener() {
                @Override
                public void onGetPhoneFailure(String msg) {
                }

                @Override
                public void onGetPhoneSuccess(OneKeyPhoneModel modelInfo) {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_INIT;
                }
            });
        }
    }

    @Override
    public String getSupplier() {
        return "oneKeyAli";
    }

    @Override
    public OneKey getOneKey() {
        return OneKey.CHANNEL_ONE_KEY_ALI;
    }

    @Override
    public int getLoginType() {
        return super.getLoginType();
    }

    @Override
    public void setPhoneListener(OnGetPhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    @Override
    public boolean hasPhoneInfo() {
        // phoneModel is set only by a prefetch callback, and toPhoneModel returns null for null
        // SDK info, so that case still counts as having no info.
        return phoneModel != null;
    }

    @Override
    public String getLoginText() {
        // A null or empty custom text falls back to the default string resource.
        if (TextUtils.isEmpty(loginText)) {
            return appContext.getString(R.string.one_key_login_text);
        } else {
            return loginText;
        }
    }

    /**
     * Returns null for null input; the vendor string is used both to look up the operator and as
     * the raw last constructor argument.
     */
    public final OneKeyPhoneModel toPhoneModel(LoginPhoneInfo info) {
        OneKeyPhoneModel aliPhoneModel = null;
        if (info != null) {
            aliPhoneModel = new OneKeyPhoneModel(info.getPhoneNumber(), OneKeyPhoneModel.getOperator(info.getVendor()), info.getProtocolName(), info.getProtocolUrl(), info.getVendor());
        }
        return aliPhoneModel;
    }

    @Override
    public void log(String mLoggerTrace) {
        super.log(LOG_PREFIX + mLoggerTrace);
    }

    /**
     * Lazy creation: if getInstance returns null, authHelper stays null and the next call tries
     * again. On success the SDK info is applied and the SDK's own reporter logging is turned off.
     */
    public final PhoneNumberAuthHelper getPhoneNumberAuthHelper() {
        log("getPhoneNumberAuthHelper");
        if (authHelper == null) {
            log("mPhoneNumberAuthHelper init");
            PhoneNumberAuthHelper mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(appContext);
            if (mPhoneNumberAuthHelper != null) {
                authHelper = mPhoneNumberAuthHelper;
                authHelper.setAuthSDKInfo(authSdkInfo);
                mPhoneNumberAuthHelper.getReporter().setLoggerEnable(false);
                log("mPhoneNumberAuthHelper init success");
            }
        }
        return authHelper;
    }

    @Override
    public boolean isSupport() {
        PhoneNumberAuthHelper phoneNumberAuthHelper = getPhoneNumberAuthHelper();
        if (phoneNumberAuthHelper == null) {
            log("mPhoneNumberAuthHelper init failure");
            return false;
        }

        // The SDK's environment check decides support; one of two tracking event names is sent
        // depending on the answer.
        boolean isSupport = phoneNumberAuthHelper.checkEnvAvailable();
        log("onekey ali isSupport: " + isSupport);
        new ThirdTrackUtil(isSupport ? "pub_pas_one_click_login_check_sw" : "pub_pas_one_click_login_checkwrg_sw").send(this);
        return isSupport;
    }

    @Override
    public void login(Activity activity, final ThirdPartyLoginListener listener) {
        // With no listener there is nobody to report to, so nothing is attempted.
        if (listener == null) {
            return;
        }
        final PhoneNumberAuthHelper helper = getPhoneNumberAuthHelper();
        // A token is only requested once a number has been prefetched; otherwise the listener
        // gets a failure.
        if (helper == null || phoneModel == null) {
            log("mPhoneNumberAuthHelper init failure or mLoginPhoneInfo is null");
            listener.onFailure(new Exception("mPhoneNumberAuthHelper init failure or mLoginPhoneInfo is null"));
            return;
        }
        log("isPhoneUse : " + isPhoneUse);
        // A token was already taken for this cached number, so a fresh number is fetched before
        // another token is requested. This fetch fails right away if another prefetch is still
        // running.
        if (isPhoneUse) {
            // The cached number was already consumed, so fetch it again before requesting a token
            preGetPhoneInfo(new OnGetPhoneListener() {
                @Override
                public void onGetPhoneFailure(String errorMsg) {
                    listener.onFailure(new Exception("pre get phone failure:" + errorMsg));
                }

                @Override
                public void onGetPhoneSuccess(OneKeyPhoneModel modelInfo) {
                    // modelInfo is not needed here because preGetPhoneInfo has already stored it
                    // in phoneModel.
                    loginByToken(listener);
                }

                @Override
                public void onFinish() {
                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
                }
            });
        } else {
            loginByToken(listener);
        }
    }

    /**
     * Each outcome calls onFailure or onSuccess(token, uid) first and then onSuccess(resp), with
     * status 0 for success and 1 for failure. The order of these calls is part of what callers see. If the
     * helper is null, no callback fires.
     */
    public final void loginByToken(final ThirdPartyLoginListener listener) {
        // If the helper is null the method returns without calling the listener at all.
        PhoneNumberAuthHelper helper = getPhoneNumberAuthHelper();
        if (helper != null) {
            // One start time serves both the cost figures and the start time in
            // ThirdPartyLoginResp.
            final long startTime = System.currentTimeMillis();
            helper.getLoginToken(TIMEOUT_MS, new TokenResultListener() {
                @Override
                public void onTokenSuccess(String tokenRet) {
                    // Example: started at 1000 ms and answered at 1350 ms gives cost 350, which is
                    // logged and sent as the "cost" field.
                    long cost = System.currentTimeMillis() - startTime;
                    log("get Token success cost " + cost);
                    log("s");
                    // The SDK delivers JSON; an unparsable result and an empty token both take the
                    // failure path with status 1.
                    TokenRet ret = TokenRet.fromJson(tokenRet);
                    if (ret == null || TextUtils.isEmpty(ret.getToken())) {
                        listener.onFailure(new Exception("tokenRet is empty"));
                        ThirdPartyLoginResp loginResp = new ThirdPartyLoginResp()
                                .setStartTime(startTime)
                                .setStatus(1);
                        listener.onSuccess(loginResp);
                    } else {
                        String loginToken = ret.getToken();
                        if (loginToken != null) {
                            // The token goes out together with the inherited loginParam, then the
                            // status-0 response follows.
                            listener.onSuccess(loginToken, loginParam);
                            ThirdPartyLoginResp loginResp = new ThirdPartyLoginResp()
                                    .setStartTime(startTime)
                                    .setStatus(0);
                            listener.onSuccess(loginResp);
                            // Marks the cached number as spent, so the next login fetches the
                            // number again before requesting another token.
                            isPhoneUse = true;
                            // In these token events pre_state is 0 on success and 1 on failure,
                            // and token_from is always 1.
                            new ThirdTrackUtil("pub_pas_one_click_login_token_ok_sw","elapse")
                                    .add("token_from",1)
                                    .add("cost",cost)
                                    .add("supplier", getSupplier())
                                    .add("pre_state",0)
                                    .add("woater",false)
                                    .add("event","passport_akey_token_el")
                                    .send(OneKeyAliLoginHelper.this);
                        } else {
                            listener.onFailure(new Exception("token is empty"));
                            ThirdPartyLoginResp loginResp = new ThirdPartyLoginResp()
                                    .setStartTime(startTime)
                                    .setStatus(1);
                            listener.onSuccess(loginResp);
                            new ThirdTrackUtil("pub_pas_one_click_login_token_wrg_sw","elapse")
                                    .add("errno","empty")
                                    .add("token_from",1)
                                    .add("cost",cost)
                                    .add("supplier", getSupplier())
                                    .add("pre_state",1)
                                    .add("woater",false)
                                    .add("event", "passport_akey_token_el")
                                    .send(OneKeyAliLoginHelper.this);
                        }

                    }
                }

                @Override
                public void onTokenFailed(String tokenRet) {
                    log("get Token failure: " + tokenRet);
                    long  cost = System.currentTimeMillis() - startTime;
                    // As on the other failure path, onFailure fires first and is followed by a
                    // status-1 response through onSuccess.
                    listener.onFailure(new Exception("get token failure:" + tokenRet));
                    ThirdPartyLoginResp loginResp = new ThirdPartyLoginResp()
                            .setStartTime(startTime)
                            .setStatus(1);
                    listener.onSuccess(loginResp);
                    // The failure payload is parsed for an error code; "unKnown" is reported when
                    // it cannot be parsed.
                    TokenRet ret = TokenRet.fromJson(tokenRet);
                    String errNo = ret != null ? ret.getCode() : "unKnown";
                    new ThirdTrackUtil("pub_pas_one_click_login_token_wrg_sw","elapse")
                            .add("errno",errNo)
                            .add("token_from",1)
                            .add("cost",cost)
                            .add("supplier", getSupplier())
                            .add("pre_state",1)
                            .add("woater",false)
                            .add("event","passport_akey_token_el")
                            .send(OneKeyAliLoginHelper.this);
                }
            });
        }
    }

    @Override
    public void getPhoneInfo(final OnGetPhoneListener listener) {
        // A cached number is returned at once without calling the SDK; the listener must not be
        // null on this path because it is called directly.
        if (phoneModel != null) {
            listener.onGetPhoneSuccess(phoneModel);
        } else {
            preGetPhoneInfo(listener);
        }
    }

    @Override
    public void removePhoneListener() {
        phoneListener = null;
    }

    public static final String EVER_INIT_FAILURE = "EVER_INIT_FAILURE";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void preGetPhoneInfo(final OnGetPhoneListener listener) {
        log("preGetPhoneInfo");
        // Times only the helper lookup, which is near zero once the helper exists, and reports it
        // as init_cost on the prefetch events.
        long initStartTime =  System.currentTimeMillis();
        PhoneNumberAuthHelper phoneNumberAuthHelper = getPhoneNumberAuthHelper();
        long initFinishTime =  System.currentTimeMillis();
        long initCostTime = initFinishTime - initStartTime;
        log("getPhoneNumberAuthHelper cost : " + initCostTime);
        // If a prefetch is already running, the caller gets an immediate failure rather than the
        // running request's result.
        if (phoneNumberAuthHelper != null && !isGettingPhone) {
            isGettingPhone = true;
            final long startTime = System.currentTimeMillis();
            phoneNumberAuthHelper.getLoginMaskPhone(TIMEOUT_MS, new OnLoginPhoneListener() {
                @Override
                public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                    long cost = System.currentTimeMillis() - startTime;
                    log("preGetPhoneInfo success cost " + cost);
                    // The number is cached before any listener runs, so listeners see the new
                    // phoneModel; a null SDK result clears the cache yet still arrives as a
                    // success with null.
                    phoneModel = toPhoneModel(loginPhoneInfo);
                    if (listener != null) {
                        listener.onGetPhoneSuccess(phoneModel);
                    }
                    if (phoneListener != null) {
                        phoneListener.onFinish();
                    }
                    // Both flags are reset only after the listeners have run, so a listener that
                    // starts another prefetch from inside this callback is turned away as already
                    // fetching.
                    isGettingPhone = false;
                    isPhoneUse = false;
                    // prefetch_number_state is 0 here and 1 on the failure path; the scene
                    // defaults to 0 when there is no listener.
                    new ThirdTrackUtil("pub_passport_prenumber_bt")
                            .add("prenumber_scene",listener != null ? listener.getScene().getValue() : 0)
                            .add("cost",cost)
                            .add("prefetch_number_state",0)
                            .send(OneKeyAliLoginHelper.this);
                    new ThirdTrackUtil("pub_one_key_get_phone_result_bt")
                            .add("phone_result","success")
                            .send(OneKeyAliLoginHelper.this);
                    new ThirdTrackUtil("pub_one_click_login_prefetch_numberok_sw","elapse")
                            .add("prefetch_number",1)
                            .add("cost",cost)
                            .add("supplier",getSupplier())
                            .add("pre_state",0)
                            .add("scene",listener != null && listener.getScene() !=null ? listener.getScene().getValue():0)
                            .add("woater",true)
                            .add("event","passport_prenumber_el")
                            .add(ONE_LOGIN_INIT_TIMES,initCostTime)
                            .send(OneKeyAliLoginHelper.this);

                }

                @Override
                public void onGetFailed(String s) {
                    // A failure leaves phoneModel and isPhoneUse as they were, so a number cached
                    // earlier stays usable.
                    long failFinishTime =  System.currentTimeMillis();
                    log("preGetPhoneInfo fail:" + s);
                    long cost = failFinishTime - startTime;

                    if (listener != null) {
                        // The "ali:" prefix marks which provider the failure message came from.
                        listener.onGetPhoneFailure("ali:" + s);
                    }
                    if (phoneListener != null) {
                        phoneListener.onFinish();
                    }
                    isGettingPhone = false;
                    // The failure string is parsed as a TokenRet only to extract its error code
                    // for tracking.
                    TokenRet ret = TokenRet.fromJson(s);
                    String errNo = ret != null ? ret.getCode() : "unKnown";
                    new ThirdTrackUtil("pub_passport_prenumber_bt")
                            .add("prenumber_scene", listener != null ? listener.getScene().getValue() : 0)
                            .add("cost",cost)
                            .add("prefetch_number_state",1)
                            .send(OneKeyAliLoginHelper.this);
                    new ThirdTrackUtil("pub_one_key_get_phone_result_bt")
                            .add("phone_result",errNo)
                            .send(OneKeyAliLoginHelper.this);
                    new ThirdTrackUtil("pub_one_click_login_prefetch_numberwrg_sw","elapse")
                            .add("errno",errNo)
                            .add("prefetch_number",1)
                            .add("cost",cost)
                            .add("supplier",getSupplier())
                            .add("pre_state",1)
                            .add("scene",listener != null && listener.getScene() != null ? listener.getScene().getValue() : 0)
                            .add("woater",true)
                            .add("event","passport_prenumber_el")
                            .add(ONE_LOGIN_INIT_TIMES,initCostTime)
                            .send(OneKeyAliLoginHelper.this);
                }
            });
        } else {
            // Reached both when the SDK helper could not be created and when a prefetch is already
            // in flight; the log text names only the first case.
            log("mPhoneNumberAuthHelper init failure");
            if (listener != null) {
                listener.onGetPhoneFailure("ali phoneNumberAuthHelper is null or isGettingPhone");
            }
        }
    }

}

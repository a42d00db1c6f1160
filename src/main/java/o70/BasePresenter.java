/*
 * Base for pay-flow presenters, each holding a view, the PayHost whose Activity it runs in, and a
 * PayCallback that receives its results. Subclasses supply onCreate, onActivityResult and
 * onDestroy. The other lifecycle hooks and handleResult do nothing by default. Web pages open in
 * FinPayWebActivity for a result, with the URL first passed through appendUtmParams. Outcomes go
 * back to the owner through the two dispatch methods.
 */
package o70;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fin.pay.pay.FinPayPageSDK;
import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.FinPayUtmInfo;
import com.fin.pay.pay.model.pay.AbsParams;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import payhost.DefaultPayHost;

import payview.PayView;

/**
 * BasePresenter
 *
 */
public abstract class BasePresenter<V extends PayView> {

    /**
     * View的对象
     */
    public V view;

    /**
     * Activity
     */
    public PayHost host;

    /**
     * Receives whatever dispatchResult and dispatchActivityResult forward. While it is null, both
     * methods drop their input without error.
     */
    public PayCallback callback;

    /**
     * 绑定View
     * @param view 需要绑定的View
     */
    public void setView(V view){
        this.view = view;
    }

    public void setHost(DefaultPayHost host){
        this.host = host;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Gives the host's Activity, or null while no host has been set.
     */
    public Context getContext(){
        if (host != null) {
            return host.getContext();
        }
        return null;
    }

    public abstract void onCreate();

    /**
     * The listener is registered with FinPayPageSDK before the web activity starts. The page's
     * outcome then returns to the activity's onActivityResult under requestCode.
     */
    public void openWebPageWithCallback(Activity activity, String url, int requestCode, FinPayPageSDK.PageCallback listener) {
        FinPayPageSDK.addCallBack(listener);
        FinPayWebParams model = new FinPayWebParams();
        model.url = appendUtmParams(url);
        Intent intent = new Intent();
        intent.putExtra("didipay_extra_key_model", model);
        intent.setClass(activity, FinPayWebActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Follows the same launch flow as openWebPageWithCallback, but registers through
     * addEmptyCallBack instead of a caller-supplied listener.
     */
    public void openWebPage(Activity activity, String url, int requestCode) {
        FinPayPageSDK.addEmptyCallBack();
        FinPayWebParams model = new FinPayWebParams();
        model.url = appendUtmParams(url);
        Intent intent = new Intent();
        intent.putExtra("didipay_extra_key_model", model);
        intent.setClass(activity, FinPayWebActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public void handleResult(Object result){

    }

    public void onBackPressed() {
    }

    public void dispatchActivityResult(BasePresenter pay, int requestCode, int resultCode, Intent data, boolean skipCallback) {
        if (callback != null) {
            callback.onActivityResultFrom(pay, requestCode, resultCode, data, skipCallback);
        }
    }

    public void dispatchResult(BasePresenter pay, int code, Object dataObj) {
        if (callback != null) {
            callback.onResult(pay, code, dataObj);
        }
    }

    public void onPause(){
    }

    public void onStop(){
    }

    public void onResume(){
    }

    public V getView() {
        return view;
    }

    public abstract void onDestroy();

    /**
     * Does nothing when the host or its Activity is missing, so the launch is skipped silently.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (host != null && host.getContext() != null) {
            host.getContext().startActivityForResult(intent, requestCode);
        }
    }

    // 添加UTM参数
    public final String appendUtmParams(String url) {
        if (!TextUtils.isEmpty(url) && FinPayTask.getInstance().getPayParams() != null) {
            AbsParams absParams = FinPayTask.getInstance().getPayParams();
            StringBuilder sb = new StringBuilder(url);
            if (!url.contains("?")) {
                sb.append("?");
            }

            if (sb.charAt(sb.length() - 1) != '?') {
                sb.append("&");
            }
            FinPayUtmInfo utmInfo = absParams.getUtmInfo();
            if (utmInfo != null) {
                sb.append("utmSource=");
                sb.append(utmInfo.getUtmSource());
                sb.append("&utmMedium=");
                sb.append(utmInfo.getUtmMedium());
                sb.append("&utmCampaign=");
                sb.append(utmInfo.getUtmCampaign());
                sb.append("&channelId=");
                sb.append(utmInfo.getChannelId());
            }
            return sb.toString();
        }
        return url;
    }

}

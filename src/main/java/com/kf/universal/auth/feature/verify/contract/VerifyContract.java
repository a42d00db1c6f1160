/*
 * Contract between a verification screen and its presenter. The view exposes its context, fragment
 * and activity, and shows loading, verification info, tips, errors and messages, or closes itself.
 * The presenter handles channel selection and enabling, signing, sending and checking verify
 * codes, activity results, and starting a verification with a callback.
 */
package com.kf.universal.auth.feature.verify.contract;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.server.bean.SignInfo;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;

public interface VerifyContract {

    interface View {
        Context getContext();

        Fragment getFragment();

        /**
         * May return null, so callers must check before using the activity.
         */
        @Nullable
        FragmentActivity getFragmentActivity();

        void showLoading();

        void hideLoading();

        void close();

        void showVerifyInfo(VerifyBean verifyBean);

        void showTip(String tip);

        void showError(int errno, String errmsg);

        void showMessage(int type, String message);
    }

    interface Presenter {
        void selectIndex(int selectIndex);

        void signIn(SignInfo signInfo, int channelId);

        void sendVerifyCode(int thirdToken);

        void verifyCode(String code);

        void handleResult(int requestCode, int resultCode, String data);

        void startVerify(VerifyParam param, VerifyCallback callback);

        boolean isSelectionValid();

        void setChannelEnabled(int channelId, boolean enable);
    }
}

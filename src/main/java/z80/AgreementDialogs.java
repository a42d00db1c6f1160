/*
 * Shows or signs a user agreement when a caller of the agreement request service asks for it.
 * requestAgreement takes the current FragmentActivity and fails at once if that activity is
 * unavailable. Otherwise it shows a dialog for a protocol not yet agreed, or signs straight away
 * for one already agreed. Signing goes through a SignAgreementViewModel scoped to that activity.
 * Results reach the caller only through the callback's onAgreed, onFailed, onRefused and onShown.
 */
package z80;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.sdk.business.api.AgreementRequests;
import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.tools.utils.AppUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.app.providerdelegate.viewmodel.SignAgreementViewModel;
import com.peltelin.driver.ui.AgreementDialog;
import com.peltelin.driver.ui.MapSettingCallbacks;

import kotlin.Unit;

@registry.ServiceImpl({AgreementRequests.class})
public class AgreementDialogs implements AgreementRequests {
    // Forwards the sign result of an already agreed protocol to the callback.
    public static Unit handleSignResult(AgreementRequests.AgreementCallback callback, Boolean agreed) {
        // The Boolean result is unboxed here: true maps to onAgreed and false to onFailed. Unit is
        // returned to fit the Kotlin function type of the sign callback.
        if (agreed) {
            callback.onAgreed();
        } else {
            callback.onFailed();
        }
        return Unit.INSTANCE;
    }

    public final void showAgreementDialog(FragmentActivity activity,
            @NonNull AgreementRequests.AgreementInfo protocol,
            @NonNull AgreementRequests.AgreementCallback callback) {
        // The dialog texts are copied field by field from the protocol into a DialogModel, and the
        // model is then set on the dialog.
        AgreementDialog dialog = new AgreementDialog(activity);
        AgreementDialog.DialogModel dialogModel = new AgreementDialog.DialogModel();
        dialogModel.title = protocol.title;
        dialogModel.content = protocol.content;
        dialogModel.linkText = protocol.linkText;
        dialogModel.privacyLinkText = protocol.privacyLinkText;
        dialogModel.agreeBtnText = protocol.agreeButton;
        dialogModel.disagreeBtnText = protocol.refuseButton;
        dialog.setModel(dialogModel);
        dialog.setLinkClickListener(new MapSettingCallbacks() {
            @Override // com.peltelin.driver.ui.MapSettingCallbacks
            public void onLinkClick() {
                // When the link url is empty, the click does nothing rather than open an empty
                // route.
                if (!TextUtil.isEmpty(protocol.linkUrl)) {
                    SchemeRouter.getInstance().openUrl(activity, protocol.linkUrl);
                }
            }

            @Override // com.peltelin.driver.ui.MapSettingCallbacks
            public void onPrivacyLinkClick() {
                if (!TextUtil.isEmpty(protocol.privacyLinkUrl)) {
                    SchemeRouter.getInstance().openUrl(activity, protocol.privacyLinkUrl);
                }
            }
        });
        dialog.setButtonListener(new KfDialog.OnButtonClickListener() {
            // Closes the dialog only when signing succeeded.
            public static Unit handleConfirmResult(AgreementDialog agreementDialog,
                    AgreementRequests.AgreementCallback agreementCallback, Boolean agreed) {
                // On failure the dialog stays open with its listeners still set, so the agree
                // button can be pressed again and each attempt reports its own result.
                if (agreed) {
                    agreementDialog.dismiss();
                    agreementCallback.onAgreed();
                } else {
                    agreementCallback.onFailed();
                }
                return Unit.INSTANCE;
            }

            @Override // com.didi.sdk.business.view.dialog.KfDialog.OnButtonClickListener
            public void confirm() {
                // ViewModelProvider keyed on the activity returns the same view model instance for
                // repeated confirms within that activity.
                SignAgreementViewModel viewModel = new ViewModelProvider(activity).get(SignAgreementViewModel.class);
                AgreementRequests.AgreementInfo info = protocol;
                viewModel.signAgreement(info.scene, info.docId,
                        agreed -> handleConfirmResult(dialog, callback, agreed));
            }

            @Override // com.didi.sdk.business.view.dialog.KfDialog.OnButtonClickListener
            public void cancel() {
                // Refusing makes no sign call: the dialog closes and onRefused fires at once.
                dialog.dismiss();
                callback.onRefused();
            }
        });
        dialog.show();
        // onShown fires right after show, before any button result can arrive.
        callback.onShown();
    }

    @Override // com.didi.sdk.business.api.AgreementRequests
    public void requestAgreement(@NonNull AgreementRequests.AgreementInfo protocol,
            @NonNull AgreementRequests.AgreementCallback callback) {
        // A current activity that is not a FragmentActivity counts as unavailable.
        android.app.Activity current = BusinessContext.getInstance().getCurrentActivity();
        FragmentActivity activity = current instanceof FragmentActivity ? (FragmentActivity) current : null;
        // When the activity is reported unavailable, the request ends in onFailed and nothing is
        // shown.
        if (AppUtil.isActivityUnavailable(activity)) {
            callback.onFailed();
            return;
        }
        if (!protocol.agreed) {
            showAgreementDialog(activity, protocol, callback);
            return;
        }
        // An already agreed protocol skips the dialog and onShown. It is signed without any UI,
        // and handleSignResult forwards the result.
        new ViewModelProvider(activity).get(SignAgreementViewModel.class)
                .signAgreement(protocol.scene, protocol.docId, agreed -> handleSignResult(callback, agreed));
    }
}

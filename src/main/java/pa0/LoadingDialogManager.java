/*
 * Keeps at most one LoadingDialog for a context and tracks whether it is up. Each show call
 * dismisses and drops any current dialog, then builds a fresh one, so the text and theme are never
 * reused. isShowing becomes true after a show and false on dismiss() or when the user cancels.
 */
package pa0;

import android.content.Context;
import android.content.DialogInterface;

import com.peltelin.driver.R;

public class LoadingDialogManager {

	public LoadingDialog dialog;
	public Context context;
	public boolean isShowing = false;

	public LoadingDialogManager(Context context) {
		this.context = context;
	}

	public boolean isShowing() {
		return isShowing;
	}

	// reset after cancel
	public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			isShowing = false;
		}
	};

	public void showLoading(boolean isCanCancel) {
		try {
			showLoading(isCanCancel, context.getString(R.string.hh_main_driver_sdk_loading));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showLoading(boolean isCanCancel, String message) {
		try {
			// Replacing the old dialog rather than reusing it lets each call pick its own message.
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			dialog = new LoadingDialog(context);
			dialog.setOnCancelListener(cancelListener);
			dialog.showMessage(isCanCancel, message);
			isShowing = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismiss() {
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {
		}
		// Cleared even when dismissing throws, so the manager never keeps a dead dialog or a stale
		// flag.
		dialog = null;
		isShowing = false;
	}

	public void showLoadingWithoutDim(boolean canCancel, String message) {
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			// Same flow as showLoading, but with a theme that has no dimmed background.
			dialog = new LoadingDialog(context, R.style.LoadingDialogWithoutDim);
			dialog.setOnCancelListener(cancelListener);
			dialog.showMessage(canCancel, message);
			isShowing = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

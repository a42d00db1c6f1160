/*
 * A modal spinner dialog with an optional text line under it. Both constructors inflate the
 * progress layout and cache the message view. showMessage sets cancelability, hides the text line
 * when the message is empty, and shows the dialog. Any exception while showing is printed and
 * swallowed.
 */
package pa0;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;

public class LoadingDialog extends Dialog {

	public Context context;
	public TextView messageTextView;
	
	public LoadingDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
		initView();
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initView();
	}

	public void showLoading(boolean isCanCancel) {
		showMessage(isCanCancel, this.context.getString(R.string.hh_main_driver_sdk_loading));
	}

	/**
	 * The context given to the constructor is used for inflation, so it must already be set when
	 * this runs.
	 */
	public final void initView() {
		View messageView = View.inflate(this.context, R.layout.hh_main_driver_sdk_ride_ex_progress_dialog_layout, null);
		super.setContentView(messageView);
		messageTextView = (TextView) messageView.findViewById(R.id.tv_msg);
	}

	public void showMessage(boolean isCanCancel, String message) {
		try {
			setCancelable(isCanCancel);
			// An empty message hides the text line entirely rather than leaving a blank gap.
			if (TextUtil.isEmpty(message)) {
				messageTextView.setVisibility(View.GONE);
			} else {
				messageTextView.setVisibility(View.VISIBLE);
				messageTextView.setText(message);
			}
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * The app-update dialog, built on CommonDialog, with the update layout in its content area. It
 * starts non-cancelable with a ring progress bar whose maximum is 100. Callers switch between the
 * idle download-icon view (showDownloadState) and the progress view (showDownloading), feed
 * progress through setProgress, and close with removeDialog, which also drops the button
 * listeners.
 */
package pa0;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.tools.widgets.RingProgressBar;
import com.peltelin.driver.R;
import com.peltelin.driver.util.StringUtil;

public class UpdateDialog extends CommonDialog {
    public static final int MAX_PROGRESS = 100;
    public LinearLayout progressLayout;
    public EditText messageEditText;
    public ImageView downloadIcon;
    public RingProgressBar progressBar;
    public TextView progressValue;
    public TextView titleView;
    public UpdateDialog(Context context) {
        super(context);
        // This runs after CommonDialog has built the base layout, because CommonDialog's own
        // initViews is private and runs first in super(context).
        initViews();
    }

    public final void initViews() {
        // Must run before the lookups below, since their views only exist once the update layout
        // has been added to the content area.
        super.setContentLayout(R.layout.hh_main_update_dialog_layout);
        downloadIcon = findViewById(R.id.update_dialog_download_icon);
        progressBar = findViewById(R.id.update_dialog_progress_bar);
        progressLayout = findViewById(R.id.update_dialog_progress);
        progressValue = findViewById(R.id.update_dialog_progress_value);
        titleView = findViewById(R.id.update_dialog_title);
        messageEditText = findViewById(R.id.update_dialog_msgs_et);
        // The message field is an EditText used for display; hiding the cursor keeps it looking
        // like plain text.
        messageEditText.setCursorVisible(false);
        setCancelable(false);
        progressBar.setmMax(MAX_PROGRESS);
    }

    /**
     * 关闭UpdateDialog页面
     */
    public void removeDialog() {
        // Dismisses first, then clears both listeners so no click can reach them afterwards; any
        // exception is logged, not thrown.
        try {
            dismiss();
            submitButton.setOnClickListener(null);
            cancelButton.setOnClickListener(null);
        } catch (Exception e) {
            AppLogger.l().d("removeDialog-exception");
        }
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void showDownloading() {
        downloadIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        // While downloading, the cancel button is turned into a status label via setButtonTips.
        setButtonTips(StringUtil.getString(getContext(),R.string.hh_main_txt_upgrade_percent));
    }

    public void showDownloadState() {
        downloadIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

    }

    /**
     * 注意：这个方法只会出现在UpdateDialog中
     * @param text
     */
    public void setButtonTips(String text){
        // Turns the cancel button into a non-clickable label in the loading color and hides the
        // submit button and separator, leaving one full-width label in the button row.
        cancelButton.setText(text);
        cancelButton.setTextColor(getContext().getResources().getColor(R.color.hh_main_color_update_dialog_loading));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setClickable(false);
        cancelButton.setBackgroundResource(R.drawable.hh_main_dialog_button_selector);
        submitButton.setVisibility(View.GONE);
        buttonSeparator.setVisibility(View.GONE);
    }

    /**
     * 设置进度条百分比数值
     * @param max
     * @param value
     */
    public void setProgress(int max, int value) {
        // Converts value out of max to a whole percentage; e.g. max 2048, value 512 gives 0.25
        // times 100, which is 25. The double division means max 0 gives Infinity (cast to
        // Integer.MAX_VALUE, then capped) or NaN (cast to 0), not an exception.
        int progressValue = (int) (value * 1.0 / max * 100);
        // Values above max would go past 100, so the result is capped to match MAX_PROGRESS.
        if (progressValue > 100) {
            progressValue = 100;
        }
        progressBar.setProgress(progressValue);
        this.progressValue.setText(String.valueOf(progressValue));
    }

    /**
     * 1. 设置更新文案
     * @param message
     */
    public void setMessageText(String message) {
        messageEditText.setVisibility(View.VISIBLE);
        messageEditText.setText(message);
    }

}

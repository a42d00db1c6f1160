/*
 * Shows a bottom dialog that hosts the base class's picker view and confirms or dismisses the
 * selection. Its header takes one of two styles, chosen from the picker mode in DialogSettings
 * each time the view is set up. A title or message given before setup is stored in the fields and
 * applied when `initView` runs. Once the views exist, the setters write straight to the title bar.
 * Confirming always reports the selection first and then closes the dialog.
 */
package timepicker;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.TimePickerMode;
import com.didi.sdk.view.picker.BasePickerDialog;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import kv.DialogSettings;

/**
 * 分钟时间选择器
 */
public class LocalGlobalTimePicker<T extends PickerItem> extends BasePickerDialog<T> {

    public CommonPopupTitleBar titleBar;
    public CharSequence title;
    public String message;

    @Override
    public int getLayoutResId() {
        return R.layout.picker_local_global;
    }

    @Override
    public void onSetupView() {
        super.onSetupView();
        initView(rootView);

    }

    /**
     * Needs `pickerView` and the layout's ids to exist. A stored title goes to both the popup
     * title bar and the second title text, so either header style shows it.
     */
    private void initView(View container) {
        titleBar = (CommonPopupTitleBar) container.findViewById(R.id.title_bar);
        TextView titleText = container.findViewById(R.id.title_bar2);
        View rootLayout = container.findViewById(R.id.rl_root);
        View containertitle_bar = container.findViewById(R.id.containertitle_bar);

        if (title != null) {
            titleBar.setTitle(title.toString());
            titleText.setText(title.toString());
        }

        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        // Both confirm controls and both close controls are wired whichever style is visible,
        // because the mode only changes visibility.
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
        container.findViewById(R.id.imageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tv_confirm2 = container.findViewById(R.id.tv_confirm2);

        // Global mode hides the popup title bar and shows the alternate header with its own
        // confirm text. Any other mode does the reverse, and each style has its own background.
        if (DialogSettings.getInstance().getConfig().getPickerMode() == TimePickerMode.Global) {
            titleBar.setVisibility(View.GONE);
            tv_confirm2.setVisibility(View.VISIBLE);
            containertitle_bar.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundResource(R.drawable.globalcommon_dialog_bg_shape);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            tv_confirm2.setVisibility(View.GONE);
            containertitle_bar.setVisibility(View.GONE);
            rootLayout.setBackgroundResource(R.drawable.common_dialog_bg);
        }
        container.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The picker view from the base class is placed into this frame. It can have only one
        // parent, so setup should run once per view.
        FrameLayout frameLayout = (FrameLayout) container.findViewById(R.id.time_picker);
        frameLayout.addView(pickerView);
    }


    /**
     * The selection is reported before dismissing, so listeners get the value while the dialog
     * still exists.
     */
    public final void confirmSelection() {
        notifySelected();
        dismiss();
    }

    /**
     * Before setup the value is only stored. After setup it goes straight to the popup title bar,
     * not the second title text. If the value is null after setup, the null is stored instead.
     */
    public void setTitle(CharSequence title) {
        if (titleBar != null && title != null) {
            titleBar.setTitle(title.toString());
        } else {
            this.title = title;
        }
    }

    /**
     * Follows the same rule as `setTitle`. An empty message after setup is stored rather than
     * shown.
     */
    public void setMessage(String message) {
        if (titleBar != null && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        } else {
            this.message = message;
        }
    }
}

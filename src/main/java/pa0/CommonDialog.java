/*
 * A reusable dialog built on one fixed layout: a title area, a content area and a cancel/submit
 * button pair. The title and icon areas start hidden, and each setter reveals the part it fills.
 * setCancelButton and setOkButton fall back to plain dismissal when given no listener. addContent
 * puts views into the content area. onStart can widen the window to the screen width, and
 * showSafely sets cancelability and shows the dialog while swallowing any exception.
 */
package pa0;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.util.ScreenScaleUtil;

/**
 * 通用Dialog，使用构造函数，setTitleText方法设置标题，setCancelButton方法设置取消按钮，setOkButton方法设置确定按钮。
 */
public class CommonDialog extends Dialog {
    /**
     * Read only in onStart, so it must be set before the dialog is shown to affect the width.
     */
    public boolean fillScreenWidth;
    public TextView titleTextView;
    public LinearLayout messageLayout;
    public RelativeLayout contentLayout;
    public Button cancelButton;
    public Button submitButton;
    public View buttonSeparator;

    public View titleLayout;
    public ImageView titleBgImage;
    public FrameLayout iconTitleLayout;
    public View iconTitleBg;
    public ImageView titleIcon;
    public View iconView;

    /**
     * initViews is private, so a subclass that declares its own initViews does not replace this
     * call; both run.
     */
    public CommonDialog(Context context) {
        super(context, R.style.Dialog);
        initViews();
    }

    /**
     * Loads the shared layout and caches its views; the title layout, icon view and icon-title
     * layout are hidden here and stay hidden until a caller shows them.
     */
    private void initViews() {
        super.setContentView(R.layout.hh_main_driver_sdk_ride_ex_dialog_layout);
        titleLayout = findViewById(R.id.layout_title);
        titleLayout.setVisibility(View.GONE);
        titleTextView = findViewById(R.id.title_tv);
        iconView = findViewById(R.id.ivIcon);
        iconView.setVisibility(View.GONE);
        titleIcon = findViewById(R.id.ivIconTitle);
        iconTitleLayout = findViewById(R.id.iconTitleLayout);
        iconTitleLayout.setVisibility(View.GONE);
        iconTitleBg = findViewById(R.id.iconTitlebg);

        messageLayout = findViewById(R.id.msg_layout);
        contentLayout = findViewById(R.id.layout_content);
        buttonSeparator = findViewById(R.id.item_btn_sep);
        titleBgImage = findViewById(R.id.imgTitleBg);
        submitButton = findViewById(R.id.submit_btn);

        cancelButton = findViewById(R.id.cancel_btn);
    }


    /**
     * 设置Title
     *
     * @param titleId
     */
    public void setTitleRes(int titleId) {
        setTitleText(getContext().getString(titleId));
    }

    /**
     * 设置Title
     */
    public void setTitleText(String title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleTextView.setText(title);
    }

    /**
     * 设置Content
     *
     * @param layout
     */
    public void setContentLayout(int layout) {
        // Inflated with a null root, so the layout's own root layout params are dropped;
        // addContent supplies full-width, wrap-height params instead.
        addContent(getLayoutInflater().inflate(layout, null));
    }

    public void setCancelButton(String cancelString, final View.OnClickListener listener) {
        cancelButton.setText(cancelString);
        cancelButton.setVisibility(View.VISIBLE);
        buttonSeparator.setVisibility(View.VISIBLE);
        // The submit button switches to this background only once a cancel button is shown, giving
        // the two-button look; a dialog with only an OK button keeps its layout default.
        submitButton.setBackgroundResource(R.drawable.hh_main_driver_sdk_dialog_button_ok_selector);
        // With a null listener the button just closes the dialog, so it never stays visible
        // without an action.
        if (listener != null) {
            cancelButton.setOnClickListener(listener);
        } else {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void setCancelButton(int cancelID, final View.OnClickListener listener) {
        this.setCancelButton(getContext().getString(cancelID), listener);
    }

    public void setOkButton(String okString, View.OnClickListener listener) {
        submitButton.setText(okString);
        submitButton.setVisibility(View.VISIBLE);
        // Same fallback as the cancel button: a null listener means a click only dismisses.
        if (listener != null) {
            submitButton.setOnClickListener(listener);
        } else {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void setOkButton(int okID, final View.OnClickListener listener) {
        this.setOkButton(getContext().getString(okID), listener);
    }

    public void addContent(View message) {
        // A view that already has a parent cannot be added again, so it is detached first by
        // clearing every child of that old parent.
        if (message != null && message.getParent() != null) {
            ((ViewGroup) message.getParent()).removeAllViews();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each call adds another child; earlier content is not removed.
        contentLayout.addView(message, params);
    }

    public LinearLayout getMessageLayout() {
        return messageLayout;
    }

    public ImageView getTitleBgImage() {
        return titleBgImage;
    }

    public FrameLayout getIconTitleLayout(){
        return iconTitleLayout;
    }
    /***
     *
     * 将对话框的宽度缩放至全屏
     *
     * @param fillScreenWidth
     *
     */
    public void setFillScreenWidth(boolean fillScreenWidth) {
        this.fillScreenWidth = fillScreenWidth;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the window width set here is the one in effect; e.g. on a
        // 1080-pixel-wide screen the dialog becomes 1080 wide.
        if (fillScreenWidth) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenScaleUtil.getScreenWidth();
            getWindow().setAttributes(params);
        }
    }

    /**
     * 一个safe的dialog show方法
     * @param cancelable
     */
    public void showSafely(boolean cancelable) {
        // Any exception from setCancelable or show, such as a failure to add the window, is
        // printed and dropped, so the caller gets no error and the dialog just does not appear.
        try {
            setCancelable(cancelable);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

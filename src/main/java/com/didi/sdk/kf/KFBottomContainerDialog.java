/*
 * Bottom dialog whose layout is filled from a DialogParams object that callers build through
 * Builder and attach in create. In initView, the root background is chosen from the background
 * enum, the views are looked up, the close button is wired, and bindContent copies the texts, the
 * custom content view and the buttons into them. A text view changes only when its value is
 * non-empty, and a button with empty text is hidden. After the base class handles onDismiss, the
 * dismiss listener from the params is called.
 */
package com.didi.sdk.kf;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

import dialog.BaseDialog;

/**
 * KF sdk 底部自定义内容弹窗
 *
 */
public class KFBottomContainerDialog extends BaseDialog {

    /**
     * Set by reference in setParams. A dialog made by Builder.create holds the builder's own
     * params object, so later setter calls on that builder also change this dialog.
     */
    public DialogParams params;

    /**
     * These view fields are null until initView looks them up in rootView.
     */
    public FrameLayout container;// 容器
    public TextView titleTagView, titleView, subtitleView, contentView;// title标签，title，subtitle，content
    public Button leftButton, rightButton;// 左右两个按钮


    /**
     * Defaults: both buttons dismiss on click, the background is white, and title and subtitle get
     * two lines each. All texts, views and listeners start null.
     */
    public static class DialogParams {

        public FrameLayout.LayoutParams contentViewLp;

        public View contentView;// 内容View

        public CharSequence title,subtitle,content;// title, subtitle, 提示内容

        public String titleTag;// title标签

        public String leftBtnText, rightBtnText;// 左右按钮文案

        public View.OnClickListener leftBtnClick;// 左按钮点击事件

        public DialogInterface.OnDismissListener onDismissListener;// dialog 消失事件

        public View.OnClickListener rightBtnClick;// 右按钮点击事件

        public View.OnClickListener closeBtnClick; // close按钮点击事件

        public Boolean isLeftBtnDismiss = true;// 点击左按钮后是否关闭弹窗

        public Boolean isRightBtnDismiss = true;// 点击右按钮后是否关闭弹窗

        public BackgroundEnum background = BackgroundEnum.WHITE;// 背景可选颜色枚举

        public int titleMaxLine = 2;// title最大行数

        public int subTitleMaxLine = 2;// subtitle最大行数
    }

    /**
     * Each setter writes into one DialogParams and returns the builder for chaining. create can be
     * called more than once, and every dialog made that way shares the same params object.
     */
    public static class Builder {

        public DialogParams params;

        public Builder() {
            params = new DialogParams();
        }

        public Builder setSubTitleMaxLine(int subTitleMaxLine) {
            params.subTitleMaxLine = subTitleMaxLine;
            return this;
        }

        public Builder setLeftButton(String leftBtnText, View.OnClickListener leftBtnClick) {
            params.leftBtnText = leftBtnText;
            params.leftBtnClick = leftBtnClick;
            return this;
        }

        public Builder setBackground(BackgroundEnum background) {
            params.background = background;
            return this;
        }

        /**
         * Passes no layout params, so bindContent falls back to full width with wrap-content
         * height.
         */
        public Builder setContentView(View contentView) {
            return setContentView(contentView, null);
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.onDismissListener = listener;
            return this;
        }

        public Builder setTitleMaxLine(int titleMaxLine) {
            params.titleMaxLine = titleMaxLine;
            return this;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentViewLp) {
            params.contentView = contentView;
            params.contentViewLp = contentViewLp;
            return this;
        }

        public Builder setRightButton(String rightBtnText, View.OnClickListener rightBtnClick) {
            params.rightBtnText = rightBtnText;
            params.rightBtnClick = rightBtnClick;
            return this;
        }

        public Builder setSubtitle(CharSequence subtitle) {
            params.subtitle = subtitle;
            return this;
        }

        public KFBottomContainerDialog create() {
            KFBottomContainerDialog dialog = new KFBottomContainerDialog();
            dialog.setParams(params);
            return dialog;
        }

        public Builder setCloseBtnClick(View.OnClickListener closeBtnClick) {
            params.closeBtnClick = closeBtnClick;
            return this;
        }

        public Builder setContent(CharSequence content) {
            params.content = content;
            return this;
        }

        public Builder setRightBtnDismiss(Boolean isRightBtnDismiss) {
            params.isRightBtnDismiss = isRightBtnDismiss;
            return this;
        }

        public Builder setTitleTag(String titleTag) {
            params.titleTag = titleTag;
            return this;
        }

        public Builder setLeftBtnDismiss(Boolean isLeftBtnDismiss) {
            params.isLeftBtnDismiss = isLeftBtnDismiss;
            return this;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.kf_bottom_container_dialog;
    }

    /**
     * params must be set before this runs, because the background switch and the max-line calls
     * read it directly. An IllegalStateException thrown while setting the background is printed
     * and skipped, so the views below are still bound.
     */
    @Override
    public void initView() {
        try {
            switch (params.background) {
                case WHITE:
                    rootView.setBackground(getResources().getDrawable(R.drawable.kf_bg_white_top_corner_16dp));
                    break;
                case F5F5F5:
                    rootView.setBackground(getResources().getDrawable(R.drawable.kf_bg_f5f5f5_top_corner_16dp));
                    break;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        titleView = rootView.findViewById(R.id.dialog_title);
        titleView.setMaxLines(params.titleMaxLine);
        contentView = rootView.findViewById(R.id.dialog_content);
        titleTagView = rootView.findViewById(R.id.dialog_title_tag);
        subtitleView = rootView.findViewById(R.id.dialog_subtitle);
        subtitleView.setMaxLines(params.subTitleMaxLine);
        container = rootView.findViewById(R.id.dialog_container);
        leftButton = rootView.findViewById(R.id.dialog_btn_left);
        rightButton = rootView.findViewById(R.id.dialog_btn_right);
        // The dialog is dismissed first, and then the optional close callback runs.
        rootView.findViewById(R.id.dialog_close).setOnClickListener(view -> {
            dismiss();
            if (params.closeBtnClick != null) {
                params.closeBtnClick.onClick(view);
            }
        });
        bindContent();
    }

    /**
     * When a value is empty, its view keeps the layout's own text and visibility. The subtitle,
     * tag and content views are made visible only when set. The title's text is set without
     * changing its visibility.
     */
    private void bindContent() {
        if (params == null) {
            return;
        }
        if (!TextUtils.isEmpty(params.title)) {
            titleView.setText(params.title);
        }
        if (!TextUtils.isEmpty(params.subtitle)) {
            subtitleView.setText(params.subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.titleTag)) {
            titleTagView.setText(params.titleTag);
            titleTagView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.content)) {
            contentView.setText(params.content);
            contentView.setVisibility(View.VISIBLE);
        }
        // Android lets a view have only one parent, so the content view is detached from any
        // earlier parent first, such as a dialog built earlier from the same params. The container
        // is emptied first, so binding again does not stack views.
        if (params.contentView != null) {
            container.removeAllViews();
            ViewGroup parent = (ViewGroup) params.contentView.getParent();
            View child = params.contentView;
            if (parent != null) {
                parent.removeView(child);
            }
            FrameLayout.LayoutParams lp = params.contentViewLp;
            if (lp == null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the content fills the width and
                // takes only the height it needs.
                lp = new FrameLayout.LayoutParams(-1, -2);
            }
            container.addView(params.contentView, lp);
        }
        bindButton(leftButton, params.leftBtnText, params.leftBtnClick, params.isLeftBtnDismiss);
        bindButton(rightButton, params.rightBtnText, params.rightBtnClick,params.isRightBtnDismiss);
    }

    /**
     * Same as bindButton, with the dialog always dismissed on click.
     */
    public final void bindDefaultButton(Button btn, String text, View.OnClickListener listener) {
        bindButton(btn, text, listener, true);
    }

    /**
     * Null or empty text sets the button to GONE, so it takes no space, and any earlier click
     * listener stays on it. Otherwise a click first dismisses when isDismiss is true, then calls
     * the listener if one was given.
     */
    public final void bindButton(Button btn, String text, View.OnClickListener listener, Boolean isDismiss) {
        if (TextUtils.isEmpty(text)) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(text);
            btn.setOnClickListener(view -> {
                if (isDismiss) {
                    this.dismiss();
                }
                if (listener != null) {
                    listener.onClick(view);
                }
            });
        }
    }

    public void setParams(DialogParams params) {
        this.params = params;
    }

    /**
     * The base class runs first, then the caller's listener, so closing through the close button
     * or through an auto-dismissing button reaches the caller in the same way.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params.onDismissListener != null) {
            params.onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Selects which rounded-top drawable initView puts on the root view.
     */
    public enum BackgroundEnum {
        WHITE, F5F5F5
    }
}

/*
 * Holds mutable styling values for dialogs and toasts: colors, paddings, icon size, spacing,
 * offset, gravity, line count, a time-picker mode, an optional toast style and step counters.
 * Every field is public, so callers may assign it directly or through the matching getter and
 * setter, and nothing checks or copies the values. DialogSettings holds one instance and fills its
 * text and highlight colors in initContext.
 */
package kv;

import com.didi.sdk.util.DataEntity;
import com.didi.sdk.view.TimePickerMode;

public  class DialogConfig {

    /**
     * This and textColor stay zero until DialogSettings.initContext writes resource colors; a
     * config swapped in later through setConfig keeps whatever it was given.
     */
    public int highlightColor  = 0;
    public int textColor  = 0;
    public int contentPadding  = 0;
    public int messagePadding  = 0;
    public int iconSize  = 0;
    public int spacing  = 0;
    public int offset  = 0;
    /**
     * Created with each config; since Step is an inner class, this construction ties it to this
     * DialogConfig.
     */
    public Step stepSettings  = new Step();
    /**
     * Defaults to 2, unlike the int fields above, which start at zero.
     */
    public int lineCount = 2;
    public int gravity  = 0;
    /**
     * Starts as Normal rather than null.
     */
    public TimePickerMode pickerMode = TimePickerMode.Normal;
    /**
     * Has no initializer, so getToastStyle returns null until a style is set.
     */
    public ToastStyle toastStyle;

    public ToastStyle getToastStyle() {
        return toastStyle;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setStepSettings(Step stepSettings) {
        this.stepSettings = stepSettings;
    }

    public TimePickerMode getPickerMode() {
        return pickerMode;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPickerMode(TimePickerMode pickerMode) {
        this.pickerMode = pickerMode;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setContentPadding(int contentPadding) {
        this.contentPadding = contentPadding;
    }

    public Step getStepSettings() {
        return stepSettings;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setMessagePadding(int messagePadding) {
        this.messagePadding = messagePadding;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public void setToastStyle(ToastStyle toastStyle) {
        this.toastStyle = toastStyle;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMessagePadding() {
        return messagePadding;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public int getContentPadding() {
        return contentPadding;
    }

    /**
     * Static nested, so it can be created without any DialogConfig, unlike Step.
     */
    public static class ToastStyle {
        public int toastBackground;
        public DataEntity dataEntity;
        /**
         * Starts at -1, while the other toast fields start at zero or null.
         */
        public int toastYoffset = -1;

        public int getToastBackground() {
            return toastBackground;
        }

        public void setDataEntity(DataEntity dataEntity) {
            this.dataEntity = dataEntity;
        }

        public void setToastBackground(int toastBackground) {
            this.toastBackground = toastBackground;
        }

        public DataEntity getDataEntity() {
            return dataEntity;
        }

        public int getToastYoffset() {
            return toastYoffset;
        }

        public void setToastYoffset(int toastYoffset) {
            this.toastYoffset = toastYoffset;
        }
    }

    /**
     * Inner class: code outside DialogConfig needs an existing config, as in config.new Step(), to
     * create one.
     */
    public class Step {
        public int total  = 0;
        public int step  = 0;
        /**
         * Has no initializer, but as an int field it still starts at zero.
         */
        public int position;

        public int getTotal() {
            return total;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPosition() {
            return position;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }
}

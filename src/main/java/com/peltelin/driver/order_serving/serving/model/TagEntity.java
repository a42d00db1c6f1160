/*
 * Holds one tag's display attributes, filled from JSON by Gson through the SerializedName keys,
 * and hands them to tag rendering through the TagDisplayable accessors. Most accessors return a
 * field as-is, possibly null. optBackgroundColors is the only one that derives its value, choosing
 * a two-color gradient, a single color or nothing.
 */
package com.peltelin.driver.order_serving.serving.model;

import tag.TagDisplayable;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtil;

import org.jetbrains.annotations.Nullable;

public class TagEntity implements TagDisplayable {

    /**
     * Read from the "tag_icon_url" key and returned by optIconUrl.
     */
    @SerializedName("tag_icon_url")
    public String iconUrl;

    /**
     * 文案
     */
    @SerializedName("text")
    public String text;

    /**
     * 文字颜色
     */
    @SerializedName("text_color")
    public String textColor;
    /**
     * 背景颜色
     */
    @SerializedName("background_color")
    public String backgroundColor;

    /**
     * 背景颜色-开始
     */
    @SerializedName("background_color_start")
    public String backgroundColorStart;

    /**
     * 背景颜色-结束
     */
    @SerializedName("background_color_end")
    public String backgroundColorEnd;

    /**
     * Read from the "highlight_text_color" key, returned by optHighlightTextColor and not included
     * in toString.
     */
    @SerializedName("highlight_text_color")
    public String highlightTextColor;


    @Nullable
    @Override
    public String optHighlightTextColor() {
        return highlightTextColor;
    }

    @Nullable
    @Override
    public String[] optBackgroundColors() {
        // The gradient pair is used only when both ends are non-empty; with a start color set but
        // an empty end, control falls through to the single backgroundColor and a one-element
        // array.
        if (!StringUtil.isEmpty(backgroundColorStart) && !StringUtil.isEmpty(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        }
        if (!StringUtil.isEmpty(backgroundColor)) {
            return new String[]{backgroundColor};
        }
        // Returns null rather than an empty array when no color is set, so callers must check for
        // null.
        return null;
    }

    @Nullable
    @Override
    public String optIconUrl() {
        return iconUrl;
    }

    @Nullable
    @Override
    public String optText() {
        return text;
    }

    @Nullable
    @Override
    public String optTextColor() {
        return textColor;
    }

    /**
     * Builds a debug string with every field except highlightTextColor, under the label "TagInfo".
     */
    @Override
    public String toString() {
        return "TagInfo{" +
                "iconUrl='" + iconUrl + '\'' +
                ", text='" + text + '\'' +
                ", textColor='" + textColor + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", backgroundColorStart='" + backgroundColorStart + '\'' +
                ", backgroundColorEnd='" + backgroundColorEnd + '\'' +
                '}';
    }
}

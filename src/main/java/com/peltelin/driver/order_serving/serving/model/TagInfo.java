/*
 * Holds a tag's text, colors, icon, background picture, border color and display duration, filled
 * from JSON by Gson. It is Serializable, so it can travel in Java serialization. Tag rendering
 * reads it through the TagDisplayable accessors, which pick a gradient or solid background the
 * same way TagEntity does.
 */
package com.peltelin.driver.order_serving.serving.model;

import tag.TagDisplayable;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtil;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class TagInfo implements Serializable, TagDisplayable {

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
     * icon
     */
    @SerializedName("icon")
    public String icon;

    /**
     * Read from the "backgroud_pic_url" key as spelled; none of the accessors here return it.
     */
    @SerializedName("backgroud_pic_url")
    public String backgroundPicUrl;

    /**
     * Read from the "border_color" key; none of the accessors here return it.
     */
    @SerializedName("border_color")
    public String borderColor;

    //默认为10000
    @SerializedName("expire_time")
    public int expireTime = FREE_COMMISSION_SHOW_DURATION;

    /**
     * A compile-time constant, so expireTime can use it before this declaration; when the JSON has
     * no expire_time, Gson keeps that default because it builds the object through the no-argument
     * constructor.
     */
    public static final int FREE_COMMISSION_SHOW_DURATION = 10000;

    @Nullable
    @Override
    public String[] optBackgroundColors() {
        // Both ends must be non-empty for the gradient; otherwise a non-empty backgroundColor
        // gives a one-element array, and with nothing set the result is null.
        if (!StringUtil.isEmpty(backgroundColorStart) && !StringUtil.isEmpty(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        }
        if (!StringUtil.isEmpty(backgroundColor)) {
            return new String[]{backgroundColor};
        }
        return null;
    }

    @Nullable
    @Override
    public String optIconUrl() {
        // The icon comes from the "icon" key here, not "tag_icon_url" as in TagEntity.
        return icon;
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
}

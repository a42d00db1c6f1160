package com.didi.sdk.business.core.home.model;

import com.google.gson.annotations.SerializedName;

/** The home header's reward line: its items and how they are styled. */
public class HomeRewardInfo {

    public static class Data {

        /** One line of the carousel; tapping it opens jumpUrl. */
        public static class RewardItem {
            /**
             * Filled from JSON; each field is null when its key is absent.
             */
            @SerializedName("title")
            public String title;
            /** The text, its parts in {} drawn in highlightedTextColor. */
            @SerializedName("content")
            public String content;
            @SerializedName("jump_url")
            public String jumpUrl;
            /**
             * A string here, while urlType in the index reply is an Integer.
             */
            @SerializedName("jump_url_type")
            public String jumpUrlType;
            @SerializedName("highlighted_text_color")
            public String highlightedTextColor;
            @SerializedName("icon")
            public String icon;
        }

        /** Colours ("#RRGGBB") and background pictures of the carousel. */
        public static class RewardStyle {
            @SerializedName("title_color")
            public String titleColor;
            @SerializedName("content_color")
            public String contentColor;
            /**
             * Either colour may be null when its key is absent.
             */
            @SerializedName("background_color_start")
            public String backgroundColorStart;
            @SerializedName("background_color_end")
            public String backgroundColorEnd;
            /**
             * Picture urls; null when the key is absent.
             */
            @SerializedName("right_background_icon")
            public String rightBackgroundIcon;
            @SerializedName("title_background_icon")
            public String titleBackgroundIcon;
        }
    }
}

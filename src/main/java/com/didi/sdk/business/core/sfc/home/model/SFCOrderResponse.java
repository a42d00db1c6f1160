/*
 * Gson model of one page of carpool orders: data holds the orders and has_more, which tells
 * whether another page follows. Each OrderInfo groups the parts of its card: a RouteInfo with the
 * order id, both addresses and both distances; several TextInfo blocks that each wrap one display
 * text; the shared TagInfo list; and the top-right tag. Missing keys stay null, except has_more, a
 * primitive that defaults to false.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.serving.model.TagInfo;

import java.util.List;
/** A page of carpool orders. */
public class SFCOrderResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("orders")
        public List<OrderInfo> orders;
        @SerializedName("has_more")
        public boolean hasMore;
    }

    /** One order as its card shows it. */
    public static class OrderInfo {
        @SerializedName("route_info")
        public RouteInfo routeInfo;
        @SerializedName("match_info")
        public TextInfo matchInfo;
        @SerializedName("departure_time")
        public TextInfo departureTime;
        @SerializedName("price_info")
        public TextInfo priceInfo;
        @SerializedName("invite_info")
        public TextInfo inviteInfo;
        @SerializedName("tags")
        public List<TagInfo> tags;
        @SerializedName("top_right_tag")
        public TopRightTag topRightTag;
    }

    public static class RouteInfo {
        /**
         * The order id sits in the route block, not at the top level of OrderInfo.
         */
        @SerializedName("order_id")
        public String orderId;
        @SerializedName("from_address")
        public String fromAddress;
        /**
         * Distances arrive as strings, not numbers.
         */
        @SerializedName("from_distance")
        public String fromDistance;
        @SerializedName("to_address")
        public String toAddress;
        @SerializedName("to_distance")
        public String toDistance;
    }

    public static class TextInfo {
        @SerializedName("text")
        public String text;
    }

    /** The tag in the card's top-right corner; colours are "#RRGGBB" strings. */
    public static class TopRightTag {
        /**
         * A boxed Boolean: when the key is absent the value is null, which differs from an
         * explicit false.
         */
        @SerializedName("is_show")
        public Boolean isShown;
        @SerializedName("text")
        public String text;
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("start_color")
        public String startColor;
        @SerializedName("end_color")
        public String endColor;
    }
}

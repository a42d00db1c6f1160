package com.didi.sdk.business.core.home.api;

/** The rows of the home page's list. */
public final class HomeListApi {
    private HomeListApi() {
    }

    /** One row: its type picks the row's holder; data is what the row shows (a HomeMsg for message rows). */
    public static final class Item {
        /**
         * Must have a creator registered in HHHomeListAdapter, or building the row throws.
         */
        public final int type;
        public final Object data;

        public Item(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}

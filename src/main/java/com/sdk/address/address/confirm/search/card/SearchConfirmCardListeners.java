package com.sdk.address.address.confirm.search.card;

import com.sdk.poibase.model.RpcPoi;

/** Listeners of the confirm card. */
public final class SearchConfirmCardListeners {
    private SearchConfirmCardListeners() {
    }

    /** A POI of the card was tapped. */
    public interface ItemClickListener {
        /**
         * rpcPoi may be null when the card has no address yet.
         */
        void onItemClick(RpcPoi rpcPoi);
    }
}

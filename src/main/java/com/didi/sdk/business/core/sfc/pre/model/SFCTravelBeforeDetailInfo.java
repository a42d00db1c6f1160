package com.didi.sdk.business.core.sfc.pre.model;

import java.io.Serializable;

/** A carpool trip's detail before departure, as the map of its detail screen draws it. */
public class SFCTravelBeforeDetailInfo implements Serializable {
    /** Height in px of the detail card over the map, once it is laid out. */
    private int cardHeight;

    /**
     * 0 until setCardHeight is called, so a read before layout gives 0.
     */
    public int getCardHeight() {
        return cardHeight;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }
}

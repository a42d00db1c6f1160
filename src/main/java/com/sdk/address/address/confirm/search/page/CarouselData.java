package com.sdk.address.address.confirm.search.page;

/** State of the page's bottom card carousel: whether the card pads the map, and whether it is expanded. */
public class CarouselData {
    /**
     * Both flags start false.
     */
    private boolean cardPaddingEnabled;
    private boolean cardExpanded;

    public boolean isCardPaddingEnabled() {
        return cardPaddingEnabled;
    }

    public boolean isCardExpanded() {
        return cardExpanded;
    }
}

package com.didi.safety.onesdk.business.model;

/**
 * Stand-in for the identity-check SDK (OneSdk): the capture guide the server sends.
 */
public class GuideResponseResult {

    public static class Card {
        public boolean vertical;

        public boolean isVertical() {
            return vertical;
        }
    }
}

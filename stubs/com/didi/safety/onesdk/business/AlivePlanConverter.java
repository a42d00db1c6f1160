package com.didi.safety.onesdk.business;

/**
 * Stand-in for the identity-check SDK (OneSdk): the liveness plan of a card as the reports number it
 * (the card's own number).
 */
public final class AlivePlanConverter {
    private AlivePlanConverter() {
    }

    public static int convert(int alivePlan) {
        return alivePlan;
    }
}

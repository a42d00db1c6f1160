package com.didi.safety.onesdk.business.model;

/**
 * Stand-in for the identity-check SDK (OneSdk): where the random-position face check asks the
 * face to be.
 */
public class RandomPositionParam {
}

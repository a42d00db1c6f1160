package com.didichuxing.security.eid;

/**
 * Stand-in for the eID (NFC identity card) SDK: the data read from a card.
 */
public class EidData {
}

package com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner;

/**
 * Stand-in for the on-device detection SDK: the box of a detected card, in frame pixels.
 */
public class BankcardDetectBean {
    public int x1;
    public int y1;
    public int x2;
    public int y2;
}

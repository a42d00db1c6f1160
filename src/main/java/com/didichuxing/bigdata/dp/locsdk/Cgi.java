package com.didichuxing.bigdata.dp.locsdk;

/**
 * One cell tower: country, network, area and cell id with its signal.
 */
public class Cgi {
    public int mcc;
    public int mnc;
    public int lac;
    /**
     * This is a long so cell ids wider than 32 bits fit.
     */
    public long cid;
    public int sig;
}

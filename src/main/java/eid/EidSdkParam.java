package eid;

/**
 * What an eID (NFC identity card) check is for.
 */
public class EidSdkParam {
    /**
     * Plain public fields; nothing here checks them, and unset ones stay 0 or null.
     */
    public int bizCode;
    public String oneId;
    public String token;
    public String style;
    public String type;
    public int secBizCode;
}

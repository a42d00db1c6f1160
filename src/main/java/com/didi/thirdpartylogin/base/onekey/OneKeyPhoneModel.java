package com.didi.thirdpartylogin.base.onekey;

/**
 * The masked phone number of this device's SIM with its carrier and the carrier's agreement.
 */
public class OneKeyPhoneModel {

    /**
     * All fields are final and set once, in the constructor.
     */
    public final String phone;
    public final String operator;
    public final String protocolName;
    public final String protocolUrl;
    public final String vendor;

    public OneKeyPhoneModel(String phone, String operator, String protocolName, String protocolUrl, String vendor) {
        this.phone = phone;
        this.operator = operator;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
        this.vendor = vendor;
    }

    /** The carrier for a gateway vendor code (CMCC, CUCC, CTCC); other codes are kept as given. */
    public static String getOperator(String vendor) {
        // Codes match exactly: "cmcc" comes back unchanged, and so does null.
        if ("CMCC".equals(vendor)) {
            return "中国移动";
        } else if ("CUCC".equals(vendor)) {
            return "中国联通";
        } else if ("CTCC".equals(vendor)) {
            return "中国电信";
        }
        return vendor;
    }
}

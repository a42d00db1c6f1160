package com.didi.sdk.business.core.smartcall.api.model;

import com.google.gson.annotations.SerializedName;

/** A security call the server asks the driver's phone to place: which phone, and for which order. */
public class SecurityCallEntity {
    @SerializedName("phone_id")
    private String phoneId;
    /**
     * Boxed, so null when the reply has no phone_type. Only Gson fills these fields; there are no
     * setters.
     */
    @SerializedName("phone_type")
    private Integer phoneType;
    @SerializedName("oid")
    private String oid;

    public String getPhoneId() {
        return phoneId;
    }

    public Integer getPhoneType() {
        return phoneType;
    }

    public String getOid() {
        return oid;
    }
}

package com.sdk.address.address.model.old;

import java.io.Serializable;

/**
 * The city of an address: its id and name.
 */
public class City implements Serializable {
    /**
     * No serialVersionUID is declared, so changing these fields makes earlier serialized copies
     * unreadable.
     */
    public int cityId;
    public String name;
}

// Stand-in for the key-report SDK: the report items its popup lists.
package com.didi.sdk.keyreport.apolloparameter;

import java.io.Serializable;

public class ItemShowInfo implements Serializable {
    public static class EventItemInfo implements Serializable {
    }
}

// Stand-in for the maker's push SDK (DPush): a receiver of the push data sent under its push key (the channel).
package com.didi.sdk.dpush;

public abstract class AbsPushRcvDataListener {
    public abstract String getPushKey();

    public abstract void onReceive(int msgType, byte[] data);
}

// Stand-in for the maker's address SDK (com.sdk.address.address.widget): the backup-server sync
// switch. A tap only reports to the listener; the state changes through setBackupServerSwitch.
package com.sdk.address.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CommonAddressBackupServerLayout extends TextView {
    private boolean on;

    public CommonAddressBackupServerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwitchClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public boolean isBackupServerSwitchOn() {
        return on;
    }

    public void setBackupServerSwitch(boolean on) {
        this.on = on;
        setSelected(on);
    }
}

/*
 * One NR cell identity. An nci of zero or below counts as empty, and setStateInvalid writes -1 so
 * that isEmpty then returns true.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Bundle;
import android.telephony.CellLocation;

/**
 * A 5G (NR) serving cell.
 */
public class NRCellLocation extends CellLocation {
    public long nci;

    public NRCellLocation(long nci) {
        this.nci = nci;
    }

    public void fillInNotifierBundle(Bundle bundle) {
        bundle.putLong("nci", nci);
    }

    public boolean isEmpty() {
        return nci <= 0;
    }

    public void setStateInvalid() {
        nci = -1;
    }
}

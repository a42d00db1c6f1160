/*
 * Holds an LTE cell id and a global cell id, exports them to a Bundle, and treats any cell id of
 * zero or below as empty.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.telephony.CellLocation;

public class LteCellLocation extends CellLocation {

    public int cellId;
    public long globalCellId;

    public LteCellLocation(int cellId, long globalCellId) {
        this.cellId = cellId;
        this.globalCellId = globalCellId;
    }

    public int getCellId() {
        return cellId;
    }

    public long getGlobalCellId() {
        return globalCellId;
    }

    // Abstract in the platform's CellLocation (hidden API).
    public void fillInNotifierBundle(android.os.Bundle bundle) {
        bundle.putInt("cellId", cellId);
        bundle.putLong("globalCellId", globalCellId);
    }

    /**
     * A cell id of 0 counts as empty, just as the -1 set by setStateInvalid does.
     */
    public boolean isEmpty() {
        return cellId <= 0;
    }

    public void setStateInvalid() {
        cellId = -1;
        globalCellId = -1;
    }
}

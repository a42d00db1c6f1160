/*
 * Checks RttConfig's defaults and floors. Failed request RTT starts at 7000 and reads 1000 when
 * set to 500, the update count reads 5 when set to 2, and an 800 threshold is kept as set.
 */
package com.didiglobal.teemo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RttConfigTest {
    @Test
    public void valuesBelowTheirFloorReadAsTheFloor() {
        RttConfig config = new RttConfig();
        assertEquals(7000, config.getFailedRequestRTT());
        config.setFailedRequestRTT(500);
        assertEquals(1000, config.getFailedRequestRTT());
        config.setUpdateRttCount(2);
        assertEquals(5, config.getUpdateRttCount());
        config.setHttpRttThreshold(800);
        assertEquals(800, config.getHttpRttThreshold());
    }
}

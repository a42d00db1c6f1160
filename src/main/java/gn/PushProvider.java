/*
 * Extends the push SPI provider interface with one isEnabled check.
 */
package gn;

import com.didi.sdk.push.IPushSpiProvider;

public interface PushProvider extends IPushSpiProvider {
    boolean isEnabled();
}

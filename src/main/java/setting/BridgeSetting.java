package setting;

import com.didi.onehybrid.BridgeInvokeListener;

/** Told of the JS bridge calls of a hybrid page. */
public interface BridgeSetting extends BridgeInvokeListener {
}

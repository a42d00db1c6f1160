// Stand-in for the universal auth SDK's verification result callback.
package com.kf.universal.open.callback;

public interface VerifyCallback {
}

/*
 * Hands out an Activity through one getter, stored on DialogSettings.
 */
package kv;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}

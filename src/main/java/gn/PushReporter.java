/*
 * Declares three reporting calls, each taking a Context plus a name string and a value string.
 */
package gn;

import android.content.Context;

public interface PushReporter {
    void reportAliasEvent(Context context, String name, String value);

    void reportEvent(Context context, String name, String value);

    void reportStatus(Context context, String name, String value);
}

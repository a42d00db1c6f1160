/*
 * Static helpers that change the interceptor tree of a CallTrace, doing nothing when the given
 * trace is null.
 */
package q60;

import okhttp3.Interceptor;

public class InterceptorHelper {

    public static void addInterceptor(Interceptor interceptor, CallTrace client) {
        if (client != null) {
            client.tree.add(interceptor);
        }
    }

    public static void removeInterceptor(Interceptor interceptor, CallTrace client) {
        if (client != null) {
            client.tree.remove();
        }
    }
}

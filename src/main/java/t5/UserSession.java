/*
 * Holds one mutable login flag for a session, restricted to library use.
 */
package t5;

import androidx.annotation.RestrictTo;

/**
 * session 的详情.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class UserSession {

    public boolean isLogin;

}

package account;

import com.didi.unifylogin.api.ILoginStoreApi;
import com.didi.unifylogin.api.OneLoginFacade;

/** The signed-in driver as the voice assistant reads it, from the sign-in store. */
public final class AccountManager {
    /**
     * The one shared instance. Its User keeps no state of its own, so every read goes to the
     * sign-in store.
     */
    private static final AccountManager INSTANCE = new AccountManager();
    private final User user = new User();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    /** Read afresh on every call; empty while nobody is signed in. */
    public static final class User {
        /**
         * Fetched on each call rather than kept, so every getter sees the store as it is at that
         * moment.
         */
        private static ILoginStoreApi store() {
            return OneLoginFacade.getStoreApi();
        }

        public String getUserId() {
            return store().isLoggedIn() ? store().getUid() : "";
        }

        public String getPhoneNumber() {
            return store().isLoggedIn() ? store().getPhone() : "";
        }

        public String getToken() {
            return store().isLoggedIn() ? store().getToken() : "";
        }

        /** The signed-in role is the business line the driver works in; 0 when signed out. */
        public int getBusinessId() {
            return store().isLoggedIn() ? store().getRole() : 0;
        }

        public int getBizType() {
            // The same value as getBusinessId, under the name other callers use.
            return getBusinessId();
        }

        /** The assistant service key; none is configured here. */
        public String getAccKey() {
            return "";
        }
    }
}

package account;

/** The signed-in user's id: see {@link AccountManager}. */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        // Read afresh on every call; "" while nobody is signed in.
        return AccountManager.getInstance().getUser().getUserId();
    }
}

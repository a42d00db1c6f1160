package userinfo;

/**
 * Gives the address pages the signed-in user's id and phone.
 */
public interface UserInfoCallback {
    String getUid();

    String getPhone();
}

package provider;

/** The signed-in account as the message center needs it. */
public interface IMessageCenterDataProvider {
    String getAppType();

    String getPhone();

    String getToken();

    String getUid();

    boolean isLoggedIn();
}

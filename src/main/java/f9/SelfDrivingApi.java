package f9;

/** The self-driving module as the host sees it. */
public interface SelfDrivingApi {
    /** Tears the module down when the host leaves self-driving. */
    void destroy();
}

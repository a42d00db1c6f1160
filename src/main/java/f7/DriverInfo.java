package f7;

/**
 * Driver related information
 */
public class DriverInfo {
    /** Driver phone No. */
    public String driverPhoneNumber;
    /** Driver ticket. */
    public String driverTicket;
    /**
     * Defaults to zero when never assigned, so zero cannot be told apart from an unset id.
     */
    public long driverId;
    public String traverId;
}

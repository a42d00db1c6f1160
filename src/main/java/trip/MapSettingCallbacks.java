package trip;

/** One trip being served: its order id and travel id. */
public class MapSettingCallbacks {
    /**
     * Plain public fields; either stays null until assigned.
     */
    public String orderId;
    public String travelId;
}

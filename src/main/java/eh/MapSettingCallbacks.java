package eh;

/**
 * An order the recording cache hands out (implemented by NOrderInfo).
 */
public interface MapSettingCallbacks {
}

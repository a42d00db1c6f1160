package driverinfo;

/** Driver details handed to the map settings (type only). */
public class ExtraDriverInfo {
}

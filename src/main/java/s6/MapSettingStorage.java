package s6;

/** Where map settings are kept (type only). */
public interface MapSettingStorage {
}

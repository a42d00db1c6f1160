/*
 * Public mutable fields holding a time range, video settings, a boolean flag and temperature
 * bounds stored both as float lists and as strings.
 */
package scan;

import java.util.List;

public class ScanConfig {
    public int timeStart;
    public int timeEnd;
    public int videoCompressRate;
    public int videoLength;
    /**
     * 是否开启指纹
     */
    public boolean enableCameraFingurePrint;

    public List<Float> temperatureRGBStart;
    public List<Float> temperatureRGBEnd;
    public String temperatureStart;
    public String temperatureEnd;
}

/*
 * Gson-mapped out-park line result holding the park line status and the region data as raw
 * strings, with no parsing done here.
 */
package z8;

import com.google.gson.annotations.SerializedName;

public class OutParkLineData {
    @SerializedName("park_line_status")
    public String mParkLineStatus;
    /**
     * toString quotes this value but prints the status unquoted.
     */
    @SerializedName("out_park_region_data")
    public String mParkRegionData;

    @Override
    public String toString() {
        return "IllegalStopOutParkLineData{" +
            "mParkLineStatus=" + mParkLineStatus +
            ", mParkRegionData='" + mParkRegionData + '\'' +
            '}';
    }
}

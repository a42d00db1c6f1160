/*
 * Pairs a road line id with a status code; Gson fills it through the SerializedName keys, and
 * fromJson fills it from an org.json object.
 */
package z8;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class OutParkLineStatusData {
    //路段id
    @SerializedName("line_id")
    public int mLineId;
    @SerializedName("status")
    public int mStatus;

    /**
     * Null input gives null; missing keys leave both fields at 0.
     */
    public static OutParkLineStatusData fromJson(JSONObject json) {
        if (json == null) return null;
        OutParkLineStatusData data = new OutParkLineStatusData();
        data.mLineId = json.optInt("line_id");
        data.mStatus = json.optInt("status");
        return data;
    }

    @Override
    public String toString() {
        return "IllegalStopOutParkLineStatusData{" +
            "mLineId=" + mLineId +
            ", mStatus=" + mStatus +
            '}';
    }
}

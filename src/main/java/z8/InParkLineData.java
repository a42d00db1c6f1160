/*
 * Describes one section of a route with its status and its start and end positions, each given as
 * a point index plus a ratio. Gson fills it through the SerializedName keys, and fromJson fills it
 * from an org.json object using the same keys.
 */
package z8;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class InParkLineData {
    @SerializedName("section_id")
    public int mSectionId;

    @SerializedName("status")
    public int mStatus;

    //线路中开始位置index
    @SerializedName("start_index")
    public int mStartIndex;

    //线路中结束位置index
    @SerializedName("end_index")
    public int mEndIndex;

    //开始比例
    @SerializedName("start_ratio")
    public float mStartRatio;

    //结束比例
    @SerializedName("end_ratio")
    public float mEndRatio;

    /**
     * Null input gives null; missing int keys become 0, and missing ratio keys become NaN because
     * optDouble returns NaN.
     */
    public static InParkLineData fromJson(JSONObject json) {
        if (json == null) return null;
        InParkLineData data = new InParkLineData();
        data.mSectionId = json.optInt("section_id");
        data.mStatus = json.optInt("status");
        data.mStartIndex = json.optInt("start_index");
        data.mEndIndex = json.optInt("end_index");
        data.mStartRatio = (float) json.optDouble("start_ratio");
        data.mEndRatio = (float) json.optDouble("end_ratio");
        return data;
    }

    @Override
    public String toString() {
        return "IllegalStopInParkLineData{" +
            "mSectionId=" + mSectionId +
            ", mStatus=" + mStatus +
            ", mStartIndex=" + mStartIndex +
            ", mEndIndex=" + mEndIndex +
            ", mStartRatio=" + mStartRatio +
            ", mEndRatio=" + mEndRatio +
            '}';
    }
}

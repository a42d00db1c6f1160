/*
 * Gson-mapped stop query response carrying errno, errmsg and a search id, with the in-park and
 * out-park line payloads kept as raw strings rather than nested objects.
 */
package z8;

import com.google.gson.annotations.SerializedName;

public class StopResponse {
    /**
     * Error number from the response; its success value is not defined here.
     */
    @SerializedName("errno")
    public int mErrno;

    @SerializedName("errmsg")
    public String mErrMsg;

    @SerializedName("search_id")
    public String mSearchId;

    @SerializedName("in_park_line")
    public String mInParkLine;

    @SerializedName("out_park_line")
    public String mOutParkLine;

    @Override
    public String toString() {
        return "IllegalStopResponse{" +
            "mErrno=" + mErrno +
            ", mErrMsg='" + mErrMsg + '\'' +
            ", mSearchId='" + mSearchId + '\'' +
            ", mInParkLine=" + mInParkLine +
            ", mOutParkLine=" + mOutParkLine +
            '}';
    }
}

/*
 * Maps one city entry from JSON with Gson; groupName has no SerializedName, so Gson reads it under
 * its field name.
 */
package city;

import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("cityid")
    public int cityID;

    @SerializedName("name")
    public String cityName;

    @SerializedName("tags")
    public String tags;

    @SerializedName("open_wanliu")
    public int openCar = 0;

    public String groupName;

}

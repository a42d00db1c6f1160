/*
 * Maps the city list JSON with Gson into a version number and named groups, each holding its
 * cities. isValid returns true whatever was parsed, even a null or empty list.
 */
package city;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityGroupList {

    @SerializedName("groups")
    public ArrayList<CityGroup> list;

    @SerializedName("version")
    public int version;

    public boolean isValid() {
        return true;
    }

    public class CityGroup {
        @SerializedName("name")
        public String groupName;

        @SerializedName("cities")
        public ArrayList<City> allList;
    }
}

package com.sdk.poibase.model.city;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): the city list answer, cities grouped under names.
 */
public class RpcCities {
    @SerializedName("groups")
    public List<Group> groups;

    public static class Group {
        public String name;
        public List<RpcCity> cities;
    }
}

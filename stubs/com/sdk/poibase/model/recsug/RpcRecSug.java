package com.sdk.poibase.model.recsug;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): a recommendation or suggestion answer.
 */
public class RpcRecSug {
    public String search_id;
    public String search_name;

    public static class SearchInfo {
        public String search_id;
        public String search_name;
    }

    public static class TrackParameter {
    }
}

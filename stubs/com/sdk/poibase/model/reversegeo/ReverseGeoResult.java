// Stand-in for the maker's POI SDK: the answer of a reverse-geocode request.
package com.sdk.poibase.model.reversegeo;

public class ReverseGeoResult {
}

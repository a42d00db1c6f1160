// Stand-in for the maker's util SDK DataEntity: the data a picker dialog shows.
package com.didi.sdk.util;

public class DataEntity {
}

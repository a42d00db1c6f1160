// Stand-in for the maker's navigation SDK (com.didi.navi.core.model): a type the navigation contracts name; no members are called.
package com.didi.navi.core.model;

public class ParallelRoadInfo {
}

// Stand-in for the map SDK (com.didi.common.map.model): the map's padding, px; the app's own
// layout.Padding under the SDK's name.
package com.didi.common.map.model;

public class Padding extends layout.Padding {
    public Padding(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}

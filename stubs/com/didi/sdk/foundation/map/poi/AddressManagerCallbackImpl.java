// Stand-in for the maker's map foundation SDK (com.didi.sdk.foundation.map.poi): the address
// manager callback the POI picker is given; no member is called.
package com.didi.sdk.foundation.map.poi;

public class AddressManagerCallbackImpl {
}

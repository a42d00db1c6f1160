// Stand-in for the maker's navigation SDK (com.didi.hawiinav.swig): a type the navigation contracts name; no members are called.
package com.didi.hawiinav.swig;

public class RGTemporaryVoice_t {
}

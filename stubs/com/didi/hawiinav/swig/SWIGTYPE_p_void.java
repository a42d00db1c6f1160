// Stand-in for the maker's navigation SDK (com.didi.hawiinav.swig): an opaque native pointer as the
// generated SWIG wrapper holds it.
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_void {
    private final long swigCPtr;

    public SWIGTYPE_p_void(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_void() {
        swigCPtr = 0;
    }

    /** The pointer, 0 for none. */
    public static long getCPtr(SWIGTYPE_p_void obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}

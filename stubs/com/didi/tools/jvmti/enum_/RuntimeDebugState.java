// Stand-in for the maker's JVMTI APM SDK: the runtime's debuggable states, in the SDK's order.
package com.didi.tools.jvmti.enum_;

public enum RuntimeDebugState {
    KNonJavaDebuggable,
    KJavaDebuggable,
    KJavaDebuggableAtInit
}

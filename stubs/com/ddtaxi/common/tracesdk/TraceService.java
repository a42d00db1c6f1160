// Stand-in for the maker's trace SDK: the trace service type the location manager keeps a field of.
package com.ddtaxi.common.tracesdk;

public class TraceService {
}

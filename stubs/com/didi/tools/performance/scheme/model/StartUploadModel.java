// Stand-in for the maker's performance SDK: the boot timings of one start, uploaded as "data".
package com.didi.tools.performance.scheme.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class StartUploadModel {
    public final Map<String, Long> boot_info = new LinkedHashMap<>();

    @Override
    public String toString() {
        return boot_info.toString();
    }
}

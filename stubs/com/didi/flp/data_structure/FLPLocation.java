// Stand-in for the FLP SDK's fused fix record: the provider that made it and its time.
package com.didi.flp.data_structure;

public class FLPLocation {
    private String provider;
    private long time;

    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}

// Stand-in for the FLP SDK's virtual road link between two network locations.
package com.didi.flp.data_structure;

public class VirtualLink {
    public String linkId;
    public NetLocation sNode;
    public NetLocation eNode;
    public float direction;
    public long timeStamp;
}

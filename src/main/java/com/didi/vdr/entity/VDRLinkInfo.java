package com.didi.vdr.entity;

/** The road link that map matching put the car on, handed to the VDR algorithm. */
public class VDRLinkInfo {
}

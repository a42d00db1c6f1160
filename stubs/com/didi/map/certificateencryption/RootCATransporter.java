package com.didi.map.certificateencryption;

/**
 * Stand-in for the maker's map network SDK: its pinned root-CA transport, not applied by the
 * stand-in RPC layer (plain okhttp).
 */
public class RootCATransporter {
}

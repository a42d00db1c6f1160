// Stand-in for the AOE on-device inference SDK: a message carrying raw bytes.
package com.didi.aoe.model;

public class Message {
    private final byte[] data;

    public Message(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}

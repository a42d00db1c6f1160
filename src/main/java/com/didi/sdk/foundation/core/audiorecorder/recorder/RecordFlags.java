/*
 * Keeps up to eight independent yes/no markers in the bits of one int, with generic set, clear and
 * test operations plus named wrappers for single bits. Each constant is one distinct bit, so
 * markers combine by OR without affecting each other.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

/**
 * 录音标志位
 * 作用：存储录音一些重要标志
 */
public class RecordFlags {
    /**
     * 录音控制模块名字
     */
    public static final String CONTROL_MODULE_NAME = "audio_record_control_module";

    /**
     * FLAG_BIT_1 has no named wrapper and FLAG_BIT_2 has no clear wrapper; both can still be
     * handled through setFlags, clearFlags and hasFlags.
     */
    public static final int FLAG_BIT_1 = 1 << 0;

    public static final int FLAG_BIT_2 = 1 << 1;

    public static final int FLAG_BIT_4 = 1 << 2;

    public static final int FLAG_BIT_8 = 1 << 3;

    public static final int FLAG_BIT_16 = 1 << 4;

    public static final int FLAG_BIT_32 = 1 << 5;

    public static final int FLAG_BIT_64 = 1 << 6;

    public static final int FLAG_BIT_128 = 1 << 7;

    /**
     * Starts at 0, meaning no flag is set; it is public, so it can also be written directly,
     * bypassing the methods below.
     */
    public int flags;

    public final boolean hasFlags(int flag) {
        // True if any bit of the mask is set: with flags 0b0100, hasFlags(FLAG_BIT_2 | FLAG_BIT_4)
        // is true.
        return (flags & flag) != 0;
    }

    public final void setFlags(int flag) {
        // OR leaves other bits untouched, and setting a bit that is already set changes nothing.
        flags |= flag;
    }

    public final void clearFlags(int flag) {
        // AND with the inverted mask: flags 0b0110 becomes 0b0100 after clearFlags(FLAG_BIT_2),
        // and clearing a bit that is not set changes nothing.
        flags &= ~flag;
    }

    public boolean isFlagBit2() {
        return hasFlags(FLAG_BIT_2);
    }

    public void setFlagBit2() {
        setFlags(FLAG_BIT_2);
    }

    public boolean isFlagBit4() {
        return hasFlags(FLAG_BIT_4);
    }

    public void setFlagBit4() {
        setFlags(FLAG_BIT_4);
    }

    public void clearFlagBit4() {
        clearFlags(FLAG_BIT_4);
    }

    public boolean isFlagBit8() {
        return hasFlags(FLAG_BIT_8);
    }

    public void setFlagBit8() {
        setFlags(FLAG_BIT_8);
    }

    public void clearFlagBit8() {
        clearFlags(FLAG_BIT_8);
    }

    public boolean isFlagBit16() {
        return hasFlags(FLAG_BIT_16);
    }

    public void setFlagBit16() {
        setFlags(FLAG_BIT_16);
    }

    public void clearFlagBit16() {
        clearFlags(FLAG_BIT_16);
    }

    public boolean isFlagBit32() {
        return hasFlags(FLAG_BIT_32);
    }

    public void setFlagBit32() {
        setFlags(FLAG_BIT_32);
    }

    public void clearFlagBit32() {
        clearFlags(FLAG_BIT_32);
    }

    public boolean isFlagBit64() {
        return hasFlags(FLAG_BIT_64);
    }

    public void setFlagBit64() {
        setFlags(FLAG_BIT_64);
    }

    public void clearFlagBit64() {
        clearFlags(FLAG_BIT_64);
    }

    public boolean isFlagBit128() {
        return hasFlags(FLAG_BIT_128);
    }

    public void setFlagBit128() {
        setFlags(FLAG_BIT_128);
    }

    public void clearFlagBit128() {
        clearFlags(FLAG_BIT_128);
    }
}

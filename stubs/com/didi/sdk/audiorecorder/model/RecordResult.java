// Stand-in for the recorder SDK: the result of one recording.
package com.didi.sdk.audiorecorder.model;

public class RecordResult {
}

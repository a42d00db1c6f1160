// Stand-in for the AOE on-device inference SDK: handle of a pending asynchronous prediction.
package com.didi.aoe.model;

public class PendingResult<T> {
}

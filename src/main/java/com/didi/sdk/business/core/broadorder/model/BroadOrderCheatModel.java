package com.didi.sdk.business.core.broadorder.model;

/** What the anti-cheat check gathered for a grab; striveOrder takes it without sending it. */
public class BroadOrderCheatModel {
}

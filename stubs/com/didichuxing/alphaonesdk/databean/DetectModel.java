package com.didichuxing.alphaonesdk.databean;

/**
 * Stand-in for the on-device detection SDK: a model a detector runs.
 */
public class DetectModel {
}

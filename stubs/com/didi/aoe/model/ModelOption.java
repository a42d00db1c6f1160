// Stand-in for the AOE on-device inference SDK: options naming a model to load.
package com.didi.aoe.model;

public class ModelOption {
}

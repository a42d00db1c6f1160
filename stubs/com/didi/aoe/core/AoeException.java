// Stand-in for the AOE on-device inference SDK: error of a model stage.
package com.didi.aoe.core;

public class AoeException extends Exception {
    public AoeException(String message) {
        super(message);
    }
}

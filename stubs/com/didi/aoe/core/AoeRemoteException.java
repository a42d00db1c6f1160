// Stand-in for the AOE on-device inference SDK: error of the (remote) inference engine.
package com.didi.aoe.core;

public class AoeRemoteException extends Exception {
    public AoeRemoteException(String message) {
        super(message);
    }
}

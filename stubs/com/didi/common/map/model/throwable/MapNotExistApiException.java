package com.didi.common.map.model.throwable;

/**
 * Stand-in for the map SDK (com.didi.common.map): thrown when the map behind a call is gone.
 */
public class MapNotExistApiException extends Exception {
    public MapNotExistApiException(String message) {
        super(message);
    }
}

package com.didi.sdk.push;

/** A push channel provider found through the service registry. */
public interface IPushSpiProvider {
}

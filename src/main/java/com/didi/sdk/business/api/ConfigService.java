package com.didi.sdk.business.api;

/** A source of server-side business configuration that the config provider hands on. */
public interface ConfigService {
}

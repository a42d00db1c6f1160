package com.didi.sdk.business.api.serving.core;

/** The service that accompanies a recording order ({@code RecordServiceProvider#getServing()}). */
public interface ServingService {
}

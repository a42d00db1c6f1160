package com.didichuxing.map.maprouter.sdk.base;

/** Stand-in for the map-router SDK's heat-map navigation entrance (type only). */
public interface IHeatNavEntrance {
}

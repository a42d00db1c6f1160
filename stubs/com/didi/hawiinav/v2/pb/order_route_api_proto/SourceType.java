// Stand-in for the maker's route API protocol (order_route_api_proto.SourceType): the request source.
package com.didi.hawiinav.v2.pb.order_route_api_proto;

public enum SourceType {
    SourceTypeDefault, SourceTypeHxz, SourceTypeHonghu, SourceTypeTripcloud, SouceTypeKeQi
}

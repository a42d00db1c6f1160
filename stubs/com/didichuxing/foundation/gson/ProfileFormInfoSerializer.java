package com.didichuxing.foundation.gson;

/**
 * Stand-in for the maker's RPC SDK: marks a form serializer for a service's arguments
 * (RpcServiceFactory sends them as query parameters).
 */
public class ProfileFormInfoSerializer {
}

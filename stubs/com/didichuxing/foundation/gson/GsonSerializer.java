package com.didichuxing.foundation.gson;

/**
 * Stand-in for the maker's RPC SDK: marks Gson as a service's request serializer (RpcServiceFactory
 * always uses Gson).
 */
public class GsonSerializer {
}

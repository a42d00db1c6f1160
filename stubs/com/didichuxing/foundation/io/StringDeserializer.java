// Stand-in for the maker's foundation IO SDK: marks an answer read as a plain string
// (RpcServiceFactory hands a String callback the raw body).
package com.didichuxing.foundation.io;

public class StringDeserializer {
}

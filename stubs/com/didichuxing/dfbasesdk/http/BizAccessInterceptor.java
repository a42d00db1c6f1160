// Stand-in for the maker's check SDK's HTTP access interceptor: a mark only (RpcServiceFactory adds nothing).
package com.didichuxing.dfbasesdk.http;

public class BizAccessInterceptor {
}

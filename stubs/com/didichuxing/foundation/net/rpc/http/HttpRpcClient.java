// Stand-in for the maker's HTTP RPC SDK: its HTTP client by the plain name (the same client as
// hundredtwentynineuadxz_2).
package com.didichuxing.foundation.net.rpc.http;

public class HttpRpcClient extends hundredtwentynineuadxz_2 {
}

package rpc;

/**
 * Answer of an RPC that yields a T.
 */
public interface RpcCallback<T> {
}

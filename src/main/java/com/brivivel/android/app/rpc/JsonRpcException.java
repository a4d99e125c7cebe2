package com.brivivel.android.app.rpc;

/**
 * Failure of a JSON-RPC call that the server answered with an error object.
 */
public class JsonRpcException extends RuntimeException {

    public final RpcError mRpcError;

    public JsonRpcException(RpcError rpcError) {
        // The server's message becomes getMessage(); rpcError must not be null.
        super(rpcError.message);
        mRpcError = rpcError;
    }
}

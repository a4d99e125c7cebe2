package com.brivivel.android.app.rpc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The error object of a JSON-RPC response; the screens match on its message.
 *
 * @param <T> type of the error's data
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RpcError<T> {
    /**
     * Fields other than message and data are skipped when read.
     */
    public String message;
    public T data;
}

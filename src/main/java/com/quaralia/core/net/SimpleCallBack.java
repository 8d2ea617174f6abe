/*
 * Result callback for SimpleRequest: a success receives the parsed JSON object, and a failure
 * receives a status code, an optional message and the parsed body if there was one.
 */
package com.quaralia.core.net;

public interface SimpleCallBack<T> {
    void onResponse(T object);

    void onFailure(int errorCode, String errorMsg, T object);
}

package com.renvaria.coveaccess;

/**
 * Receives the outcome of one Cove server call: the response model, or a CoveApiErrorModel.
 */
public interface CoveApiListener<S, E> {

    void onSuccess(S response);

    void onError(E error);
}

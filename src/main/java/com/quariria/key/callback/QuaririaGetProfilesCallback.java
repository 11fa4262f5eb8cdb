package com.quariria.key.callback;

import com.quariria.key.exception.QuaririaException;

import java.util.Map;

/**
 * Result of a profile query: profile id to on/off.
 */
public interface QuaririaGetProfilesCallback {

    void onSuccess(Map<Integer, Boolean> profiles);

    void onError(QuaririaException exception);
}

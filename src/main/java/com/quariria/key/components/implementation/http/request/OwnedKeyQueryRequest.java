/*
 * Query of the keys the user owns. Both constructors pass straight to KeyQueryRequest, which reads
 * either the map or the explicit lists and page number.
 */
package com.quariria.key.components.implementation.http.request;

import java.util.HashMap;
import java.util.List;

/**
 * Query of the keys the user owns.
 */
public class OwnedKeyQueryRequest extends KeyQueryRequest {

    public OwnedKeyQueryRequest(HashMap<String, Object> params) {
        super(params);
    }

    public OwnedKeyQueryRequest(List<String> vinList, List<Integer> styleList, List<Integer> statusList, int pageNo) {
        super(vinList, styleList, statusList, pageNo);
    }
}

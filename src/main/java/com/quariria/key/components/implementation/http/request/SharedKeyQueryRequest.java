package com.quariria.key.components.implementation.http.request;

import java.util.HashMap;
import java.util.List;

/**
 * Query of the keys the user has shared to others.
 */
public class SharedKeyQueryRequest extends KeyQueryRequest {

    public SharedKeyQueryRequest(HashMap<String, Object> params) {
        super(params);
    }

    public SharedKeyQueryRequest(List<String> vinList, List<Integer> styleList, List<Integer> statusList, int pageNo) {
        super(vinList, styleList, statusList, pageNo);
    }
}

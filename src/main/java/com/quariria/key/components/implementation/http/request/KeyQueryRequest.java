/*
 * Shared base of the owned and shared key list queries, carrying the vin, style and status
 * filters, the paging and the time range. Values come either from a loose map, read key by key
 * with type checks, or from explicit lists and a page number. Subclasses add only constructors.
 */
package com.quariria.key.components.implementation.http.request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The filter of a key list query: vins, key styles, key status indexes, the page and the time
 * range. Sent as the reqData of its operation.
 */
abstract class KeyQueryRequest {

    private List<String> vinList = new ArrayList<>();
    private List<Integer> styleList = new ArrayList<>();
    private List<Integer> statusList = new ArrayList<>();
    /**
     * The defaults are page 1 of 10 entries with paging on, and both times 0 unless the map
     * supplies them.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean pageFlag = true;
    private long startTime;
    private long endTime;

    /**
     * From a query map already normalised by SecureKeyBusiness (vinList, styleList, statusList,
     * pageNo, pageSize, pageFlag, startTime, endTime).
     */
    @SuppressWarnings("unchecked")
    KeyQueryRequest(Map<String, Object> params) {
        // A null map keeps every default, including the empty lists.
        if (params == null) {
            return;
        }
        Object value = params.get("vinList");
        if (value instanceof List) {
            // Each list is copied, so later changes to the caller's list don't reach the request.
            // The element types are not checked by this unchecked cast.
            vinList = new ArrayList<>((List<String>) value);
        }
        value = params.get("styleList");
        if (value instanceof List) {
            styleList = new ArrayList<>((List<Integer>) value);
        }
        value = params.get("statusList");
        if (value instanceof List) {
            statusList = new ArrayList<>((List<Integer>) value);
        }
        value = params.get("pageNo");
        // A value is taken only when its boxed type matches the field. For example, a pageNo
        // stored as a Long or a String is ignored, and the default stays.
        if (value instanceof Integer) {
            pageNo = (Integer) value;
        }
        value = params.get("pageSize");
        if (value instanceof Integer) {
            pageSize = (Integer) value;
        }
        value = params.get("pageFlag");
        if (value instanceof Boolean) {
            pageFlag = (Boolean) value;
        }
        value = params.get("startTime");
        if (value instanceof Long) {
            startTime = (Long) value;
        }
        value = params.get("endTime");
        if (value instanceof Long) {
            endTime = (Long) value;
        }
    }

    /**
     * This constructor stores the lists themselves, not copies. A pageNo of -1 turns paging off
     * (pageFlag false), while pageSize stays 10 and both times stay 0.
     */
    KeyQueryRequest(List<String> vinList, List<Integer> styleList, List<Integer> statusList, int pageNo) {
        this.vinList = vinList;
        this.styleList = styleList;
        this.statusList = statusList;
        this.pageNo = pageNo;
        this.pageFlag = pageNo != -1;
    }

    public List<String> getVinList() {
        return vinList;
    }

    public List<Integer> getStyleList() {
        return styleList;
    }

    public List<Integer> getStatusList() {
        return statusList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}

package com.quariria.ares;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one analytics event, in the order they were put. Values are sent as JSON
 * (strings, numbers, booleans; anything else as its toString()).
 */
public class AnalyticsValue {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public AnalyticsValue() {
    }

    /**
     * Adds or replaces one parameter; a null key is ignored.
     */
    public AnalyticsValue put(String key, Object value) {
        if (key != null) {
            values.put(key, value);
        }
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    /**
     * A copy of the parameters.
     */
    public Map<String, Object> getAll() {
        return new LinkedHashMap<>(values);
    }

    @Override
    public String toString() {
        return "AnalyticsValue" + values;
    }
}

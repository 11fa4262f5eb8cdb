/*
 * Stand-in for the Xiaomi MiPush message (com.xiaomi.mipush.sdk.MiPushMessage): a plain holder
 * of the fields the app reads (extras and description), filled by whoever builds it.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {

    private Map<String, String> extra = new HashMap<>();
    private String description;

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

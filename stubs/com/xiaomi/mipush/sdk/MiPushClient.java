/*
 * Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk.MiPushClient), which is not
 * served by any public registry. There is no push service behind it: registration never completes,
 * so no registration id exists, and alias and notification calls have nothing to act on.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    /**
     * Would register the app with the push service; without one nothing is registered and no
     * onReceiveRegisterResult follows.
     */
    public static void registerPush(Context context, String appId, String appKey) {
    }

    /**
     * The registration id; null, because no registration can succeed.
     */
    public static String getRegId(Context context) {
        return null;
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }

    /**
     * No push notifications are ever posted, so there is none to clear.
     */
    public static void clearNotification(Context context) {
    }
}

/*
 * Parcelable.Creator that rebuilds NotificationConfig through its parcel constructor and makes
 * arrays whose slots start null.
 */
package com.quariria.vck.alive.c;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationConfigCreator implements Parcelable.Creator<NotificationConfig> {

    @Override
    public NotificationConfig createFromParcel(Parcel parcel) {
        return new NotificationConfig(parcel);
    }

    @Override
    public NotificationConfig[] newArray(int i) {
        return new NotificationConfig[i];
    }
}

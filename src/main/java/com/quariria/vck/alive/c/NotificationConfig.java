/*
 * Parcelable holder of the values that describe the keep-alive notification, plus a VIN, so they
 * can travel inside an Intent or Bundle. The no-arg constructor sets fixed defaults that setters
 * then change, and NotificationConfigCreator rebuilds an instance through the protected parcel
 * constructor. The parcel layout is positional, so writeToParcel and that constructor must keep
 * the same field order.
 */
package com.quariria.vck.alive.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.quariria.vck.alive.R;

public class NotificationConfig implements Parcelable {

    private int notificationId;
    private String notificationTitle;
    private String notificationText;
    private int iconId;
    private String groupKey;
    private boolean groupSummary;
    private String color;
    private String vin;

    /**
     * color and vin start as null here.
     */
    public NotificationConfig() {
        this.notificationId = 1024;
        this.notificationTitle = "数字钥匙";
        this.notificationText = "正在运行...";
        this.iconId = R.drawable.ic_dk_notification;
        this.groupKey = "DigitalKey";
        this.groupSummary = true;
    }

    public void setNotificationText(String text) {
        this.notificationText = text;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getVin() {
        return vin;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public static final Creator<NotificationConfig> CREATOR = new NotificationConfigCreator();

    /**
     * Reads in writeToParcel's order: id, title, text, icon, color, group key, VIN, then the
     * summary flag as one byte where any nonzero value means true.
     */
    protected NotificationConfig(Parcel parcel) {
        this.notificationId = parcel.readInt();
        this.notificationTitle = parcel.readString();
        this.notificationText = parcel.readString();
        this.iconId = parcel.readInt();
        this.color = parcel.readString();
        this.groupKey = parcel.readString();
        this.vin = parcel.readString();
        this.groupSummary = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.notificationId);
        parcel.writeString(this.notificationTitle);
        parcel.writeString(this.notificationText);
        parcel.writeInt(this.iconId);
        parcel.writeString(this.color);
        parcel.writeString(this.groupKey);
        parcel.writeString(this.vin);
        // The boolean goes out as a byte, 1 for true and 0 for false, to match the byte read back
        // in the parcel constructor.
        parcel.writeByte((byte) (this.groupSummary ? 1 : 0));
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIconId() {
        // A negative id, e.g. -1, is replaced by the default drawable and stored, so later calls
        // return the default directly; zero and positive ids pass through unchanged.
        if (this.iconId < 0) {
            this.iconId = R.drawable.ic_dk_notification;
        }
        return iconId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getColor() {
        return color;
    }

    public void setGroupSummary(boolean isGroupSummary) {
        this.groupSummary = isGroupSummary;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }
}

/*
 * Holds one certification item and carries it between Android components as a Parcel. The
 * protected constructor reads the fields back in exactly the order writeToParcel writes them, and
 * CREATOR is the hook the platform calls to rebuild single instances and arrays.
 */
package com.peltavan.carloan.ui.authentication.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 认证项: tag names the item, status 1 when done; a non-empty desc blocks opening it.
 */
public class AuthenticationinformationBean implements Parcelable {
    private int tag;
    private String name;
    private int status;
    private String desc;
    private String url;
    private String eventType;

    public int getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getEventType() {
        return eventType;
    }

    public AuthenticationinformationBean() {
    }

    /**
     * Reads int, String, int, String, String, String. A field that is added or moved must change
     * here and in writeToParcel together, or the later fields come back shifted or with the wrong
     * type.
     */
    protected AuthenticationinformationBean(Parcel in) {
        tag = in.readInt();
        name = in.readString();
        status = in.readInt();
        desc = in.readString();
        url = in.readString();
        eventType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tag);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeString(eventType);
    }

    @Override
    public int describeContents() {
        // Zero because the bean carries no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<AuthenticationinformationBean> CREATOR = new Creator<AuthenticationinformationBean>() {
        @Override
        public AuthenticationinformationBean createFromParcel(Parcel in) {
            return new AuthenticationinformationBean(in);
        }

        @Override
        public AuthenticationinformationBean[] newArray(int size) {
            return new AuthenticationinformationBean[size];
        }
    };
}

/*
 * Wraps one PertfecInformationBean under item and makes the wrapper Parcelable by nesting the
 * inner bean. writeToParcel stores it as a nested Parcelable, and the protected constructor reads
 * it back. The inner bean's own methods decide how its fields are laid out.
 */
package com.peltavan.carloan.ui.authentication.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 完善信息请求
 */

public class PertfecInformationRequestBean implements Parcelable{
    private PertfecInformationBean item;

    public PertfecInformationBean getItem() {
        return item;
    }

    public void setItem(PertfecInformationBean item) {
        this.item = item;
    }

    public static final Creator<PertfecInformationRequestBean> CREATOR = new Creator<PertfecInformationRequestBean>() {
        @Override
        public PertfecInformationRequestBean createFromParcel(Parcel in) {
            return new PertfecInformationRequestBean(in);
        }

        @Override
        public PertfecInformationRequestBean[] newArray(int size) {
            return new PertfecInformationRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the bean's contents, and writes a null
        // marker when item is null.
        dest.writeParcelable(item, flags);
    }
    public PertfecInformationRequestBean() {
    }
    protected PertfecInformationRequestBean(Parcel in) {
        // The class loader of PertfecInformationBean is passed so that the recorded class name can
        // be resolved to the app class while unparcelling.
        item = in.readParcelable(PertfecInformationBean.class.getClassLoader());
    }
}

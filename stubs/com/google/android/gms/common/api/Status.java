// Stand-in for com.google.android.gms.common.api.Status: a result code (field d; 0 or less is
// success, w() = isSuccess). g = RESULT_SUCCESS, i = RESULT_INTERNAL_ERROR.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Status g = new Status(0);
    public static final Status i = new Status(8);
    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int d;

    public Status(int statusCode) {
        d = statusCode;
    }

    public boolean w() {
        return d <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(d);
    }
}

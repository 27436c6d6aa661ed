// SKELETON: compile-only; replace with real code (issue 11)
package com.ralnevo.privateme.business;

import android.os.Parcel;
import android.os.Parcelable;

public class AppModelCreator implements Parcelable.Creator<AppModel> {
    public AppModelCreator() {
    }

    @Override
    public AppModel createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public AppModel[] newArray(int i) {
        return null;
    }
}

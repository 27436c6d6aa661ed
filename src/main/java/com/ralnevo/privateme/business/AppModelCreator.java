/*
 * Rebuilds AppModel objects from a Parcel through AppModel's Parcel constructor, and makes arrays
 * of the requested size for Android's parceling.
 */
package com.ralnevo.privateme.business;

import android.os.Parcel;
import android.os.Parcelable;

public class AppModelCreator implements Parcelable.Creator<AppModel> {
    @Override
    public AppModel createFromParcel(Parcel parcel) {
        return new AppModel(parcel);
    }

    @Override
    public AppModel[] newArray(int size) {
        return new AppModel[size];
    }
}

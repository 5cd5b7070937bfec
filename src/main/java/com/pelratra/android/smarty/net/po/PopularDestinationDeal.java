package com.pelratra.android.smarty.net.po;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The deal the popular destinations service attaches to a stay destination. The app keeps it with
 * its destination and hands it on through parcels, and reads none of its values.
 */
public class PopularDestinationDeal implements Parcelable {

    public PopularDestinationDeal() {
    }

    protected PopularDestinationDeal(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PopularDestinationDeal> CREATOR = new Creator<PopularDestinationDeal>() {
        @Override
        public PopularDestinationDeal createFromParcel(Parcel source) {
            return new PopularDestinationDeal(source);
        }

        @Override
        public PopularDestinationDeal[] newArray(int size) {
            return new PopularDestinationDeal[size];
        }
    };
}

package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * A price range filter: a range filter over price values that also carries, for each value, the
 * number of results at that price (drawn as the histogram above the slider).
 */
public class PriceRangeFilter extends RangeFilter {

    public static final Parcelable.Creator<PriceRangeFilter> CREATOR = new Parcelable.Creator<PriceRangeFilter>() {
        @Override
        public PriceRangeFilter createFromParcel(Parcel in) {
            return new PriceRangeFilter(in);
        }

        @Override
        public PriceRangeFilter[] newArray(int size) {
            return new PriceRangeFilter[size];
        }
    };

    @SerializedName("count")
    private final int[] count;

    /**
     * Used for deserialization.
     */
    protected PriceRangeFilter() {
        super();
        count = null;
    }

    public PriceRangeFilter(boolean disabled, int[] values, int selectedMinimum, int selectedMaximum, int averagePrice, int[] count) {
        super(disabled, values, selectedMinimum, selectedMaximum, averagePrice);
        this.count = count;
    }

    protected PriceRangeFilter(PriceRangeFilter clone) {
        super(clone);
        count = clone.count == null ? null : Arrays.copyOf(clone.count, clone.count.length);
    }

    /**
     * The count comes after the range filter's own fields, in writeToParcel's order.
     */
    protected PriceRangeFilter(Parcel in) {
        super(in);
        count = in.createIntArray();
    }

    public int[] getCount() {
        return count != null ? count : new int[0];
    }

    @Override
    public PriceRangeFilter deepCopy() {
        return new PriceRangeFilter(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeIntArray(count);
    }
}

/*
 * An OptionFilter that carries one extra flag, multipleAirline, through each way the object is
 * made. Gson fills it from the "multiAirline" key, the copy constructor behind deepCopy takes it
 * from the source, and the Parcel path writes it after the OptionFilter state and reads it back in
 * that same order.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.OptionFilter;

/**
 * An airline option of the flight filters: an option filter whose value is the airline code and
 * whose image is the airline logo, marked when it stands for results with several airlines.
 */
public class AirlineOptionFilter extends OptionFilter {

    public static final Parcelable.Creator<AirlineOptionFilter> CREATOR = new Parcelable.Creator<AirlineOptionFilter>() {
        @Override
        public AirlineOptionFilter createFromParcel(Parcel in) {
            return new AirlineOptionFilter(in);
        }

        @Override
        public AirlineOptionFilter[] newArray(int size) {
            return new AirlineOptionFilter[size];
        }
    };

    @SerializedName("multiAirline")
    private final boolean multipleAirline;

    public AirlineOptionFilter(boolean multipleAirline, boolean disabled, String value, String label, Integer price,
                               boolean selected, boolean selectedByDefault, Integer count, String logoUrl) {
        super(disabled, value, label, price, selected, selectedByDefault, count, logoUrl);
        this.multipleAirline = multipleAirline;
    }

    protected AirlineOptionFilter(AirlineOptionFilter clone) {
        super(clone);
        this.multipleAirline = clone.multipleAirline;
    }

    /**
     * OptionFilter's state comes first, so the flag must be read last to match writeToParcel;
     * reading it any earlier would shift every value read after it.
     */
    protected AirlineOptionFilter(Parcel in) {
        super(in);
        multipleAirline = ParcelUtils.readBoolean(in);
    }

    public boolean isMultipleAirline() {
        return multipleAirline;
    }

    @Override
    public AirlineOptionFilter deepCopy() {
        // Builds the copy through the copy constructor, so the multiAirline flag is kept and the
        // copy is typed as AirlineOptionFilter.
        return new AirlineOptionFilter(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeBoolean(dest, multipleAirline);
    }
}

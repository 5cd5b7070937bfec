package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.search.filters.model.FilterSetting;

import java.util.List;

/**
 * The setting of the airline filter: how its options relate (the FilterSetting type) and the
 * alliances that group the airlines, null when the search has none.
 */
public class AirlineFilterSetting extends FilterSetting {

    public static final Parcelable.Creator<AirlineFilterSetting> CREATOR = new Parcelable.Creator<AirlineFilterSetting>() {
        public AirlineFilterSetting createFromParcel(final Parcel in) {
            return new AirlineFilterSetting(in);
        }

        public AirlineFilterSetting[] newArray(final int size) {
            return new AirlineFilterSetting[size];
        }
    };

    @SerializedName("alliances")
    private final List<AllianceSetting> alliances;

    /**
     * Used when deserializing with Gson, which sets the final fields after construction.
     */
    private AirlineFilterSetting() {
        super();
        alliances = null;
    }

    public AirlineFilterSetting(final String type, final List<AllianceSetting> alliances) {
        super(type);
        this.alliances = alliances;
    }

    /**
     * Reads the type first, as FilterSetting writes it, then the alliances.
     */
    protected AirlineFilterSetting(final Parcel in) {
        super(in);
        alliances = in.createTypedArrayList(AllianceSetting.CREATOR);
    }

    public List<AllianceSetting> getAlliances() {
        return alliances;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(alliances);
    }
}

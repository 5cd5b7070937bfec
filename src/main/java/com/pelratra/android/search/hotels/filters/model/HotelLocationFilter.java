/*
 * Extends the range filter with a named reference location and its coordinates, plus a default
 * remembered from the first known location. The constructors and setSelectedLocation fill the
 * default through keepDefaultLocation, and isActive and reset compare with it and restore it. The
 * static isChanged, merge and generateFilterSelections add the location name to the range's own
 * comparisons. The six location fields are copied by the copy constructor and written to and read
 * from a Parcel in one fixed order, with nullable coordinates carried behind a presence flag.
 */
package com.pelratra.android.search.hotels.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import analytics.FilterAction;
import analytics.FilterSelectionEvent;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.RangeFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The stays distance filter: a range over distances from a reference location, which the user
 * may move to another named point.
 */
public class HotelLocationFilter extends RangeFilter {

    /**
     * Rebuilds the filter through the Parcel constructor, which reads the fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<HotelLocationFilter> CREATOR = new Parcelable.Creator<HotelLocationFilter>() {
        @Override
        public HotelLocationFilter createFromParcel(Parcel in) {
            return new HotelLocationFilter(in);
        }

        @Override
        public HotelLocationFilter[] newArray(int size) {
            return new HotelLocationFilter[size];
        }
    };

    @SerializedName("location")
    private String selectedLocation;

    @SerializedName("lat")
    private Double selectedLatitude;

    @SerializedName("lon")
    private Double selectedLongitude;

    /**
     * The default fields carry no SerializedName annotation. They are set by keepDefaultLocation
     * and read by isActive and reset.
     */
    private String defaultLocation;
    private Double defaultLatitude;
    private Double defaultLongitude;

    /**
     * Used for deserialization.
     */
    protected HotelLocationFilter() {
        super();
    }

    public HotelLocationFilter(boolean disabled, int[] values, int selectedMinimum, int selectedMaximum,
                               String location, Double latitude, Double longitude) {
        super(disabled, values, selectedMinimum, selectedMaximum, 0);
        this.selectedLocation = location;
        this.selectedLatitude = latitude;
        this.selectedLongitude = longitude;
        // This runs after the fields are set, so a non-null location and its coordinates become
        // the default. A null location leaves no default.
        keepDefaultLocation();
    }

    /**
     * The distance filter of a stays poll: the range, the average the server gives for it, and the
     * name of the reference location (its coordinates are set with setSelectedLocation).
     */
    public HotelLocationFilter(boolean disabled, int[] values, int selectedMinimum, int selectedMaximum,
                               int averagePrice, String location) {
        super(disabled, values, selectedMinimum, selectedMaximum, averagePrice);
        this.selectedLocation = location;
        // Coordinates are still null here, so the default starts as the name alone until
        // setSelectedLocation supplies its coordinates.
        keepDefaultLocation();
    }

    /**
     * Strings and Doubles are immutable, so sharing their references gives the copy its own
     * independent location state.
     */
    protected HotelLocationFilter(HotelLocationFilter clone) {
        super(clone);
        selectedLocation = clone.selectedLocation;
        selectedLatitude = clone.selectedLatitude;
        selectedLongitude = clone.selectedLongitude;
        defaultLocation = clone.defaultLocation;
        defaultLatitude = clone.defaultLatitude;
        defaultLongitude = clone.defaultLongitude;
    }

    protected HotelLocationFilter(Parcel in) {
        super(in);
        // The read order must mirror writeToParcel, after the range fields read by the superclass.
        selectedLocation = in.readString();
        selectedLatitude = readDouble(in);
        selectedLongitude = readDouble(in);
        defaultLocation = in.readString();
        defaultLatitude = readDouble(in);
        defaultLongitude = readDouble(in);
    }

    /**
     * The events of a change between two states of the filter: the range bounds as for any range
     * filter, and a FILTER_SELECTED event naming the new reference location when it moved.
     */
    public static List<FilterSelectionEvent> generateFilterSelections(String filterName, HotelLocationFilter before, HotelLocationFilter after) {
        // The range events come first, then at most one location event. Names are compared with
        // Objects.equals, so two nulls count as equal, and coordinates are not compared at all.
        List<FilterSelectionEvent> events = new ArrayList<>(RangeFilter.generateFilterSelections(filterName, null, before, after));
        if (before != null && after != null && !Objects.equals(before.selectedLocation, after.selectedLocation)) {
            events.add(new FilterSelectionEvent(filterName, FilterAction.FILTER_SELECTED, after.selectedLocation, false, null, null, null));
        }
        return events;
    }

    public static boolean isChanged(HotelLocationFilter before, HotelLocationFilter after) {
        // A filter counts as changed when the range changed or the location name differs. If
        // before or after is null, the decision is left to RangeFilter.isChanged.
        return RangeFilter.isChanged(before, after)
                || (before != null && after != null && !Objects.equals(before.selectedLocation, after.selectedLocation));
    }

    public static boolean merge(HotelLocationFilter target, HotelLocationFilter source) {
        boolean changed = RangeFilter.merge(target, source);
        // Only the name decides. A source with the same name but other coordinates leaves target's
        // coordinates as they are. A differing name copies the name and both coordinates through
        // setSelectedLocation, so target's default is kept as well.
        if (target != null && source != null && !Objects.equals(target.selectedLocation, source.selectedLocation)) {
            target.setSelectedLocation(source.selectedLocation, source.selectedLatitude, source.selectedLongitude);
            changed = true;
        }
        return changed;
    }

    @Nullable
    public String getSelectedLocation() {
        return selectedLocation;
    }

    @Nullable
    public Double getSelectedLatitude() {
        return selectedLatitude;
    }

    @Nullable
    public Double getSelectedLongitude() {
        return selectedLongitude;
    }

    public void setSelectedLocation(String location, Double latitude, Double longitude) {
        // This runs first, so a location known before this call, such as a name set by the
        // constructor, is saved as the default before it is overwritten.
        keepDefaultLocation();
        this.selectedLocation = location;
        this.selectedLatitude = latitude;
        this.selectedLongitude = longitude;
        // Example: built with "Centre" and no coordinates, the default is "Centre" with null
        // coordinates. Calling setSelectedLocation("Centre", 1.5, 2.5) fills the default's
        // coordinates, so reset later restores them; choosing another name first leaves them null.
        if (defaultLatitude == null && defaultLongitude == null && Objects.equals(defaultLocation, location)) {
            defaultLatitude = latitude;
            defaultLongitude = longitude;
        }
    }

    @Override
    public boolean isActive() {
        // With no default known, a location alone never makes the filter active. Otherwise a
        // different name does, whatever the coordinates are.
        return super.isActive() || (defaultLocation != null && !Objects.equals(defaultLocation, selectedLocation));
    }

    @Override
    public void reset() {
        super.reset();
        // Without a default the selected location is left as it is, and only the range is reset.
        if (defaultLocation != null) {
            selectedLocation = defaultLocation;
            selectedLatitude = defaultLatitude;
            selectedLongitude = defaultLongitude;
        }
    }

    @Override
    public HotelLocationFilter deepCopy() {
        return new HotelLocationFilter(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass's fields, in the order the Parcel constructor reads them; a
        // change to one side needs the same change on the other.
        dest.writeString(selectedLocation);
        writeDouble(dest, selectedLatitude);
        writeDouble(dest, selectedLongitude);
        dest.writeString(defaultLocation);
        writeDouble(dest, defaultLatitude);
        writeDouble(dest, defaultLongitude);
    }

    /** The server's reference location is kept the first time a location is known, for reset. */
    private void keepDefaultLocation() {
        // The check is on defaultLocation alone, so a default with null coordinates is not
        // replaced here. Only setSelectedLocation can fill its coordinates.
        if (defaultLocation == null && selectedLocation != null) {
            defaultLocation = selectedLocation;
            defaultLatitude = selectedLatitude;
            defaultLongitude = selectedLongitude;
        }
    }

    private static Double readDouble(Parcel in) {
        // Reads the presence flag written by writeDouble, then reads the value only when the flag
        // is set.
        return ParcelUtils.readBoolean(in) ? in.readDouble() : null;
    }

    private static void writeDouble(Parcel dest, Double value) {
        // Example: null writes only a false flag, while 1.5 writes a true flag followed by 1.5, so
        // a null survives the round trip.
        ParcelUtils.writeBoolean(dest, value != null);
        if (value != null) {
            dest.writeDouble(value);
        }
    }
}

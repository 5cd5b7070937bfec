/*
 * Collects the per-filter settings of a flight search, built from network data, by Gson from JSON,
 * or from a Parcel, and keeps each one as a nullable reference. Only the airline setting has extra
 * state, its alliances, and the two static helpers work on it: merge carries alliance selections
 * from one settings object to another and resetAirlines clears them. Both return nothing and act
 * through the alliance lists the settings already hold. The Parcel path writes and reads the
 * eleven settings in one fixed order.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.FilterSetting;

/**
 * How the options of each flight filter relate (the FilterSetting type of each), and the airline
 * alliances with their selection. Every setting may be null when the search has no such filter.
 */
public class FlightFilterDataSettings implements Parcelable {

    public static final Parcelable.Creator<FlightFilterDataSettings> CREATOR = new Parcelable.Creator<FlightFilterDataSettings>() {
        @Override
        public FlightFilterDataSettings createFromParcel(Parcel in) {
            return new FlightFilterDataSettings(in);
        }

        @Override
        public FlightFilterDataSettings[] newArray(int size) {
            return new FlightFilterDataSettings[size];
        }
    };

    @SerializedName("airports")
    private final FilterSetting airports;
    /**
     * The one setting typed as AirlineFilterSetting, because it also carries the alliances that
     * merge and resetAirlines act on.
     */
    @SerializedName("airlines")
    private final AirlineFilterSetting airlines;
    @SerializedName("equipment")
    private final FilterSetting equipment;
    /**
     * The JSON names the departure and return time settings "depLeaveTime" and "retLeaveTime";
     * these fields keep the flex names.
     */
    @SerializedName("depLeaveTime")
    private final FilterSetting flexDepart;
    @SerializedName("retLeaveTime")
    private final FilterSetting flexReturn;
    @SerializedName("sites")
    private final FilterSetting sites;
    @SerializedName("cabins")
    private final FilterSetting cabins;
    @SerializedName("rangedStops")
    private final FilterSetting rangedStops;
    @SerializedName("rangedStopsByLeg")
    private final FilterSetting rangedStopsByLeg;
    @SerializedName("transportTypes")
    private final FilterSetting transportTypes;
    @SerializedName("whiskyContent")
    private final FilterSetting whiskyContent;

    /**
     * Takes each setting from the getter of the same name on data; data must not be null, or this
     * throws NullPointerException.
     */
    public FlightFilterDataSettings(FlightFilterSettingsNetworkData data) {
        airports = data.getAirports();
        airlines = data.getAirlines();
        equipment = data.getEquipment();
        flexDepart = data.getFlexDepart();
        flexReturn = data.getFlexReturn();
        sites = data.getSites();
        cabins = data.getCabins();
        rangedStops = data.getRangedStops();
        rangedStopsByLeg = data.getRangedStopsByLeg();
        transportTypes = data.getTransportTypes();
        whiskyContent = data.getWhiskyContent();
    }

    /**
     * For Gson: a key missing from the JSON leaves its setting null.
     */
    private FlightFilterDataSettings() {
        airports = null;
        airlines = null;
        equipment = null;
        flexDepart = null;
        flexReturn = null;
        sites = null;
        cabins = null;
        rangedStops = null;
        rangedStopsByLeg = null;
        transportTypes = null;
        whiskyContent = null;
    }

    private FlightFilterDataSettings(Parcel in) {
        // Reads in the order writeToParcel writes. The airline setting needs
        // AirlineFilterSetting.CREATOR because its parcel form holds the alliance list after the
        // FilterSetting state; reading it with FilterSetting.CREATOR would leave that list unread
        // and misalign every later setting.
        airports = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        airlines = ParcelUtils.readParcelable(in, AirlineFilterSetting.CREATOR);
        equipment = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        flexDepart = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        flexReturn = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        sites = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        cabins = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        rangedStops = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        rangedStopsByLeg = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        transportTypes = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        whiskyContent = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
    }

    /**
     * Carries the alliance selections of source over to target's alliances of the same name.
     */
    public static void merge(FlightFilterDataSettings target, FlightFilterDataSettings source) {
        // Does nothing when either object, either airline setting or either alliance list is null,
        // as happens when a search has no airline filter. Nothing is returned, so target's state
        // changes only through its own alliance list.
        if (target != null && source != null && target.airlines != null && source.airlines != null
                && target.airlines.getAlliances() != null && source.airlines.getAlliances() != null) {
            AllianceSetting.mergeListsWhereValuesMatch(source.airlines.getAlliances(), target.airlines.getAlliances());
        }
    }

    /**
     * Clears the alliance selections.
     */
    public static void resetAirlines(FlightFilterDataSettings settings) {
        // A null settings object, a missing airline setting or a null alliance list leaves nothing
        // to clear, so the call does nothing.
        if (settings != null && settings.airlines != null && settings.airlines.getAlliances() != null) {
            AllianceSetting.reset(settings.airlines.getAlliances());
        }
    }

    public FilterSetting getAirports() {
        return airports;
    }

    /**
     * Returns the held instance itself, the same one whose alliance list merge and resetAirlines
     * pass to AllianceSetting.
     */
    public AirlineFilterSetting getAirlines() {
        return airlines;
    }

    public FilterSetting getEquipment() {
        return equipment;
    }

    public FilterSetting getFlexDepart() {
        return flexDepart;
    }

    public FilterSetting getFlexReturn() {
        return flexReturn;
    }

    public FilterSetting getSites() {
        return sites;
    }

    public FilterSetting getCabins() {
        return cabins;
    }

    public FilterSetting getRangedStops() {
        return rangedStops;
    }

    public FilterSetting getRangedStopsByLeg() {
        return rangedStopsByLeg;
    }

    public FilterSetting getTransportTypes() {
        return transportTypes;
    }

    public FilterSetting getWhiskyContent() {
        return whiskyContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; each setting goes through
        // ParcelUtils.writeParcelable, which the constructor pairs with readParcelable and the
        // matching CREATOR.
        ParcelUtils.writeParcelable(dest, airports, flags);
        // Written as an AirlineFilterSetting, whose writeToParcel appends the alliance list to the
        // FilterSetting state.
        ParcelUtils.writeParcelable(dest, airlines, flags);
        ParcelUtils.writeParcelable(dest, equipment, flags);
        ParcelUtils.writeParcelable(dest, flexDepart, flags);
        ParcelUtils.writeParcelable(dest, flexReturn, flags);
        ParcelUtils.writeParcelable(dest, sites, flags);
        ParcelUtils.writeParcelable(dest, cabins, flags);
        ParcelUtils.writeParcelable(dest, rangedStops, flags);
        ParcelUtils.writeParcelable(dest, rangedStopsByLeg, flags);
        ParcelUtils.writeParcelable(dest, transportTypes, flags);
        ParcelUtils.writeParcelable(dest, whiskyContent, flags);
    }
}

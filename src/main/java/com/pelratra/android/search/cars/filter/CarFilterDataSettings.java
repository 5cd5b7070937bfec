/*
 * Holds the car search filter settings, with one FilterSetting for each of ten filter groups. An
 * instance can be copied from CarFilterSettingsNetworkData, filled by Gson through the
 * @SerializedName keys, or rebuilt from a Parcel. writeToParcel and the Parcel constructor pass
 * the ten settings in the same fixed order. Most getters return the stored setting as is, but the
 * two drop-off getters fall back to the matching pick-up setting when no drop-off setting is
 * stored.
 */
package com.pelratra.android.search.cars.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.FilterSetting;

public class CarFilterDataSettings implements Parcelable {

    /**
     * The keys match those of CarSearchResultFilterBuckets, except that this class reads features
     * where that one reads options.
     */
    @SerializedName("pickUpAirportLocation")
    private final FilterSetting pickUpAirport;

    @SerializedName("pickUpNonAirportLocation")
    private final FilterSetting pickUpNonAirport;

    @SerializedName("dropOffAirportLocation")
    private final FilterSetting dropOffAirport;

    @SerializedName("dropOffNonAirportLocation")
    private final FilterSetting dropOffNonAirport;

    @SerializedName("agency")
    private final FilterSetting agency;

    @SerializedName("carClass")
    private final FilterSetting carClass;

    @SerializedName("ecoFriendly")
    private final FilterSetting ecoFriendly;

    @SerializedName("features")
    private final FilterSetting features;

    @SerializedName("sites")
    private final FilterSetting sites;

    @SerializedName("policies")
    private final FilterSetting policies;

    /**
     * Android looks up CREATOR by name when unparceling, and it delegates to the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CarFilterDataSettings> CREATOR = new Creator<CarFilterDataSettings>() {
        @Override
        public CarFilterDataSettings createFromParcel(Parcel src) {
            return new CarFilterDataSettings(src);
        }

        @Override
        public CarFilterDataSettings[] newArray(int size) {
            return new CarFilterDataSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields rather than the getter results, so a null drop-off setting is carried
     * as stored and the getters apply the fallback again on the copy. flags is passed on to each
     * nested FilterSetting write. The order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, pickUpAirport, flags);
        ParcelUtils.writeParcelable(dest, pickUpNonAirport, flags);
        ParcelUtils.writeParcelable(dest, dropOffAirport, flags);
        ParcelUtils.writeParcelable(dest, dropOffNonAirport, flags);
        ParcelUtils.writeParcelable(dest, agency, flags);
        ParcelUtils.writeParcelable(dest, carClass, flags);
        ParcelUtils.writeParcelable(dest, ecoFriendly, flags);
        ParcelUtils.writeParcelable(dest, features, flags);
        ParcelUtils.writeParcelable(dest, sites, flags);
        ParcelUtils.writeParcelable(dest, policies, flags);
    }

    /**
     * Copies the ten settings by reference straight from the network data object's fields.
     * carFilterData must not be null, or the first field access throws NullPointerException.
     */
    public CarFilterDataSettings(CarFilterSettingsNetworkData carFilterData) {
        pickUpAirport = carFilterData.pickUpAirport;
        pickUpNonAirport = carFilterData.pickUpNonAirport;
        dropOffAirport = carFilterData.dropOffAirport;
        dropOffNonAirport = carFilterData.dropOffNonAirport;
        agency = carFilterData.agency;
        carClass = carFilterData.carClass;
        ecoFriendly = carFilterData.ecoFriendly;
        features = carFilterData.features;
        sites = carFilterData.sites;
        policies = carFilterData.policies;
    }

    /**
     * A no-argument constructor for Gson, which then sets the final fields by reflection. Any key
     * missing from the JSON keeps its null here.
     */
    private CarFilterDataSettings() {
        pickUpAirport = null;
        pickUpNonAirport = null;
        dropOffAirport = null;
        dropOffNonAirport = null;
        agency = null;
        carClass = null;
        ecoFriendly = null;
        features = null;
        sites = null;
        policies = null;
    }

    /**
     * Reads the ten settings in the same order writeToParcel wrote them, each through
     * FilterSetting.CREATOR.
     */
    private CarFilterDataSettings(Parcel src) {
        pickUpAirport = ParcelUtils.readParcelable(src, FilterSetting.CREATOR);
        pickUpNonAirport = ParcelUtils.readParcelable(src, FilterSetting.CREATOR);
        dropOffAirport = ParcelUtils.readParcelable(src, FilterSetting.CREATOR);
        dropOffNonAirport = ParcelUtils.readParcelable(src, FilterSetting.CREATOR);
        agency = ParcelUtils.readParcelable(src, FilterSetting.CREATOR);
        carClass = ParcelUtils.readParcelable(src, FilterSetting.CREATOR);
        ecoFriendly = ParcelUtils.readParcelable(src, FilterSetting.CREATOR);
        features = ParcelUtils.readParcelable(src, FilterSetting.CREATOR);
        sites = ParcelUtils.readParcelable(src, FilterSetting.CREATOR);
        policies = ParcelUtils.readParcelable(src, FilterSetting.CREATOR);
    }

    public FilterSetting getPickUpAirport() {
        return pickUpAirport;
    }

    public FilterSetting getPickUpNonAirport() {
        return pickUpNonAirport;
    }

    /**
     * For example, if only pickUpAirportLocation was supplied, getPickUpAirport and
     * getDropOffAirport return the same FilterSetting instance. If both are null, the result is
     * null.
     */
    public FilterSetting getDropOffAirport() {
        return dropOffAirport == null ? pickUpAirport : dropOffAirport;
    }

    /**
     * Applies the same fallback rule as getDropOffAirport, here for the non-airport pair.
     */
    public FilterSetting getDropOffNonAirport() {
        return dropOffNonAirport == null ? pickUpNonAirport : dropOffNonAirport;
    }

    public FilterSetting getAgency() {
        return agency;
    }

    public FilterSetting getCarClass() {
        return carClass;
    }

    public FilterSetting getEcoFriendly() {
        return ecoFriendly;
    }

    public FilterSetting getFeatures() {
        return features;
    }

    public FilterSetting getSites() {
        return sites;
    }

    public FilterSetting getPolicies() {
        return policies;
    }
}

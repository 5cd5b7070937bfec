/*
 * Holds the filter bucket values of a car search result. Gson fills it from JSON using the
 * @SerializedName keys, and it is passed between Android components as a Parcelable. Ten fields
 * are integer lists, one per filter group. Price, bags and passengers are single boxed Integers,
 * and five boxed Booleans hold fee and car-sharing flags. Because every field is a reference type,
 * any of them can be null. writeToParcel and the Parcel constructor move all eighteen fields in
 * one fixed order, and that shared order is the only link between them.
 */
package com.pelratra.android.elvavo.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class CarSearchResultFilterBuckets implements Parcelable {

    @SerializedName("pickUpAirportLocation")
    private final List<Integer> pickUpAirport;

    @SerializedName("pickUpNonAirportLocation")
    private final List<Integer> pickUpNonAirport;

    @SerializedName("dropOffAirportLocation")
    private final List<Integer> dropOffAirport;

    @SerializedName("dropOffNonAirportLocation")
    private final List<Integer> dropOffNonAirport;

    @SerializedName("agency")
    private final List<Integer> agency;

    @SerializedName("carClass")
    private final List<Integer> carClass;

    @SerializedName("ecoFriendly")
    private final List<Integer> ecoFriendly;

    @SerializedName("options")
    private final List<Integer> options;

    @SerializedName("policies")
    private final List<Integer> policies;

    /**
     * Price, bags and passengers are single boxed Integers rather than lists, so null can stand
     * for a key the JSON did not carry.
     */
    @SerializedName("price")
    private final Integer price;

    @SerializedName("bags")
    private final Integer bags;

    @SerializedName("passengers")
    private final Integer passengers;

    @SerializedName("sites")
    private final List<Integer> sites;

    /**
     * The fee and car-sharing flags are boxed Booleans, so each has three states: true, false, or
     * null when no value was set.
     */
    @SerializedName("youngDriverFee")
    private final Boolean youngDriverFee;

    @SerializedName("seniorDriverFee")
    private final Boolean seniorDriverFee;

    @SerializedName("oneWayFee")
    private final Boolean oneWayFee;

    @SerializedName("afterHoursFee")
    private final Boolean afterHoursFee;

    @SerializedName("carSharing")
    private final Boolean carSharing;

    /**
     * Android's Parcel machinery looks up this static CREATOR field by name to rebuild instances,
     * and it delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<CarSearchResultFilterBuckets> CREATOR = new Creator<CarSearchResultFilterBuckets>() {
        @Override
        public CarSearchResultFilterBuckets createFromParcel(Parcel source) {
            return new CarSearchResultFilterBuckets(source);
        }

        @Override
        public CarSearchResultFilterBuckets[] newArray(int size) {
            return new CarSearchResultFilterBuckets[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, so the Parcel constructor must read in exactly this
     * sequence: nine lists, then the three Integers, then sites, then the five Booleans. Adding,
     * removing or moving a field here needs the same change there, or every later field is read
     * from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeIntegerList(dest, pickUpAirport);
        ParcelUtils.writeIntegerList(dest, pickUpNonAirport);
        ParcelUtils.writeIntegerList(dest, dropOffAirport);
        ParcelUtils.writeIntegerList(dest, dropOffNonAirport);
        ParcelUtils.writeIntegerList(dest, agency);
        ParcelUtils.writeIntegerList(dest, carClass);
        ParcelUtils.writeIntegerList(dest, ecoFriendly);
        ParcelUtils.writeIntegerList(dest, options);
        ParcelUtils.writeIntegerList(dest, policies);
        ParcelUtils.writeInteger(dest, price);
        ParcelUtils.writeInteger(dest, bags);
        ParcelUtils.writeInteger(dest, passengers);
        ParcelUtils.writeIntegerList(dest, sites);
        ParcelUtils.writeBooleanObject(dest, youngDriverFee);
        ParcelUtils.writeBooleanObject(dest, seniorDriverFee);
        ParcelUtils.writeBooleanObject(dest, oneWayFee);
        ParcelUtils.writeBooleanObject(dest, afterHoursFee);
        ParcelUtils.writeBooleanObject(dest, carSharing);
    }

    /**
     * A no-argument constructor that Gson can call before it sets the final fields by reflection
     * from the JSON keys. Any key missing from the JSON leaves its field at the null set here.
     */
    private CarSearchResultFilterBuckets() {
        pickUpAirport = null;
        pickUpNonAirport = null;
        dropOffAirport = null;
        dropOffNonAirport = null;
        agency = null;
        carClass = null;
        ecoFriendly = null;
        options = null;
        policies = null;
        price = null;
        bags = null;
        passengers = null;
        sites = null;
        youngDriverFee = null;
        seniorDriverFee = null;
        oneWayFee = null;
        afterHoursFee = null;
        carSharing = null;
    }

    /**
     * Mirrors writeToParcel step by step. sites is read between passengers and youngDriverFee
     * because that is where it was written, not alongside the other lists.
     */
    private CarSearchResultFilterBuckets(Parcel src) {
        pickUpAirport = ParcelUtils.createIntegerArrayList(src);
        pickUpNonAirport = ParcelUtils.createIntegerArrayList(src);
        dropOffAirport = ParcelUtils.createIntegerArrayList(src);
        dropOffNonAirport = ParcelUtils.createIntegerArrayList(src);
        agency = ParcelUtils.createIntegerArrayList(src);
        carClass = ParcelUtils.createIntegerArrayList(src);
        ecoFriendly = ParcelUtils.createIntegerArrayList(src);
        options = ParcelUtils.createIntegerArrayList(src);
        policies = ParcelUtils.createIntegerArrayList(src);
        price = ParcelUtils.readInteger(src);
        bags = ParcelUtils.readInteger(src);
        passengers = ParcelUtils.readInteger(src);
        sites = ParcelUtils.createIntegerArrayList(src);
        youngDriverFee = ParcelUtils.readBooleanObject(src);
        seniorDriverFee = ParcelUtils.readBooleanObject(src);
        oneWayFee = ParcelUtils.readBooleanObject(src);
        afterHoursFee = ParcelUtils.readBooleanObject(src);
        carSharing = ParcelUtils.readBooleanObject(src);
    }

    /**
     * Getters hand back the stored references as they are, so callers get null for any absent
     * value and share the same list instance as this object.
     */
    public List<Integer> getPickUpAirport() {
        return pickUpAirport;
    }

    public List<Integer> getPickUpNonAirport() {
        return pickUpNonAirport;
    }

    public List<Integer> getDropOffAirport() {
        return dropOffAirport;
    }

    public List<Integer> getDropOffNonAirport() {
        return dropOffNonAirport;
    }

    public List<Integer> getAgency() {
        return agency;
    }

    public List<Integer> getCarClass() {
        return carClass;
    }

    public List<Integer> getEcoFriendly() {
        return ecoFriendly;
    }

    /**
     * Returns the list Gson filled from the JSON key options.
     */
    public List<Integer> getFeatures() {
        return options;
    }

    public List<Integer> getPolicies() {
        return policies;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getBags() {
        return bags;
    }

    public Integer getPassengers() {
        return passengers;
    }

    public List<Integer> getSites() {
        return sites;
    }

    public Boolean getYoungDriverFee() {
        return youngDriverFee;
    }

    public Boolean getSeniorDriverFee() {
        return seniorDriverFee;
    }

    public Boolean getOneWayFee() {
        return oneWayFee;
    }

    public Boolean getAfterHoursFee() {
        return afterHoursFee;
    }

    public Boolean getCarSharing() {
        return carSharing;
    }
}

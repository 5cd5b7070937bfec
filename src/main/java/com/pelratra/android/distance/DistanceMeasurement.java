/*
 * Holds one distance as a number plus its unit, and gives it back in meters, kilometers or miles
 * through the unit's conversion methods. A measurement comes from either the great-circle distance
 * between two coordinates or a Parcel. writeToParcel writes the double and then the enum, so the
 * Parcel constructor must read them back in that same order.
 */
package com.pelratra.android.distance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.pelratra.android.core.models.DistanceUnit;
import com.pelratra.android.core.util.ParcelUtils;

/**
 * A distance measurement.
 */
public class DistanceMeasurement implements Parcelable {

    /**
     * Calculates the distance between two gps coordinates.
     */
    public static DistanceMeasurement between(LatLng a, LatLng b) {
        // SphericalUtil measures along the Earth's surface and returns meters, which is why the
        // result is tagged with METERS.
        double value = SphericalUtil.computeDistanceBetween(a, b);
        return new DistanceMeasurement(value, DistanceUnit.METERS);
    }

    private final double value;
    private final DistanceUnit units;

    private DistanceMeasurement(double value, DistanceUnit units) {
        this.value = value;
        this.units = units;
    }

    /**
     * Reads the value first and the unit second, which matches the order writeToParcel uses;
     * swapping either side would misread the parcel.
     */
    private DistanceMeasurement(Parcel in) {
        this.value = in.readDouble();
        this.units = ParcelUtils.readEnum(in, DistanceUnit.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(value);
        ParcelUtils.writeEnum(parcel, units);
    }

    /**
     * Each getter converts through the stored unit, so callers never need to know which unit the
     * value was recorded in.
     */
    public double getAsMeters() {
        return units.toMeters(value);
    }

    public double getAsKilometers() {
        return units.toKilometers(value);
    }

    public double getAsMiles() {
        return units.toMiles(value);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel by calling the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<DistanceMeasurement> CREATOR = new Parcelable.Creator<DistanceMeasurement>() {

        @Override
        public DistanceMeasurement createFromParcel(Parcel parcel) {
            return new DistanceMeasurement(parcel);
        }

        @Override
        public DistanceMeasurement[] newArray(int size) {
            return new DistanceMeasurement[size];
        }

    };
}

/*
 * Builds the request body for a flight price alert from one origin airport, with an optional
 * region instead of a destination airport, and moves it between components through a Parcel or a
 * JobBundle. TopCitiesPriceAlertRequestBuilder turns user choices into the string keys that Gson
 * serializes under the @SerializedName names. build() requires delivery types, currency, alert
 * type and origin, while the region may stay null. Each Parcel or JobBundle write method pairs
 * with a constructor that reads the same fields back in the same order or under the same keys.
 */
package com.pelratra.android.pricealerts.controller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.pricealerts.model.FlightPriceAlertOptions.PriceAlertDestination;
import com.pelratra.android.pricealerts.model.FlightPriceAlertOptions.Timeframe;
import com.pelratra.android.pricealerts.util.PriceAlertUtils;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Fields are final; only the builder constructor validates them, while the Parcel and JobBundle
 * constructors accept whatever was stored, nulls included.
 */
public class CreateFlightTopCitiesPriceAlertRequest implements Parcelable {

    /**
     * The class-name prefix keeps these keys distinct from the lowest-fares keys with the same
     * suffixes; renaming one makes earlier-written bundles read that field back as missing.
     */
    private static final String KEY_DELIVERY_TYPE_KEYS = "CreateFlightTopCitiesPriceAlertRequest.KEY_DELIVERY_TYPE_KEYS";
    private static final String KEY_DELIVERY_FREQUENCY_KEY = "CreateFlightTopCitiesPriceAlertRequest.KEY_DELIVERY_FREQUENCY_KEY";
    private static final String KEY_CURRENCY_CODE = "CreateFlightTopCitiesPriceAlertRequest.KEY_CURRENCY_CODE";
    private static final String KEY_ALERT_TYPE = "CreateFlightTopCitiesPriceAlertRequest.KEY_ALERT_TYPE";
    private static final String KEY_ORIGIN_AIRPORT_CODE = "CreateFlightTopCitiesPriceAlertRequest.KEY_ORIGIN_AIRPORT_CODE";
    private static final String KEY_LOCATION_KEY = "CreateFlightTopCitiesPriceAlertRequest.KEY_LOCATION_KEY";
    private static final String KEY_TIME_FRAME_KEY = "CreateFlightTopCitiesPriceAlertRequest.KEY_TIME_FRAME_KEY";
    private static final String KEY_STOPS_KEYS = "CreateFlightTopCitiesPriceAlertRequest.KEY_STOPS_KEYS";
    private static final String KEY_MAXIMUM_PRICE = "CreateFlightTopCitiesPriceAlertRequest.KEY_MAXIMUM_PRICE";

    @SerializedName("deliveryType") private final List<String> deliveryTypeKeys;
    @SerializedName("frequency") private final String deliveryFrequencyKey;
    @SerializedName("currencyCode") private final String currencyCode;
    @SerializedName("alertType") private final String alertType;
    @SerializedName("baseAirportCode") private final String originAirportCode;
    /**
     * This is null when setLocation was given WORLD_CITIES or never called, in which case Gson
     * leaves "region" out of the JSON by default.
     */
    @SerializedName("region") private final String locationKey;
    @SerializedName("travelMonthCode") private final String timeframeKey;
    @SerializedName("stops") private final List<String> stopsKeys;
    @SerializedName("maxPrice") private final Integer maximumPrice;

    /**
     * setUserIsLoggedIn, setCurrencyCode, setTimeframe and setOrigin must run before build();
     * setLocation, setNonstopOnly and setMaximumPrice are optional, and all setters return this
     * for chaining.
     */
    public static class TopCitiesPriceAlertRequestBuilder {

        private List<String> deliveryTypeKeys;
        private String deliveryFrequencyKey;
        private String currencyCode;
        private String alertType;
        private String originAirportCode;
        private String locationKey;
        private String timeframeKey;
        private List<String> stopsKeys;
        private Integer maximumPrice;

        public TopCitiesPriceAlertRequestBuilder() {
            // No setter changes the frequency, so every request built here asks for weekly
            // delivery.
            deliveryFrequencyKey = "weekly";
        }

        public TopCitiesPriceAlertRequestBuilder setUserIsLoggedIn(boolean userIsLoggedIn) {
            // For example, false gives only ["PUSH_NOTIFICATION"]; both lists are fixed-size, and
            // the built request holds this same instance.
            deliveryTypeKeys = userIsLoggedIn
                    ? Arrays.asList("EMAIL", "PUSH_NOTIFICATION")
                    : Collections.singletonList("PUSH_NOTIFICATION");
            return this;
        }

        public TopCitiesPriceAlertRequestBuilder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public TopCitiesPriceAlertRequestBuilder setTimeframe(Timeframe timeframe) {
            // For example, UPCOMING_WEEKENDS gives "FLIGHT_ALERT_TOP_CITIES_UPCOMING_WEEKEND" with
            // no month code, while a month-type value gives the monthly type plus its query value;
            // EXPIRED throws IllegalArgumentException, and null throws NullPointerException in the
            // else branch.
            if (timeframe == Timeframe.EXPIRED) {
                throw new IllegalArgumentException("can't create expired price alerts");
            } else if (timeframe == Timeframe.ANYTIME) {
                alertType = "FLIGHT_ALERT_TOP_CITIES_ANYTIME";
                timeframeKey = null;
            } else if (timeframe == Timeframe.UPCOMING_WEEKENDS) {
                alertType = "FLIGHT_ALERT_TOP_CITIES_UPCOMING_WEEKEND";
                timeframeKey = null;
            } else {
                alertType = "FLIGHT_ALERT_TOP_CITIES_MONTHLY";
                timeframeKey = timeframe.getQueryValue();
            }
            return this;
        }

        public TopCitiesPriceAlertRequestBuilder setOrigin(FlightSearchAirportParams airportParams) {
            // A null airportParams throws here, while a null airport code is rejected later by
            // build().
            originAirportCode = airportParams.getAirportCode();
            return this;
        }

        // WORLD_CITIES leaves the region unset
        public TopCitiesPriceAlertRequestBuilder setLocation(PriceAlertDestination location) {
            // A previous region is not cleared, so calling this with a region and then with
            // WORLD_CITIES keeps the first region; a null location throws on getQueryValue().
            if (location != PriceAlertDestination.WORLD_CITIES) {
                locationKey = location.getQueryValue();
            }
            return this;
        }

        public TopCitiesPriceAlertRequestBuilder setNonstopOnly(boolean isNonstopOnly) {
            // For false this stores null rather than an empty list, so "stops" is absent from the
            // JSON and from the bundle.
            stopsKeys = isNonstopOnly ? Collections.singletonList("nonstop") : null;
            return this;
        }

        public TopCitiesPriceAlertRequestBuilder setMaximumPrice(String maximumPriceString) {
            // The converted value is stored unchecked; a null result omits maxPrice from the JSON
            // and the bundle.
            maximumPrice = PriceAlertUtils.getMaximumPrice(maximumPriceString);
            return this;
        }

        public CreateFlightTopCitiesPriceAlertRequest build() {
            return new CreateFlightTopCitiesPriceAlertRequest(this);
        }
    }

    private CreateFlightTopCitiesPriceAlertRequest(TopCitiesPriceAlertRequestBuilder builder) {
        // Only the first missing value is named, in setter order; locationKey is not checked, so a
        // request with no region builds normally.
        if (builder.deliveryTypeKeys == null) {
            throw new NullPointerException("call setUserIsLoggedIn() before calling build()");
        } else if (builder.currencyCode == null) {
            throw new NullPointerException("call setCurrencyCode() before calling build()");
        } else if (builder.alertType == null) {
            throw new NullPointerException("call setTimeframe() before calling build()");
        } else if (builder.originAirportCode == null) {
            throw new NullPointerException("call setOrigin() before calling build()");
        }
        // The lists are assigned, not copied, so builder and request share the same list objects.
        deliveryTypeKeys = builder.deliveryTypeKeys;
        deliveryFrequencyKey = builder.deliveryFrequencyKey;
        currencyCode = builder.currencyCode;
        alertType = builder.alertType;
        originAirportCode = builder.originAirportCode;
        locationKey = builder.locationKey;
        timeframeKey = builder.timeframeKey;
        stopsKeys = builder.stopsKeys;
        maximumPrice = builder.maximumPrice;
    }

    private CreateFlightTopCitiesPriceAlertRequest(Parcel parcel) {
        // This must mirror writeToParcel field for field; locationKey sits between origin and
        // timeframe in both, and a list written as null reads back as null.
        deliveryTypeKeys = parcel.createStringArrayList();
        deliveryFrequencyKey = parcel.readString();
        currencyCode = parcel.readString();
        alertType = parcel.readString();
        originAirportCode = parcel.readString();
        locationKey = parcel.readString();
        timeframeKey = parcel.readString();
        stopsKeys = parcel.createStringArrayList();
        maximumPrice = ParcelUtils.readInteger(parcel);
    }

    /**
     * No validation runs here; any key absent from the bundle leaves its field null.
     */
    public CreateFlightTopCitiesPriceAlertRequest(JobBundle persistableBundle) {
        String[] deliveryTypeKeysArray = persistableBundle.getStringArray(KEY_DELIVERY_TYPE_KEYS);
        deliveryTypeKeys = deliveryTypeKeysArray == null ? null : new ArrayList<>(Arrays.asList(deliveryTypeKeysArray));
        deliveryFrequencyKey = persistableBundle.getString(KEY_DELIVERY_FREQUENCY_KEY);
        currencyCode = persistableBundle.getString(KEY_CURRENCY_CODE);
        alertType = persistableBundle.getString(KEY_ALERT_TYPE);
        originAirportCode = persistableBundle.getString(KEY_ORIGIN_AIRPORT_CODE);
        locationKey = persistableBundle.getString(KEY_LOCATION_KEY);
        timeframeKey = persistableBundle.getString(KEY_TIME_FRAME_KEY);
        String[] stopsKeysArray = persistableBundle.getStringArray(KEY_STOPS_KEYS);
        stopsKeys = stopsKeysArray == null ? null : new ArrayList<>(Arrays.asList(stopsKeysArray));
        // getInt returns a primitive, so containsKey is what tells a stored price apart from none.
        if (persistableBundle.containsKey(KEY_MAXIMUM_PRICE)) {
            maximumPrice = persistableBundle.getInt(KEY_MAXIMUM_PRICE);
        } else {
            maximumPrice = null;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with the Parcel constructor; inserting a field means
        // inserting it at the same position there.
        parcel.writeStringList(deliveryTypeKeys);
        parcel.writeString(deliveryFrequencyKey);
        parcel.writeString(currencyCode);
        parcel.writeString(alertType);
        parcel.writeString(originAirportCode);
        parcel.writeString(locationKey);
        parcel.writeString(timeframeKey);
        parcel.writeStringList(stopsKeys);
        ParcelUtils.writeInteger(parcel, maximumPrice);
    }

    /**
     * Parcelable requires this; it rebuilds instances through the private Parcel constructor and
     * makes typed arrays.
     */
    public static final Creator<CreateFlightTopCitiesPriceAlertRequest> CREATOR = new Creator<CreateFlightTopCitiesPriceAlertRequest>() {
        @Override
        public CreateFlightTopCitiesPriceAlertRequest createFromParcel(Parcel parcel) {
            return new CreateFlightTopCitiesPriceAlertRequest(parcel);
        }

        @Override
        public CreateFlightTopCitiesPriceAlertRequest[] newArray(int size) {
            return new CreateFlightTopCitiesPriceAlertRequest[size];
        }
    };

    public void writeToPersistableBundle(JobBundle persistableBundle) {
        // The lists and the price are written only when non-null, so their keys stay absent and
        // read back as null; null strings are put as they are.
        if (deliveryTypeKeys != null) {
            String[] deliveryTypeKeysArray = new String[deliveryTypeKeys.size()];
            deliveryTypeKeys.toArray(deliveryTypeKeysArray);
            persistableBundle.putStringArray(KEY_DELIVERY_TYPE_KEYS, deliveryTypeKeysArray);
        }
        persistableBundle.putString(KEY_DELIVERY_FREQUENCY_KEY, deliveryFrequencyKey);
        persistableBundle.putString(KEY_CURRENCY_CODE, currencyCode);
        persistableBundle.putString(KEY_ALERT_TYPE, alertType);
        persistableBundle.putString(KEY_ORIGIN_AIRPORT_CODE, originAirportCode);
        persistableBundle.putString(KEY_LOCATION_KEY, locationKey);
        persistableBundle.putString(KEY_TIME_FRAME_KEY, timeframeKey);
        if (stopsKeys != null) {
            String[] stopsKeysArray = new String[stopsKeys.size()];
            stopsKeys.toArray(stopsKeysArray);
            persistableBundle.putStringArray(KEY_STOPS_KEYS, stopsKeysArray);
        }
        if (maximumPrice != null) {
            persistableBundle.putInt(KEY_MAXIMUM_PRICE, maximumPrice);
        }
    }
}

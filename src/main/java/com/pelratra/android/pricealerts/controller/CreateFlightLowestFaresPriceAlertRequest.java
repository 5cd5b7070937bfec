/*
 * Builds the request body for a flight price alert on one origin-to-destination airport route, and
 * moves it between components through a Parcel or a JobBundle. Callers fill a
 * LowestFaresPriceAlertRequestBuilder, whose setters turn app-side choices (login state,
 * timeframe, nonstop flag, price text) into the string keys that Gson writes under the
 * @SerializedName names. build() then rejects the request if a required value is still null. The
 * same nine fields can be flattened into a Parcel or a JobBundle and rebuilt by the matching
 * constructor, so each write method and its reader must keep the same field order or keys.
 */
package com.pelratra.android.pricealerts.controller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.pricealerts.model.FlightPriceAlertOptions.Timeframe;
import com.pelratra.android.pricealerts.util.PriceAlertUtils;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and is set in one of three constructors (builder, Parcel or JobBundle);
 * only the builder path checks that required values are present.
 */
public class CreateFlightLowestFaresPriceAlertRequest implements Parcelable {

    private static final String TAG = CreateFlightLowestFaresPriceAlertRequest.class.getSimpleName();

    /**
     * Each key carries this class name as a prefix, so it differs from the top-cities request keys
     * that share the same suffix; renaming one makes a bundle written under the old key read back
     * as missing.
     */
    private static final String KEY_DELIVERY_TYPE_KEYS = "CreateFlightLowestFaresPriceAlertRequest.KEY_DELIVERY_TYPE_KEYS";
    private static final String KEY_DELIVERY_FREQUENCY_KEY = "CreateFlightLowestFaresPriceAlertRequest.KEY_DELIVERY_FREQUENCY_KEY";
    private static final String KEY_CURRENCY_CODE = "CreateFlightLowestFaresPriceAlertRequest.KEY_CURRENCY_CODE";
    private static final String KEY_ALERT_TYPE = "CreateFlightLowestFaresPriceAlertRequest.KEY_ALERT_TYPE";
    private static final String KEY_ORIGIN_AIRPORT_CODE = "CreateFlightLowestFaresPriceAlertRequest.KEY_ORIGIN_AIRPORT_CODE";
    private static final String KEY_DESTINATION_AIRPORT_CODE = "CreateFlightLowestFaresPriceAlertRequest.KEY_DESTINATION_AIRPORT_CODE";
    private static final String KEY_TIME_FRAME_KEY = "CreateFlightLowestFaresPriceAlertRequest.KEY_TIME_FRAME_KEY";
    private static final String KEY_STOPS_KEYS = "CreateFlightLowestFaresPriceAlertRequest.KEY_STOPS_KEYS";
    private static final String KEY_MAXIMUM_PRICE = "CreateFlightLowestFaresPriceAlertRequest.KEY_MAXIMUM_PRICE";

    @SerializedName("deliveryType") private final List<String> deliveryTypeKeys;
    @SerializedName("frequency") private final String deliveryFrequencyKey;
    @SerializedName("currencyCode") private final String currencyCode;
    @SerializedName("alertType") private final String alertType;
    @SerializedName("baseAirportCode") private final String originAirportCode;
    @SerializedName("destinationAirportCode") private final String destinationAirportCode;
    @SerializedName("travelMonthCode") private final String timeframeKey;
    @SerializedName("stops") private final List<String> stopsKeys;
    /**
     * Boxed so that no maximum can be null, which Gson leaves out of the JSON by default and which
     * the bundle writer skips.
     */
    @SerializedName("maxPrice") private final Integer maximumPrice;

    /**
     * Setters return this for chaining and may run in any order, but setUserIsLoggedIn,
     * setCurrencyCode, setTimeframe, setOrigin and setDestination must all have run before
     * build(); the others are optional.
     */
    public static class LowestFaresPriceAlertRequestBuilder {

        private List<String> deliveryTypeKeys;
        private String deliveryFrequencyKey;
        private String currencyCode;
        private String alertType;
        private String originAirportCode;
        private String destinationAirportCode;
        private String timeframeKey;
        private List<String> stopsKeys;
        private Integer maximumPrice;

        public LowestFaresPriceAlertRequestBuilder() {
            // No setter changes the frequency, so every request built here asks for weekly
            // delivery.
            deliveryFrequencyKey = "weekly";
        }

        public LowestFaresPriceAlertRequestBuilder setUserIsLoggedIn(boolean userIsLoggedIn) {
            // For example, true gives ["EMAIL", "PUSH_NOTIFICATION"] and false gives
            // ["PUSH_NOTIFICATION"]; both lists are fixed-size, and the built request keeps this
            // same instance.
            deliveryTypeKeys = userIsLoggedIn
                    ? Arrays.asList("EMAIL", "PUSH_NOTIFICATION")
                    : Collections.singletonList("PUSH_NOTIFICATION");
            return this;
        }

        public LowestFaresPriceAlertRequestBuilder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public LowestFaresPriceAlertRequestBuilder setTimeframe(Timeframe timeframe) {
            // A null timeframe falls through to the else branch and throws NullPointerException on
            // getQueryValue(); any value other than EXPIRED, ANYTIME and UPCOMING_WEEKENDS becomes
            // a monthly alert carrying its query value as travelMonthCode.
            if (timeframe == Timeframe.EXPIRED) {
                throw new IllegalArgumentException("can't create expired price alerts");
            } else if (timeframe == Timeframe.ANYTIME) {
                alertType = "FLIGHT_ALERT_ANYTIME";
                // This is cleared explicitly so that a later call replacing an earlier monthly
                // choice does not leave that month code behind.
                timeframeKey = null;
            } else if (timeframe == Timeframe.UPCOMING_WEEKENDS) {
                alertType = "FLIGHT_ALERT_UPCOMING_WEEKEND";
                timeframeKey = null;
            } else {
                alertType = "FLIGHT_ALERT_MONTHLY";
                timeframeKey = timeframe.getQueryValue();
            }
            return this;
        }

        public LowestFaresPriceAlertRequestBuilder setOrigin(FlightSearchAirportParams airportParams) {
            // Only the airport code is kept; a null airportParams throws here, while a null code
            // is caught later by build().
            originAirportCode = airportParams.getAirportCode();
            return this;
        }

        public LowestFaresPriceAlertRequestBuilder setDestination(FlightSearchAirportParams airportParams) {
            destinationAirportCode = airportParams.getAirportCode();
            return this;
        }

        public LowestFaresPriceAlertRequestBuilder setNonstopOnly(boolean isNonstopOnly) {
            // For false this stores null, not an empty list, so "stops" is absent from the JSON
            // and no stops key is written to the bundle.
            stopsKeys = isNonstopOnly ? Collections.singletonList("nonstop") : null;
            return this;
        }

        public LowestFaresPriceAlertRequestBuilder setMaximumPrice(String maximumPriceString) {
            // Whatever Integer PriceAlertUtils returns is stored unchecked; a null result later
            // means no maxPrice in the JSON or the bundle.
            maximumPrice = PriceAlertUtils.getMaximumPrice(maximumPriceString);
            return this;
        }

        public CreateFlightLowestFaresPriceAlertRequest build() {
            return new CreateFlightLowestFaresPriceAlertRequest(this);
        }
    }

    private CreateFlightLowestFaresPriceAlertRequest(LowestFaresPriceAlertRequestBuilder builder) {
        // The checks run in setter order, so only the first missing value is named. Each check
        // after the delivery one logs the whole builder as JSON before throwing, so the partial
        // state is recorded alongside the crash.
        if (builder.deliveryTypeKeys == null) {
            throw new NullPointerException("call setUserIsLoggedIn() before calling build()");
        } else if (builder.currencyCode == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setCurrencyCode() before calling build()");
        } else if (builder.alertType == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setTimeframe() before calling build()");
        } else if (builder.originAirportCode == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setOrigin() before calling build()");
        } else if (builder.destinationAirportCode == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setDestination() before calling build()");
        }
        // The lists are assigned, not copied, so builder and request share the same list objects.
        deliveryTypeKeys = builder.deliveryTypeKeys;
        deliveryFrequencyKey = builder.deliveryFrequencyKey;
        currencyCode = builder.currencyCode;
        alertType = builder.alertType;
        originAirportCode = builder.originAirportCode;
        destinationAirportCode = builder.destinationAirportCode;
        timeframeKey = builder.timeframeKey;
        stopsKeys = builder.stopsKeys;
        maximumPrice = builder.maximumPrice;
    }

    private CreateFlightLowestFaresPriceAlertRequest(Parcel parcel) {
        // Reads must match writeToParcel exactly: the list, then the six strings in the same
        // sequence, then the list, then the integer through ParcelUtils' paired reader. A list
        // written as null comes back as null.
        deliveryTypeKeys = parcel.createStringArrayList();
        deliveryFrequencyKey = parcel.readString();
        currencyCode = parcel.readString();
        alertType = parcel.readString();
        originAirportCode = parcel.readString();
        destinationAirportCode = parcel.readString();
        timeframeKey = parcel.readString();
        stopsKeys = parcel.createStringArrayList();
        maximumPrice = ParcelUtils.readInteger(parcel);
    }

    /**
     * This rebuilds a request from the output of writeToPersistableBundle without running the
     * builder checks, so any missing key simply leaves its field null.
     */
    public CreateFlightLowestFaresPriceAlertRequest(JobBundle persistableBundle) {
        String[] deliveryTypeKeysArray = persistableBundle.getStringArray(KEY_DELIVERY_TYPE_KEYS);
        // The array is wrapped in a fresh ArrayList, so a restored request holds mutable lists,
        // unlike the fixed-size ones from the builder.
        deliveryTypeKeys = deliveryTypeKeysArray == null ? null : new ArrayList<>(Arrays.asList(deliveryTypeKeysArray));
        deliveryFrequencyKey = persistableBundle.getString(KEY_DELIVERY_FREQUENCY_KEY);
        currencyCode = persistableBundle.getString(KEY_CURRENCY_CODE);
        alertType = persistableBundle.getString(KEY_ALERT_TYPE);
        originAirportCode = persistableBundle.getString(KEY_ORIGIN_AIRPORT_CODE);
        destinationAirportCode = persistableBundle.getString(KEY_DESTINATION_AIRPORT_CODE);
        timeframeKey = persistableBundle.getString(KEY_TIME_FRAME_KEY);
        String[] stopsKeysArray = persistableBundle.getStringArray(KEY_STOPS_KEYS);
        stopsKeys = stopsKeysArray == null ? null : new ArrayList<>(Arrays.asList(stopsKeysArray));
        // getInt yields a primitive, so presence is tested first; without the test an absent price
        // could not be told apart from a stored one.
        if (persistableBundle.containsKey(KEY_MAXIMUM_PRICE)) {
            maximumPrice = persistableBundle.getInt(KEY_MAXIMUM_PRICE);
        } else {
            maximumPrice = null;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with the Parcel constructor; a new field must go at the same
        // position in both places.
        parcel.writeStringList(deliveryTypeKeys);
        parcel.writeString(deliveryFrequencyKey);
        parcel.writeString(currencyCode);
        parcel.writeString(alertType);
        parcel.writeString(originAirportCode);
        parcel.writeString(destinationAirportCode);
        parcel.writeString(timeframeKey);
        parcel.writeStringList(stopsKeys);
        ParcelUtils.writeInteger(parcel, maximumPrice);
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and it delegates to the private Parcel
     * constructor.
     */
    public static final Creator<CreateFlightLowestFaresPriceAlertRequest> CREATOR = new Creator<CreateFlightLowestFaresPriceAlertRequest>() {
        @Override
        public CreateFlightLowestFaresPriceAlertRequest createFromParcel(Parcel parcel) {
            return new CreateFlightLowestFaresPriceAlertRequest(parcel);
        }

        @Override
        public CreateFlightLowestFaresPriceAlertRequest[] newArray(int size) {
            return new CreateFlightLowestFaresPriceAlertRequest[size];
        }
    };

    public void writeToPersistableBundle(JobBundle persistableBundle) {
        // The lists and the price are put only when non-null, leaving their keys absent, which the
        // JobBundle constructor turns back into null; the strings are put even when null.
        if (deliveryTypeKeys != null) {
            String[] deliveryTypeKeysArray = new String[deliveryTypeKeys.size()];
            // The array is presized to the list length, so toArray fills it in place rather than
            // allocating another.
            deliveryTypeKeys.toArray(deliveryTypeKeysArray);
            persistableBundle.putStringArray(KEY_DELIVERY_TYPE_KEYS, deliveryTypeKeysArray);
        }
        persistableBundle.putString(KEY_DELIVERY_FREQUENCY_KEY, deliveryFrequencyKey);
        persistableBundle.putString(KEY_CURRENCY_CODE, currencyCode);
        persistableBundle.putString(KEY_ALERT_TYPE, alertType);
        persistableBundle.putString(KEY_ORIGIN_AIRPORT_CODE, originAirportCode);
        persistableBundle.putString(KEY_DESTINATION_AIRPORT_CODE, destinationAirportCode);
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

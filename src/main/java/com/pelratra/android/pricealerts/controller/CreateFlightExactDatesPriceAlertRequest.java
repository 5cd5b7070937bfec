/*
 * Holds the request for creating an exact-dates flight price alert, with the Gson field names
 * given by @SerializedName. Instances are assembled by the nested Builder, either directly or
 * through fromFlightSearchRequest, and its private constructor checks required values and flattens
 * passenger counts from PtcParams into separate ints. A built object can then travel two other
 * ways: as a Parcelable through writeToParcel and CREATOR, and into a JobBundle through
 * writeToPersistableBundle, read back by the JobBundle constructor. Each pair must agree: the same
 * order for the parcel, the same keys for the bundle.
 */
package com.pelratra.android.pricealerts.controller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.user.account.UserAccountManager;
import com.pelratra.android.core.user.User;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.pricealerts.util.PriceAlertUtils;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.params.ptc.PtcParams;
import com.pelratra.android.trips.models.details.events.CabinClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CreateFlightExactDatesPriceAlertRequest implements Parcelable {
    /**
     * Log tag under which the builder's JSON is recorded before a failed build throws.
     */
    private static final String TAG = "CreateFlightExactDatesPriceAlertRequest";

    /**
     * Keys shared by writeToPersistableBundle and the JobBundle constructor, each prefixed with
     * the class name; renaming one means bundles written under the old key are no longer read
     * back.
     */
    private static final String KEY_DELIVERY_TYPE_KEYS = "CreateFlightExactDatesPriceAlertRequest.KEY_DELIVERY_TYPE_KEYS";
    private static final String KEY_DELIVERY_FREQUENCY_KEY = "CreateFlightExactDatesPriceAlertRequest.KEY_DELIVERY_FREQUENCY_KEY";
    private static final String KEY_CURRENCY_CODE = "CreateFlightExactDatesPriceAlertRequest.KEY_CURRENCY_CODE";
    private static final String KEY_ALERT_TYPE = "CreateFlightExactDatesPriceAlertRequest.KEY_ALERT_TYPE";
    private static final String KEY_ORIGIN_AIRPORT_CODE = "CreateFlightExactDatesPriceAlertRequest.KEY_ORIGIN_AIRPORT_CODE";
    private static final String KEY_DESTINATION_AIRPORT_CODE = "CreateFlightExactDatesPriceAlertRequest.KEY_DESTINATION_AIRPORT_CODE";
    private static final String KEY_DEPARTURE_TIME_STAMP = "CreateFlightExactDatesPriceAlertRequest.KEY_DEPARTURE_TIME_STAMP";
    private static final String KEY_RETURN_TIME_STAMP = "CreateFlightExactDatesPriceAlertRequest.KEY_RETURN_TIME_STAMP";
    private static final String KEY_ONE_WAY = "CreateFlightExactDatesPriceAlertRequest.KEY_ONE_WAY";
    private static final String KEY_STOPS_KEYS = "CreateFlightExactDatesPriceAlertRequest.KEY_STOPS_KEYS";
    private static final String KEY_ADULTS_COUNT = "CreateFlightExactDatesPriceAlertRequest.KEY_ADULTS_COUNT";
    private static final String KEY_SENIORS_COUNT = "CreateFlightExactDatesPriceAlertRequest.KEY_SENIORS_COUNT";
    private static final String KEY_YOUTHS_COUNT = "CreateFlightExactDatesPriceAlertRequest.KEY_YOUTHS_COUNT";
    private static final String KEY_CHILDREN_COUNT = "CreateFlightExactDatesPriceAlertRequest.KEY_CHILDREN_COUNT";
    private static final String KEY_SEAT_INFANTS_COUNT = "CreateFlightExactDatesPriceAlertRequest.KEY_SEAT_INFANTS_COUNT";
    private static final String KEY_LAP_INFANTS_COUNT = "CreateFlightExactDatesPriceAlertRequest.KEY_LAP_INFANTS_COUNT";
    private static final String KEY_CABIN_CLASS_KEY = "CreateFlightExactDatesPriceAlertRequest.KEY_CABIN_CLASS_KEY";
    private static final String KEY_MAXIMUM_PRICE = "CreateFlightExactDatesPriceAlertRequest.KEY_MAXIMUM_PRICE";

    /**
     * These fields are final and set only in the three constructors; the delivery type list holds
     * one or two entries chosen by setUserIsLoggedIn.
     */
    @SerializedName("deliveryType") private final List<String> deliveryTypeKeys;
    @SerializedName("frequency") private final String deliveryFrequencyKey;
    @SerializedName("currencyCode") private final String currencyCode;
    @SerializedName("alertType") private final String alertType;
    @SerializedName("baseAirportCode") private final String originAirportCode;
    @SerializedName("destinationAirportCode") private final String destinationAirportCode;
    /**
     * Both dates hold the value from PriceAlertUtils.toNoonUtcSeconds; the return date is a boxed
     * Long so that a missing return date stays null.
     */
    @SerializedName("departDate") private final long departureTimestamp;
    @SerializedName("returnDate") private final Long returnTimestamp;
    /**
     * Derived from returnTimestamp in the builder path, but read back as stored in the Parcel and
     * JobBundle paths.
     */
    @SerializedName("oneWay") private final boolean isOneWay;
    @SerializedName("stops") private final List<String> stopsKeys;
    @SerializedName("travelersAdult") private final int adultsCount;
    @SerializedName("travelersSenior") private final int seniorsCount;
    @SerializedName("travelersYouth") private final int youthsCount;
    @SerializedName("travelersChild") private final int childrenCount;
    @SerializedName("travelersSeatInfant") private final int seatInfantsCount;
    @SerializedName("travelersLapInfant") private final int lapInfantsCount;
    @SerializedName("cabinClass") private final String cabinClassKey;
    /**
     * Null when setMaximumPrice was never called.
     */
    @SerializedName("maxPrice") private final Integer maximumPrice;

    /**
     * Copies route, dates, passengers and cabin from the search request and takes the currency
     * from CurrencyPreferences; stops and maximum price are never set here, so stopsKeys and
     * maximumPrice end up null. A null current user is treated the same as a signed-out one,
     * giving push-only delivery.
     */
    public static CreateFlightExactDatesPriceAlertRequest fromFlightSearchRequest(StreamingFlightSearchRequest elvaVoRequest) {
        User user = org.koin.d.a_2.a(UserAccountManager.class).getCurrentUser();
        return new Builder()
                .setUserIsLoggedIn(user != null && user.isSignedIn())
                .setOrigin(elvaVoRequest.getOrigin())
                .setDestination(elvaVoRequest.getDestination())
                .setDepartureDate(elvaVoRequest.getDepartureDate())
                .setReturnDate(elvaVoRequest.getReturnDate())
                .setPtcParams(elvaVoRequest.getPtcParams())
                .setCabinClass(elvaVoRequest.getCabinClass())
                .setCurrencyCode(CurrencyPreferences.getCurrencyCode())
                .build();
    }

    /**
     * Checks required values in a fixed order and throws NullPointerException on the first one
     * missing; for the first five checks the builder is serialized with Gson and logged under TAG
     * before throwing, while the ptcParams and cabinClassKey checks throw without logging.
     * Frequency, return date, stops and maximum price are optional and pass through as they are.
     */
    private CreateFlightExactDatesPriceAlertRequest(Builder builder) {
        // deliveryTypeKeys is set only by setUserIsLoggedIn, which is why the message names that
        // method.
        if (builder.deliveryTypeKeys == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setUserIsLoggedIn() before calling build()");
        } else if (builder.currencyCode == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setCurrencyCode() before calling build()");
        } else if (builder.originAirportCode == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setOrigin() before calling build()");
        } else if (builder.destinationAirportCode == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setDestination() before calling build()");
        } else if (builder.departureTimestamp == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setDepartureDate() before calling build()");
        } else if (builder.ptcParams == null) {
            throw new NullPointerException("call setPtcParams() before calling build()");
        } else if (builder.cabinClassKey == null) {
            throw new NullPointerException("call setCabinClass() before calling build()");
        } else {
            this.deliveryTypeKeys = builder.deliveryTypeKeys;
            this.deliveryFrequencyKey = builder.deliveryFrequencyKey;
            this.currencyCode = builder.currencyCode;
            this.alertType = builder.alertType;
            this.originAirportCode = builder.originAirportCode;
            this.destinationAirportCode = builder.destinationAirportCode;
            this.departureTimestamp = builder.departureTimestamp;
            this.returnTimestamp = builder.returnTimestamp;
            // One-way is inferred from the absence of a return timestamp rather than set directly;
            // for example, building without setReturnDate leaves returnTimestamp null, so isOneWay
            // is true and the JSON carries oneWay true.
            isOneWay = builder.returnTimestamp == null;
            this.stopsKeys = builder.stopsKeys;
            // The counts are copied out as ints at build time, so the request keeps the values
            // PtcParams reported at that moment.
            adultsCount = builder.ptcParams.getAdultsCount();
            seniorsCount = builder.ptcParams.getSeniorsCount();
            youthsCount = builder.ptcParams.getYouthsCount();
            childrenCount = builder.ptcParams.getChildrenCount();
            seatInfantsCount = builder.ptcParams.getSeatInfantsCount();
            lapInfantsCount = builder.ptcParams.getLapInfantsCount();
            this.cabinClassKey = builder.cabinClassKey;
            this.maximumPrice = builder.maximumPrice;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the nullable Long, Boolean and
     * Integer go through ParcelUtils read helpers that pair with the matching write helpers.
     */
    private CreateFlightExactDatesPriceAlertRequest(Parcel in) {
        deliveryTypeKeys = in.createStringArrayList();
        deliveryFrequencyKey = in.readString();
        currencyCode = in.readString();
        alertType = in.readString();
        originAirportCode = in.readString();
        destinationAirportCode = in.readString();
        departureTimestamp = in.readLong();
        returnTimestamp = ParcelUtils.readLong(in);
        isOneWay = ParcelUtils.readBoolean(in);
        stopsKeys = in.createStringArrayList();
        adultsCount = in.readInt();
        seniorsCount = in.readInt();
        youthsCount = in.readInt();
        childrenCount = in.readInt();
        seatInfantsCount = in.readInt();
        lapInfantsCount = in.readInt();
        cabinClassKey = in.readString();
        maximumPrice = ParcelUtils.readInteger(in);
    }

    /**
     * Rebuilds an instance from a JobBundle filled by writeToPersistableBundle, without the
     * required-value checks of the builder path. String arrays become mutable ArrayLists again,
     * and a missing array stays null.
     */
    public CreateFlightExactDatesPriceAlertRequest(JobBundle b) {
        String[] deliveryTypeKeys = b.getStringArray(KEY_DELIVERY_TYPE_KEYS);
        this.deliveryTypeKeys = deliveryTypeKeys == null ? null : new ArrayList<>(Arrays.asList(deliveryTypeKeys));
        this.deliveryFrequencyKey = b.getString(KEY_DELIVERY_FREQUENCY_KEY);
        this.currencyCode = b.getString(KEY_CURRENCY_CODE);
        this.alertType = b.getString(KEY_ALERT_TYPE);
        this.originAirportCode = b.getString(KEY_ORIGIN_AIRPORT_CODE);
        this.destinationAirportCode = b.getString(KEY_DESTINATION_AIRPORT_CODE);
        this.departureTimestamp = b.getLong(KEY_DEPARTURE_TIME_STAMP);
        // The writer leaves this key out when returnTimestamp is null, so the key's presence, not
        // a sentinel value, tells a real timestamp from null.
        if (b.containsKey(KEY_RETURN_TIME_STAMP)) {
            this.returnTimestamp = b.getLong(KEY_RETURN_TIME_STAMP);
        } else {
            this.returnTimestamp = null;
        }
        // Taken as stored rather than recomputed from returnTimestamp.
        this.isOneWay = b.getBoolean(KEY_ONE_WAY);
        String[] stopsKeys = b.getStringArray(KEY_STOPS_KEYS);
        this.stopsKeys = stopsKeys == null ? null : new ArrayList<>(Arrays.asList(stopsKeys));
        this.adultsCount = b.getInt(KEY_ADULTS_COUNT);
        this.seniorsCount = b.getInt(KEY_SENIORS_COUNT);
        this.youthsCount = b.getInt(KEY_YOUTHS_COUNT);
        this.childrenCount = b.getInt(KEY_CHILDREN_COUNT);
        this.seatInfantsCount = b.getInt(KEY_SEAT_INFANTS_COUNT);
        this.lapInfantsCount = b.getInt(KEY_LAP_INFANTS_COUNT);
        this.cabinClassKey = b.getString(KEY_CABIN_CLASS_KEY);
        // Same presence test as the return timestamp: an absent key restores null.
        if (b.containsKey(KEY_MAXIMUM_PRICE)) {
            this.maximumPrice = b.getInt(KEY_MAXIMUM_PRICE);
        } else {
            this.maximumPrice = null;
        }
    }

    @Override
    public int describeContents() {
        // No flags are reported because the parcel carries only plain values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout; a new field must be written and read at the same
        // position here and in the Parcel constructor.
        dest.writeStringList(deliveryTypeKeys);
        dest.writeString(deliveryFrequencyKey);
        dest.writeString(currencyCode);
        dest.writeString(alertType);
        dest.writeString(originAirportCode);
        dest.writeString(destinationAirportCode);
        dest.writeLong(departureTimestamp);
        ParcelUtils.writeLong(dest, returnTimestamp);
        ParcelUtils.writeBoolean(dest, isOneWay);
        dest.writeStringList(stopsKeys);
        dest.writeInt(adultsCount);
        dest.writeInt(seniorsCount);
        dest.writeInt(youthsCount);
        dest.writeInt(childrenCount);
        dest.writeInt(seatInfantsCount);
        dest.writeInt(lapInfantsCount);
        dest.writeString(cabinClassKey);
        ParcelUtils.writeInteger(dest, maximumPrice);
    }

    /**
     * JobBundle stores arrays, so each list is copied into a String array first. Null lists and
     * null boxed numbers are skipped entirely, which the JobBundle constructor detects through the
     * missing key, while string values are put even when null.
     */
    public void writeToPersistableBundle(JobBundle b) {
        if (deliveryTypeKeys != null) {
            String[] deliveryTypeKeysArray = new String[deliveryTypeKeys.size()];
            deliveryTypeKeys.toArray(deliveryTypeKeysArray);
            b.putStringArray(KEY_DELIVERY_TYPE_KEYS, deliveryTypeKeysArray);
        }
        b.putString(KEY_DELIVERY_FREQUENCY_KEY, deliveryFrequencyKey);
        b.putString(KEY_CURRENCY_CODE, currencyCode);
        b.putString(KEY_ALERT_TYPE, alertType);
        b.putString(KEY_ORIGIN_AIRPORT_CODE, originAirportCode);
        b.putString(KEY_DESTINATION_AIRPORT_CODE, destinationAirportCode);
        b.putLong(KEY_DEPARTURE_TIME_STAMP, departureTimestamp);
        if (returnTimestamp != null) {
            b.putLong(KEY_RETURN_TIME_STAMP, returnTimestamp);
        }
        b.putBoolean(KEY_ONE_WAY, isOneWay);
        if (stopsKeys != null) {
            String[] stopsKeysArray = new String[stopsKeys.size()];
            stopsKeys.toArray(stopsKeysArray);
            b.putStringArray(KEY_STOPS_KEYS, stopsKeysArray);
        }
        b.putInt(KEY_ADULTS_COUNT, adultsCount);
        b.putInt(KEY_SENIORS_COUNT, seniorsCount);
        b.putInt(KEY_YOUTHS_COUNT, youthsCount);
        b.putInt(KEY_CHILDREN_COUNT, childrenCount);
        b.putInt(KEY_SEAT_INFANTS_COUNT, seatInfantsCount);
        b.putInt(KEY_LAP_INFANTS_COUNT, lapInfantsCount);
        b.putString(KEY_CABIN_CLASS_KEY, cabinClassKey);
        if (maximumPrice != null) {
            b.putInt(KEY_MAXIMUM_PRICE, maximumPrice);
        }
    }

    /**
     * Parcelable factory; createFromParcel delegates to the private Parcel constructor.
     */
    public static final Creator<CreateFlightExactDatesPriceAlertRequest> CREATOR = new Creator<CreateFlightExactDatesPriceAlertRequest>() {
        @Override
        public CreateFlightExactDatesPriceAlertRequest createFromParcel(Parcel source) {
            return new CreateFlightExactDatesPriceAlertRequest(source);
        }

        @Override
        public CreateFlightExactDatesPriceAlertRequest[] newArray(int size) {
            return new CreateFlightExactDatesPriceAlertRequest[size];
        }
    };

    /**
     * Mutable staging object for the private constructor, which copies scalar values but shares
     * the list instances by reference.
     */
    public static class Builder {
        private List<String> deliveryTypeKeys;
        /**
         * Frequency and alert type have no setters, so every built request carries these two
         * defaults.
         */
        private String deliveryFrequencyKey = "weekly";
        private String currencyCode;
        private String alertType = "FLIGHT_ALERT_EXACT_DATES";
        private String originAirportCode;
        private String destinationAirportCode;
        private Long departureTimestamp;
        private Long returnTimestamp;
        private List<String> stopsKeys;
        private PtcParams ptcParams;
        private String cabinClassKey;
        private Integer maximumPrice;

        /**
         * For example, true gives ["EMAIL", "PUSH_NOTIFICATION"] and false gives
         * ["PUSH_NOTIFICATION"]; either way the list is non-null, which passes the first check in
         * build().
         */
        public Builder setUserIsLoggedIn(boolean isUserLoggedIn) {
            deliveryTypeKeys = isUserLoggedIn ? Arrays.asList("EMAIL", "PUSH_NOTIFICATION") :
                    Collections.singletonList("PUSH_NOTIFICATION");
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /**
         * Only the airport code is kept; a null origin throws NullPointerException here, before
         * build() is reached.
         */
        public Builder setOrigin(FlightSearchAirportParams origin) {
            this.originAirportCode = origin.getAirportCode();
            return this;
        }

        public Builder setDestination(FlightSearchAirportParams destination) {
            this.destinationAirportCode = destination.getAirportCode();
            return this;
        }

        /**
         * The date is converted at once, so the builder holds only the resulting Long.
         */
        public Builder setDepartureDate(org.b.a.f departureDate) {
            this.departureTimestamp = PriceAlertUtils.toNoonUtcSeconds(departureDate);
            return this;
        }

        public Builder setReturnDate(org.b.a.f returnDate) {
            this.returnTimestamp = PriceAlertUtils.toNoonUtcSeconds(returnDate);
            return this;
        }

        /**
         * true gives ["nonstop"]; false resets to null, which leaves stops out of the JobBundle as
         * well.
         */
        public Builder setNonstopOnly(boolean nonstopOnly) {
            this.stopsKeys = nonstopOnly ? Collections.singletonList("nonstop") : null;
            return this;
        }

        public Builder setPtcParams(PtcParams ptcParams) {
            this.ptcParams = ptcParams;
            return this;
        }

        /**
         * Stores the cabin's API short key string rather than the CabinClass itself; a null cabin
         * throws here.
         */
        public Builder setCabinClass(CabinClass cabinClass) {
            this.cabinClassKey = cabinClass.getApiShortKey();
            return this;
        }

        /**
         * The text is parsed by PriceAlertUtils.getMaximumPrice, and the Integer it returns is
         * stored as it is.
         */
        public Builder setMaximumPrice(String maximumPriceText) {
            this.maximumPrice = PriceAlertUtils.getMaximumPrice(maximumPriceText);
            return this;
        }

        /**
         * Throws NullPointerException when a required value is missing, as checked in the private
         * constructor.
         */
        public CreateFlightExactDatesPriceAlertRequest build() {
            return new CreateFlightExactDatesPriceAlertRequest(this);
        }
    }

}

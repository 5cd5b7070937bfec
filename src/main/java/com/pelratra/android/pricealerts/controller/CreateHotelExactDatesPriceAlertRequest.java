/*
 * Holds the parameters of a hotel exact-dates price alert and carries them through JSON, Parcel
 * and JobBundle forms. fromHotelSearchRequest reads the search request and the current user, fills
 * a Builder, and build() checks that every required value was set. Gson uses the @SerializedName
 * keys, so those names are the JSON contract, not the Java field names. writeToParcel and the
 * Parcel constructor must use the same field order. The JobBundle writer and reader treat a
 * missing key as null.
 */
package com.pelratra.android.pricealerts.controller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.user.login.UserAccountManager;
import com.pelratra.android.core.user.User;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.pricealerts.util.PriceAlertUtils;
import com.pelratra.android.pricealerts.model.CabinClassModels;
import com.pelratra.android.search.hotels.model.HotelSearchLocationParams;
import com.pelratra.android.search.hotels.model.HotelSearchRequest;
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates;
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;

import org.koin.java.KoinJavaComponent;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CreateHotelExactDatesPriceAlertRequest implements Parcelable {
    /**
     * Each key is prefixed with the class name, so its entries stay apart from any other keys in
     * the same JobBundle.
     */
    private static final String KEY_ALERT_TYPE = "CreateHotelExactDatesPriceAlertRequest.KEY_ALERT_TYPE";
    private static final String KEY_CHECK_IN_TIME_STAMP = "CreateHotelExactDatesPriceAlertRequest.KEY_CHECK_IN_TIME_STAMP";
    private static final String KEY_CHECK_OUT_TIME_STAMP = "CreateHotelExactDatesPriceAlertRequest.KEY_CHECK_OUT_TIME_STAMP";
    private static final String KEY_CITY_ID = "CreateHotelExactDatesPriceAlertRequest.KEY_CITY_ID";
    private static final String KEY_CURRENCY_CODE = "CreateHotelExactDatesPriceAlertRequest.KEY_CURRENCY_CODE";
    private static final String KEY_DELIVERY_FREQUENCY_KEY = "CreateHotelExactDatesPriceAlertRequest.KEY_DELIVERY_FREQUENCY_KEY";
    private static final String KEY_DELIVERY_TYPE_KEYS = "CreateHotelExactDatesPriceAlertRequest.KEY_DELIVERY_TYPE_KEYS";
    private static final String KEY_GUESTS_COUNT = "CreateHotelExactDatesPriceAlertRequest.KEY_GUESTS_COUNT";
    private static final String KEY_HOTEL_ID = "CreateHotelExactDatesPriceAlertRequest.KEY_HOTEL_ID";
    private static final String KEY_MAXIMUM_PRICE = "CreateHotelExactDatesPriceAlertRequest.KEY_MAXIMUM_PRICE";
    private static final String KEY_MINIMUM_STAR_RATING = "CreateHotelExactDatesPriceAlertRequest.KEY_MINIMUM_STAR_RATING";
    private static final String KEY_ROOMS_COUNT = "CreateHotelExactDatesPriceAlertRequest.KEY_ROOMS_COUNT";
    private static final String TAG = CreateHotelExactDatesPriceAlertRequest.class.getSimpleName();
    /**
     * Rebuilds instances through the private Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<CreateHotelExactDatesPriceAlertRequest> CREATOR = new Parcelable.Creator<CreateHotelExactDatesPriceAlertRequest>() {
        @Override // android.os.Parcelable.Creator
        public CreateHotelExactDatesPriceAlertRequest createFromParcel(Parcel source) {
            return new CreateHotelExactDatesPriceAlertRequest(source);
        }

        @Override // android.os.Parcelable.Creator
        public CreateHotelExactDatesPriceAlertRequest[] newArray(int size) {
            return new CreateHotelExactDatesPriceAlertRequest[size];
        }
    };
    @SerializedName("alertType")
    private final String alertType;
    @SerializedName("cityId")
    private final String cityId;
    /**
     * The JSON names differ from the field names: check-in goes out as departDate, check-out as
     * returnDate and the guest count as hotelTravellers, so renaming a key changes the payload.
     */
    @SerializedName("departDate")
    private final long checkinTimestamp;
    @SerializedName("returnDate")
    private final long checkoutTimestamp;
    @SerializedName("hotelTravellers")
    private final int guestsCount;
    @SerializedName("hotelId")
    private final String hotelId;
    /**
     * Boxed so the value can be absent; with Gson's default settings a null field is left out of
     * the JSON entirely.
     */
    @SerializedName("maxPrice")
    private final Integer maximumPrice;
    @SerializedName("stars")
    private final Integer minimumStarRating;
    @SerializedName("rooms")
    private final int roomsCount;
    @SerializedName("currencyCode")
    private final String currencyCode;
    @SerializedName("deliveryType")
    private final List<String> deliveryTypeKeys;
    @SerializedName("frequency")
    private final String deliveryFrequencyKey;

    /**
     * A StreamingHotelSearchRequest exposes its dates and counts through its own getters, so it
     * goes down a separate path; the other path reads them from getDates() and getPtc(). Both
     * paths set the minimum rating to ANYSTARS, never set a maximum price, and keep the Builder's
     * default alert type and weekly frequency.
     */
    public static CreateHotelExactDatesPriceAlertRequest fromHotelSearchRequest(HotelSearchRequest hotelSearchRequest) {
        if (hotelSearchRequest instanceof StreamingHotelSearchRequest) {
            return fromOldHotelSearchRequest((StreamingHotelSearchRequest) hotelSearchRequest);
        }
        // A null current user counts as signed out, which gives push-only delivery.
        User user = KoinJavaComponent.get(UserAccountManager.class).getCurrentUser();
        HotelSearchRequestDates dates = hotelSearchRequest.getDates();
        HotelSearchRequestPTC ptc = hotelSearchRequest.getPtc();
        return new Builder().setUserIsLoggedIn(user != null && user.isSignedIn()).setLocation(hotelSearchRequest.getLocation()).setCheckinDate(dates.getCheckIn()).setCheckoutDate(dates.getCheckOut()).setRoomsCount(ptc.getRoomCount()).setGuestsCount(ptc.getGuestCount()).setMinimumStarRating(CabinClassModels.StarRatingOption.ANYSTARS).setCurrencyCode(CurrencyPreferences.getCurrencyCode()).build();
    }

    private static CreateHotelExactDatesPriceAlertRequest fromOldHotelSearchRequest(StreamingHotelSearchRequest hotelSearchRequest) {
        User user = KoinJavaComponent.get(UserAccountManager.class).getCurrentUser();
        return new Builder().setUserIsLoggedIn(user != null && user.isSignedIn()).setLocation(hotelSearchRequest.getLocationParams()).setCheckinDate(hotelSearchRequest.getCheckInDate()).setCheckoutDate(hotelSearchRequest.getCheckOutDate()).setRoomsCount(hotelSearchRequest.getRoomCount()).setGuestsCount(hotelSearchRequest.getGuestCount()).setMinimumStarRating(CabinClassModels.StarRatingOption.ANYSTARS).setCurrencyCode(CurrencyPreferences.getCurrencyCode()).build();
    }

    /**
     * Checks the required values in a fixed order and throws NullPointerException naming the first
     * setter that was missed. The delivery-type check comes first and is the only one that does
     * not log the builder as JSON before throwing. hotelId, minimumStarRating and maximumPrice are
     * optional and may stay null. The unboxing below cannot fail, because every boxed value it
     * touches was checked above.
     */
    private CreateHotelExactDatesPriceAlertRequest(Builder builder) {
        if (builder.deliveryTypeKeys == null) {
            throw new NullPointerException("call setUserIsLoggedIn() before calling build()");
        } else if (builder.currencyCode == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setCurrencyCode() before calling build()");
        } else if (builder.cityId == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setLocation() before calling build()");
        } else if (builder.checkinTimestamp == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setCheckinDate() before calling build()");
        } else if (builder.checkoutTimestamp == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setCheckoutDate() before calling build()");
        } else if (builder.roomsCount == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setRoomsCount() before calling build()");
        } else if (builder.guestsCount == null) {
            Logger.crashlyticsLogExtra(TAG, new Gson().toJson(builder));
            throw new NullPointerException("call setGuestsCount() before calling build()");
        } else {
            this.deliveryTypeKeys = builder.deliveryTypeKeys;
            this.deliveryFrequencyKey = builder.deliveryFrequencyKey;
            this.currencyCode = builder.currencyCode;
            this.alertType = builder.alertType;
            this.cityId = builder.cityId;
            this.hotelId = builder.hotelId;
            this.checkinTimestamp = builder.checkinTimestamp.longValue();
            this.checkoutTimestamp = builder.checkoutTimestamp.longValue();
            this.roomsCount = builder.roomsCount.intValue();
            this.guestsCount = builder.guestsCount.intValue();
            this.minimumStarRating = builder.minimumStarRating;
            this.maximumPrice = builder.maximumPrice;
        }
    }

    /**
     * The read order must match writeToParcel exactly: delivery list, frequency, currency, alert
     * type, city, hotel, two longs, two ints, then the two nullable Integers through ParcelUtils.
     * Reordering either side shifts every later field.
     */
    private CreateHotelExactDatesPriceAlertRequest(Parcel in) {
        this.deliveryTypeKeys = in.createStringArrayList();
        this.deliveryFrequencyKey = in.readString();
        this.currencyCode = in.readString();
        this.alertType = in.readString();
        this.cityId = in.readString();
        this.hotelId = in.readString();
        this.checkinTimestamp = in.readLong();
        this.checkoutTimestamp = in.readLong();
        this.roomsCount = in.readInt();
        this.guestsCount = in.readInt();
        this.minimumStarRating = ParcelUtils.readInteger(in);
        this.maximumPrice = ParcelUtils.readInteger(in);
    }

    /**
     * Rebuilds an instance from the keys written by writeToPersistableBundle. Unlike the Builder
     * path, this constructor checks nothing.
     */
    public CreateHotelExactDatesPriceAlertRequest(JobBundle in) {
        String[] deliveryTypeKeysArray = in.getStringArray(KEY_DELIVERY_TYPE_KEYS);
        // The stored array is copied into a resizable ArrayList. A missing key leaves
        // deliveryTypeKeys null instead of empty.
        this.deliveryTypeKeys = deliveryTypeKeysArray == null ? null : new ArrayList<>(Arrays.asList(deliveryTypeKeysArray));
        this.deliveryFrequencyKey = in.getString(KEY_DELIVERY_FREQUENCY_KEY);
        this.currencyCode = in.getString(KEY_CURRENCY_CODE);
        this.alertType = in.getString(KEY_ALERT_TYPE);
        this.cityId = in.getString(KEY_CITY_ID);
        this.hotelId = in.getString(KEY_HOTEL_ID);
        this.checkinTimestamp = in.getLong(KEY_CHECK_IN_TIME_STAMP);
        this.checkoutTimestamp = in.getLong(KEY_CHECK_OUT_TIME_STAMP);
        this.roomsCount = in.getInt(KEY_ROOMS_COUNT);
        this.guestsCount = in.getInt(KEY_GUESTS_COUNT);
        // The presence of a key encodes whether the value was set, because
        // writeToPersistableBundle skips null Integers; without this check, an unset rating could
        // not be told apart from a stored one.
        if (in.containsKey(KEY_MINIMUM_STAR_RATING)) {
            this.minimumStarRating = Integer.valueOf(in.getInt(KEY_MINIMUM_STAR_RATING));
        } else {
            this.minimumStarRating = null;
        }
        if (in.containsKey(KEY_MAXIMUM_PRICE)) {
            this.maximumPrice = Integer.valueOf(in.getInt(KEY_MAXIMUM_PRICE));
        } else {
            this.maximumPrice = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor; change both together.
        dest.writeStringList(this.deliveryTypeKeys);
        dest.writeString(this.deliveryFrequencyKey);
        dest.writeString(this.currencyCode);
        dest.writeString(this.alertType);
        dest.writeString(this.cityId);
        dest.writeString(this.hotelId);
        dest.writeLong(this.checkinTimestamp);
        dest.writeLong(this.checkoutTimestamp);
        dest.writeInt(this.roomsCount);
        dest.writeInt(this.guestsCount);
        // Written through ParcelUtils so that a null Integer survives the round trip, which a
        // plain writeInt could not carry.
        ParcelUtils.writeInteger(dest, this.minimumStarRating);
        ParcelUtils.writeInteger(dest, this.maximumPrice);
    }

    /**
     * Writes every field under its KEY_ constant so the JobBundle constructor can restore it.
     */
    public void writeToPersistableBundle(JobBundle out) {
        List<String> list = this.deliveryTypeKeys;
        // The list is stored as a String[]. It is skipped when null, so reading it back yields
        // null again.
        if (list != null) {
            String[] deliveryTypeKeysArray = new String[list.size()];
            this.deliveryTypeKeys.toArray(deliveryTypeKeysArray);
            out.putStringArray(KEY_DELIVERY_TYPE_KEYS, deliveryTypeKeysArray);
        }
        out.putString(KEY_DELIVERY_FREQUENCY_KEY, this.deliveryFrequencyKey);
        out.putString(KEY_CURRENCY_CODE, this.currencyCode);
        out.putString(KEY_ALERT_TYPE, this.alertType);
        out.putString(KEY_CITY_ID, this.cityId);
        out.putString(KEY_HOTEL_ID, this.hotelId);
        out.putLong(KEY_CHECK_IN_TIME_STAMP, this.checkinTimestamp);
        out.putLong(KEY_CHECK_OUT_TIME_STAMP, this.checkoutTimestamp);
        out.putInt(KEY_ROOMS_COUNT, this.roomsCount);
        out.putInt(KEY_GUESTS_COUNT, this.guestsCount);
        // The two optional Integers are written only when they are non-null; the reader treats an
        // absent key as null.
        Integer num = this.minimumStarRating;
        if (num != null) {
            out.putInt(KEY_MINIMUM_STAR_RATING, num.intValue());
        }
        Integer num2 = this.maximumPrice;
        if (num2 != null) {
            out.putInt(KEY_MAXIMUM_PRICE, num2.intValue());
        }
    }

    /**
     * Every required numeric field is boxed so that null means "not set yet," which the private
     * constructor detects and reports.
     */
    public static class Builder {
        /**
         * None of the setters shown changes the alert type or the weekly frequency, so every
         * request built here carries these defaults.
         */
        private String alertType = "HOTEL_ALERT_EXACT_DATES";
        private Long checkinTimestamp;
        private Long checkoutTimestamp;
        private String cityId;
        private String currencyCode;
        private List<String> deliveryTypeKeys;
        private String deliveryFrequencyKey = "weekly";
        private Integer guestsCount;
        private String hotelId;
        private Integer maximumPrice;
        private Integer minimumStarRating;
        private Integer roomsCount;

        // Signed-in users get e-mail alerts in addition to push notifications
        public Builder setUserIsLoggedIn(boolean isUserLoggedIn) {
            // Both lists are fixed-size, and the constructor stores them as they are, so adding to
            // deliveryTypeKeys on a built request throws UnsupportedOperationException.
            this.deliveryTypeKeys = isUserLoggedIn ? Arrays.asList("EMAIL", "PUSH_NOTIFICATION") : Collections.singletonList("PUSH_NOTIFICATION");
            return this;
        }

        public Builder setCurrencyCode(String currencyCode2) {
            this.currencyCode = currencyCode2;
            return this;
        }

        /**
         * location must not be null. A null city id is stored as is and later makes build() fail
         * with the setLocation() message, while a null hotel id is accepted.
         */
        public Builder setLocation(HotelSearchLocationParams location) {
            this.cityId = location.getCityId();
            this.hotelId = location.getHotelId();
            return this;
        }

        public Builder setCheckinDate(LocalDate date) {
            // Stores the value from PriceAlertUtils.toNoonUtcSeconds, boxed so that build() can
            // tell a set date from a missing one. The check-out setter works the same way.
            this.checkinTimestamp = Long.valueOf(PriceAlertUtils.toNoonUtcSeconds(date));
            return this;
        }

        public Builder setCheckoutDate(LocalDate date) {
            this.checkoutTimestamp = Long.valueOf(PriceAlertUtils.toNoonUtcSeconds(date));
            return this;
        }

        /**
         * Any int is accepted, including zero or a negative value; build() only checks that the
         * method was called.
         */
        public Builder setRoomsCount(int roomsCount2) {
            this.roomsCount = Integer.valueOf(roomsCount2);
            return this;
        }

        public Builder setGuestsCount(int guestsCount2) {
            this.guestsCount = Integer.valueOf(guestsCount2);
            return this;
        }

        public Builder setMinimumStarRating(CabinClassModels.StarRatingOption minimumStarRatingOption) {
            // Keeps the option's query value as an Integer rather than the enum itself, and that
            // number is what goes into the JSON stars field.
            this.minimumStarRating = Integer.valueOf(minimumStarRatingOption.getQueryValue());
            return this;
        }

        public Builder setMaximumPrice(String maximumPrice2) {
            // The String is turned into an Integer by PriceAlertUtils.getMaximumPrice and stored
            // unchecked; build() does not require a maximum price.
            this.maximumPrice = PriceAlertUtils.getMaximumPrice(maximumPrice2);
            return this;
        }

        /**
         * Can throw NullPointerException. For example, new
         * Builder().setCurrencyCode("USD").build() fails on the first check with "call
         * setUserIsLoggedIn() before calling build()" and logs nothing, because delivery types are
         * checked before the currency.
         */
        public CreateHotelExactDatesPriceAlertRequest build() {
            return new CreateHotelExactDatesPriceAlertRequest(this);
        }
    }
}

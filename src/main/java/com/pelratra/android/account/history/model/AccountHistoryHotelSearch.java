/*
 * Models one past hotel search from account history, built by Gson from JSON keys or rebuilt from
 * a Parcel, and turns it back into a stays search request. The check-in and check-out stamps are
 * kept as received strings and parsed lazily into cached LocalDate values, which isExpired,
 * getDatesText and buildStaysSearchRequest all read through the getters. buildStaysSearchRequest
 * leaves the choice of location and result id to AccountHistoryLocation, then fills the guest
 * counts from the options with fallbacks. The Parcel constructor and writeToParcel must keep the
 * same field order, after the base class's own fields.
 */
package com.pelratra.android.account.history.model;

import kotlin.Pair;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.AppBaseResources;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.search.hotels.model.SearchTarget;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;
import com.pelratra.android.search.common.history.model.AccountHistoryCyviTixOptions;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import search.results2.PageSource;

public class AccountHistoryHotelSearch extends AccountHistorySearchBase {

    public static final Creator<AccountHistoryHotelSearch> CREATOR = new Creator<AccountHistoryHotelSearch>() {

        @Override
        public AccountHistoryHotelSearch createFromParcel(Parcel source) {
            return new AccountHistoryHotelSearch(source);
        }

        @Override
        public AccountHistoryHotelSearch[] newArray(int size) {
            return new AccountHistoryHotelSearch[size];
        }
    };

    /**
     * Wraps the click list so that a JSON "clicks" object whose own "clicks" key holds the array
     * maps onto one field; it is parcelled as a typed list of AccountHistoryHotelClick.
     */
    private static class Clicks implements Parcelable {

        public static final Creator<Clicks> CREATOR = new Creator<Clicks>() {

            @Override
            public Clicks createFromParcel(Parcel source) {
                return new Clicks(source);
            }

            @Override
            public Clicks[] newArray(int size) {
                return new Clicks[size];
            }
        };

        @SerializedName("clicks")
        private final List<AccountHistoryHotelClick> clicks;

        private Clicks(Parcel source) {
            clicks = source.createTypedArrayList(AccountHistoryHotelClick.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(clicks);
        }

        /**
         * Static accessor so the outer class can read the private list; the argument must not be
         * null, which getClicks checks before calling.
         */
        static List<AccountHistoryHotelClick> getClickList(final Clicks clicks) {
            return clicks.clicks;
        }
    }

    @SerializedName("location")
    private final AccountHistoryLocation location;
    @SerializedName("options")
    private final AccountHistoryCyviTixOptions options;
    @SerializedName("start")
    private final String checkinDatestamp;
    @SerializedName("end")
    private final String checkoutDatestamp;
    @SerializedName("clicks")
    private final Clicks clicks;

    /**
     * Transient, so Gson skips these; they are caches filled by the first call to getCheckinDate
     * or getCheckoutDate and are not parcelled, so a restored object parses the stamps again.
     */
    private transient LocalDate checkinDate;
    private transient LocalDate checkoutDate;

    /**
     * Reads in exactly the order writeToParcel writes: the base fields through super, then
     * location, options, both date stamps and clicks.
     */
    protected AccountHistoryHotelSearch(Parcel source) {
        super(source);
        location = ParcelUtils.readParcelable(source, AccountHistoryLocation.CREATOR);
        options = ParcelUtils.readParcelable(source, AccountHistoryCyviTixOptions.CREATOR);
        checkinDatestamp = source.readString();
        checkoutDatestamp = source.readString();
        clicks = ParcelUtils.readParcelable(source, Clicks.CREATOR);
    }

    /**
     * Builds a search that repeats this one, optionally aimed at a clicked result; the click may
     * be null, and AccountHistoryLocation then uses only its own fields. The Pair's second value
     * becomes the result id of the request. The adult count falls back to the guest count when it
     * is null, and children default to 0, so options with 3 guests and no adult or child counts
     * give 3 adults and 0 children.
     */
    public StaysSearchRequest buildStaysSearchRequest(AccountHistoryHotelClick accountHistoryHotelClick) {
        Pair<StaysSearchRequestLocation, String> locationAndResultId = location.buildStaysLocation(accountHistoryHotelClick);
        return new UIStaysSearchRequest(
            new HotelsDatesData(getCheckinDate(), getCheckoutDate()),
            locationAndResultId.getFirst(),
            new HotelsPTCData(
                options.getRoomsCount(),
                options.getAdultsCount() == null ? options.getGuestsCount() : options.getAdultsCount(),
                options.getChildrenCount() == null ? 0 : options.getChildrenCount(),
                options.getChildAges()),
            null,
            null,
            locationAndResultId.getSecond(),
            SearchTarget.USER,
            PageSource.FRONT_DOOR);
    }

    @Override
    public boolean isExpired() {
        // LocalDate.now() uses the device's default time zone, so the expiry boundary shifts with
        // that zone.
        LocalDate today = LocalDate.now();
        // Expired once either date is before today; a stay that checks in or out today is not yet
        // expired.
        return this.getCheckinDate().isBefore(today) || this.getCheckoutDate().isBefore(today);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getDatesText(Context context) {
        // Both dates use the same no-year pattern from resources and are joined by the date-range
        // string; the pattern is looked up once for each date.
        return context.getString(AppBaseResources.StringRes.DATE_RANGE,
                DateTimeFormatter.ofPattern(context.getString(AppResources.StringResources.ACCOUNT_HISTORY_DATE_NO_YEAR)).format(this.getCheckinDate()),
                DateTimeFormatter.ofPattern(context.getString(AppResources.StringResources.ACCOUNT_HISTORY_DATE_NO_YEAR)).format(this.getCheckoutDate()));
    }

    @Override
    public int getIconDrawableId() {
        return AppResources.DrawableResources.ic_brivelio_hotel;
    }

    public AccountHistoryLocation getLocation() {
        return this.location;
    }

    @Override
    public String getLocationsText(Context context) {
        return this.location.getLocalizedDisplayName();
    }

    public AccountHistoryCyviTixOptions getOptions() {
        return this.options;
    }

    public LocalDate getCheckinDate() {
        // Parses on first call and caches the result; if the parse yields null, the next call
        // parses again.
        if (this.checkinDate == null) {
            this.checkinDate = CanonicalDateFormats.fromString(this.checkinDatestamp);
        }
        return checkinDate;
    }

    public LocalDate getCheckoutDate() {
        // Same lazy parse and cache as the check-in date.
        if (this.checkoutDate == null) {
            this.checkoutDate = CanonicalDateFormats.fromString(this.checkoutDatestamp);
        }
        return checkoutDate;
    }

    @Override
    public List<AccountHistoryHotelClick> getClicks() {
        // Gives null, not an empty list, when the JSON had no clicks object.
        return this.clicks != null ? Clicks.getClickList(clicks) : null;
    }

    public SmartyResultDeserializer.LocationType getSmartyType() {
        // Maps the location's raw type string to the Smarty location type through its API key.
        return SmartyResultDeserializer.LocationType.fromApiKey(location.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor; a change on one side alone shifts every later field
        // when it is read back.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, location, flags);
        ParcelUtils.writeParcelable(dest, options, flags);
        dest.writeString(checkinDatestamp);
        dest.writeString(checkoutDatestamp);
        ParcelUtils.writeParcelable(dest, clicks, flags);
    }

}

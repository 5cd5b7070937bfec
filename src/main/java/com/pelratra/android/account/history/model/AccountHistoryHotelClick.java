/*
 * Represents one recorded hotel result click in account history, giving the list its hotel name
 * and preformatted price and building an intent that reopens hotel search around that click.
 * getResultDetailsIntent asks the owning hotel search to build a StaysSearchRequest for this
 * click, stores those params through ElvaVoRequestHandler, then creates the stays search intent.
 * The Parcel form is the base class data, the nested hotel detail, then the price string.
 */
package com.pelratra.android.account.history.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor;
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory;
import locator.ServiceLocator;

public class AccountHistoryHotelClick extends AccountHistoryClickBase {

    public static final Parcelable.Creator<AccountHistoryHotelClick> CREATOR = new Parcelable.Creator<AccountHistoryHotelClick>() {
        @Override
        public AccountHistoryHotelClick createFromParcel(Parcel in) {
            return new AccountHistoryHotelClick(in);
        }

        @Override
        public AccountHistoryHotelClick[] newArray(int size) {
            return new AccountHistoryHotelClick[size];
        }
    };

    /**
     * Nested "hotelDetail" JSON object; getBrandText and both search-form getters dereference it,
     * so a null detail makes them throw NullPointerException.
     */
    @SerializedName("hotelDetail")
    private final Detail detail;
    /**
     * Already formatted for display and returned unchanged by getPriceText.
     */
    @SerializedName("priceDisplay")
    private final String priceDisplay;

    /**
     * Base class fields are read first, then detail and price, matching writeToParcel.
     */
    private AccountHistoryHotelClick(Parcel in) {
        super(in);
        detail = ParcelUtils.readParcelable(in, Detail.CREATOR);
        priceDisplay = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getBrandText() {
        return detail.hotelName;
    }

    @Override
    public String getPriceText() {
        return priceDisplay;
    }

    /**
     * The search must be an AccountHistoryHotelSearch and the context an Activity, otherwise the
     * casts throw ClassCastException.
     */
    @Override
    public Intent getResultDetailsIntent(AccountHistorySearchBase search, Context context) {
        // Build persisted search params and StaysSearchRequest
        StaysSearchRequest staysSearchRequest = ((AccountHistoryHotelSearch) search).buildStaysSearchRequest(this);
        // Persists location, dates, passengers, filter state, target, pinned result and page type
        // before any intent is built, passing null for the last argument; this is a side effect
        // even if the caller never starts the intent.
        ServiceLocator.get(ElvaVoRequestHandler.class).persistStaysRequest(context, staysSearchRequest.getLocation(),
                staysSearchRequest.getDates(), staysSearchRequest.getPtc(), staysSearchRequest.getDeepLinkFilterState(),
                staysSearchRequest.getTarget(), staysSearchRequest.getPinnedResultId(), staysSearchRequest.getPageType(), null);

        LannenexActivityInfoExtractor activityInfoExtractor = ServiceLocator.get(LannenexActivityInfoExtractor.class);
        // Activity info is taken from the calling Activity, and only the first element of the
        // factory's returned pair is used as the intent.
        return ServiceLocator.get(StaysSearchIntentFactory.class)
                .newIntentToStaysSearch(context, staysSearchRequest, true,
                        activityInfoExtractor.extractActivityInfo((Activity) context),
                        null, false).getFirst();
    }

    /**
     * The hotel name serves both as the brand text and as the search-form primary text.
     */
    public String getSearchFormPrimary() {
        return detail.hotelName;
    }

    /**
     * The city display text becomes the secondary search-form line.
     */
    public String getSearchFormSecondary() {
        return detail.cityDisplay;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, detail, flags);
        dest.writeString(priceDisplay);
    }

    /**
     * Mirrors the JSON detail object holding the hotel "name" and "city".
     */
    private static class Detail implements Parcelable {

        public static final Parcelable.Creator<Detail> CREATOR = new Parcelable.Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };

        @SerializedName("name")
        private final String hotelName;
        @SerializedName("city")
        private final String cityDisplay;

        /**
         * Reads name then city, in the order writeToParcel writes them.
         */
        private Detail(Parcel in) {
            hotelName = in.readString();
            cityDisplay = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hotelName);
            dest.writeString(cityDisplay);
        }
    }
}

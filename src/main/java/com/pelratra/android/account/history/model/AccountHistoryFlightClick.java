/*
 * Adds to the base click the price and airline text shown in a history click row. Reopening the
 * result builds the owning flight search's request and asks the FlightIntentsFactory from
 * ServiceLocator for an intent that names this result id. The two own fields travel in parcels
 * after the base class's three.
 */
package com.pelratra.android.account.history.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.flight.deeplink.FlightIntentsFactory;
import locator.ServiceLocator;

/**
 * A flight result the user clicked, belonging to a flight search in account history.
 */
public class AccountHistoryFlightClick extends AccountHistoryClickBase {

    public static final Parcelable.Creator<AccountHistoryFlightClick> CREATOR = new Parcelable.Creator<AccountHistoryFlightClick>() {
        @Override
        public AccountHistoryFlightClick createFromParcel(Parcel in) {
            return new AccountHistoryFlightClick(in);
        }

        @Override
        public AccountHistoryFlightClick[] newArray(int size) {
            return new AccountHistoryFlightClick[size];
        }
    };

    @SerializedName("priceDisplay")
    private final String priceDisplay;
    @SerializedName("airlineDisplayName")
    private final String airlineDisplayName;

    /**
     * super reads the base fields first; these two reads follow in the same order writeToParcel
     * writes them.
     */
    private AccountHistoryFlightClick(Parcel in) {
        super(in);
        priceDisplay = in.readString();
        airlineDisplayName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getBrandText() {
        // The history list shows this in the click row's brand field.
        return airlineDisplayName;
    }

    @Override
    public String getPriceText() {
        return priceDisplay;
    }

    /**
     * Runs the click's flight search again, with this result as the one to show. The search must
     * be an AccountHistoryFlightSearch.
     */
    @Override
    public Intent getResultDetailsIntent(AccountHistorySearchBase search, Context context) {
        // The cast throws ClassCastException when given a search of another vertical.
        return ServiceLocator.get(FlightIntentsFactory.class)
                .newIntentToFlightSearch(context, ((AccountHistoryFlightSearch) search).buildFlightSearchRequest(), getResultId());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so the parcel constructor's super call reads them back before
        // these two.
        super.writeToParcel(dest, flags);
        dest.writeString(priceDisplay);
        dest.writeString(airlineDisplayName);
    }
}

package com.pelratra.android.account.history.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.search.cars.linking.CarIntentsFactory;

import locator.ServiceLocator;

/**
 * A car result the user clicked, belonging to a car search in account history.
 */
public class AccountHistoryCarClick extends AccountHistoryClickBase {

    public static final Parcelable.Creator<AccountHistoryCarClick> CREATOR = new Parcelable.Creator<AccountHistoryCarClick>() {
        @Override
        public AccountHistoryCarClick createFromParcel(Parcel in) {
            return new AccountHistoryCarClick(in);
        }

        @Override
        public AccountHistoryCarClick[] newArray(int size) {
            return new AccountHistoryCarClick[size];
        }
    };

    @SerializedName("agency")
    private final Agency agency;
    @SerializedName("priceDisplay")
    private final String priceDisplay;

    private AccountHistoryCarClick(Parcel in) {
        super(in);
        String agencyName = in.readString();
        agency = agencyName != null ? new Agency(agencyName) : null;
        priceDisplay = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The rental agency's name; null when the click has no agency.
     */
    @Override
    public String getBrandText() {
        return agency != null ? agency.name : null;
    }

    @Override
    public String getPriceText() {
        return priceDisplay;
    }

    /**
     * Runs the click's car search again, with this result as the one to show. The search must be
     * an AccountHistoryCarSearch.
     */
    @Override
    public Intent getResultDetailsIntent(AccountHistorySearchBase search, Context context) {
        return ServiceLocator.get(CarIntentsFactory.class)
                .newIntentToCarsSearch(context, ((AccountHistoryCarSearch) search).buildCarSearchRequest(), getResultId());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(getBrandText());
        dest.writeString(priceDisplay);
    }

    /**
     * Mirrors the "agency" JSON object; only its name is read.
     */
    private static class Agency {
        @SerializedName("name")
        private final String name;

        private Agency(String name) {
            this.name = name;
        }
    }
}

/*
 * Holds the display strings for one visited country or city row. Both public constructors read a
 * stat object and format its visit count once with the default locale's NumberFormat, and the item
 * keeps every field as a string so it can travel through a Parcel.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import android.os.Parcel;
import android.os.Parcelable;

import app.quamefen.CityStat;
import app.quamefen.CountryStat;

import java.text.NumberFormat;

public class QuameFenPlaceVisitedItem implements Parcelable {

    private final String visitsCountFormatted, placeName, countryCode;
    private final String flagUrl;

    public QuameFenPlaceVisitedItem(CountryStat stat) {
        this.placeName = stat.getCountryName();
        this.countryCode = stat.getCountryCode();
        this.flagUrl = stat.getFlagUrl();
        // Formatted at build time, e.g. 1234 visits becomes "1,234" under an English (US) locale;
        // the formatted string, not the number, is what gets parceled.
        this.visitsCountFormatted = NumberFormat.getInstance().format(stat.getNumVisits());
    }

    public QuameFenPlaceVisitedItem(CityStat stat) {
        this.placeName = stat.getDisplayName();
        // City rows have no country code or flag; Parcel's string methods write these nulls and
        // read them back as null.
        this.countryCode = null;
        this.flagUrl = null;
        this.visitsCountFormatted = NumberFormat.getInstance().format(stat.getNumVisits());
    }

    public static final Creator<QuameFenPlaceVisitedItem> CREATOR = new Creator<QuameFenPlaceVisitedItem>() {
        @Override
        public QuameFenPlaceVisitedItem createFromParcel(Parcel parcel) {
            return new QuameFenPlaceVisitedItem(parcel);
        }

        @Override
        public QuameFenPlaceVisitedItem[] newArray(int i) {
            return new QuameFenPlaceVisitedItem[i];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them (name, code, flag, count); changing one
     * order without the other swaps field contents.
     */
    private QuameFenPlaceVisitedItem(Parcel parcel) {
        this.placeName = parcel.readString();
        this.countryCode = parcel.readString();
        this.flagUrl = parcel.readString();
        this.visitsCountFormatted = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFlagUrl() {
        return flagUrl;
    }


    public String getPlaceName() {
        return placeName;
    }


    public String getVisitsCountFormatted() {
        return visitsCountFormatted;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeName);
        dest.writeString(countryCode);
        dest.writeString(flagUrl);
        dest.writeString(visitsCountFormatted);
    }
}

package com.pelratra.android.account.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.core.io.CanonicalDateTypeAdapter;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.search.common.history.model.DatePickerFlexibleDateOptionTypeAdapter;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;

import java.time.LocalDate;

/**
 * One leg of a flight search in account history: where from, where to, the departure date and how
 * flexible it was. Parcelled as origin, destination, date, flex.
 */
public class AccountHistoryFlightSearchLeg implements Parcelable {

    public static final Parcelable.Creator<AccountHistoryFlightSearchLeg> CREATOR = new Parcelable.Creator<AccountHistoryFlightSearchLeg>() {
        @Override
        public AccountHistoryFlightSearchLeg createFromParcel(Parcel in) {
            return new AccountHistoryFlightSearchLeg(in);
        }

        @Override
        public AccountHistoryFlightSearchLeg[] newArray(int size) {
            return new AccountHistoryFlightSearchLeg[size];
        }
    };

    @SerializedName("from")
    private final AccountHistoryFlightSearchAirport origin;
    @SerializedName("to")
    private final AccountHistoryFlightSearchAirport destination;
    @SerializedName("depDate")
    @JsonAdapter(CanonicalDateTypeAdapter.class)
    private final LocalDate departureDate;
    @SerializedName("flex")
    @JsonAdapter(DatePickerFlexibleDateOptionTypeAdapter.class)
    private final DatePickerFlexibleDateOption departureFlex;

    private AccountHistoryFlightSearchLeg(Parcel in) {
        origin = ParcelUtils.readParcelable(in, AccountHistoryFlightSearchAirport.CREATOR);
        destination = ParcelUtils.readParcelable(in, AccountHistoryFlightSearchAirport.CREATOR);
        departureDate = ParcelUtils.readLocalDate(in);
        departureFlex = ParcelUtils.readEnum(in, DatePickerFlexibleDateOption.class);
    }

    /**
     * The request leg this history leg searched; a leg saved without a flex searched the exact date.
     */
    public StreamingFlightSearchRequestLeg buildRequestLeg() {
        return new StreamingFlightSearchRequestLeg(getOriginAirportParams(), getDestinationAirportParams(), departureDate,
                departureFlex != null ? departureFlex : DatePickerFlexibleDateOption.EXACT);
    }

    public FlightSearchAirportParams getOriginAirportParams() {
        return origin.buildAirportParams();
    }

    public FlightSearchAirportParams getDestinationAirportParams() {
        return destination.buildAirportParams();
    }

    public AccountHistoryFlightSearchAirport getOrigin() {
        return origin;
    }

    public AccountHistoryFlightSearchAirport getDestination() {
        return destination;
    }

    public LocalDate getDepartureDate() {
        return departureDate;
    }

    public DatePickerFlexibleDateOption getDepartureFlex() {
        return departureFlex;
    }

    public String getOriginAirportCode() {
        return origin.getAirportCode();
    }

    public String getDestinationAirportCode() {
        return destination.getAirportCode();
    }

    public String getOriginCityName() {
        return origin.getCityName();
    }

    public String getDestinationCityName() {
        return destination.getCityName();
    }

    public String getOriginSearchFormPrimary() {
        return origin.getSearchFormPrimary();
    }

    public String getDestinationSearchFormPrimary() {
        return destination.getSearchFormPrimary();
    }

    public String getDestinationRegionName() {
        return destination.getRegionName();
    }

    public boolean isOriginLocationIsAirport() {
        return origin.isLocationIsAirport();
    }

    public boolean isDestinationLocationIsAirport() {
        return destination.isLocationIsAirport();
    }

    /**
     * A leg whose departure day is before today can no longer be searched.
     */
    public boolean isExpired() {
        return departureDate != null && departureDate.isBefore(LocalDate.now());
    }

    /**
     * A leg can be searched again only with both places and a date.
     */
    public boolean isValid() {
        return origin != null && destination != null && departureDate != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, origin, flags);
        ParcelUtils.writeParcelable(dest, destination, flags);
        ParcelUtils.writeLocalDate(dest, departureDate);
        ParcelUtils.writeEnum(dest, departureFlex);
    }
}

/*
 * Wraps one history location plus its nearby-airports flag for a flight leg endpoint. Most getters
 * just forward to the location, and getRegionName returns the same value as
 * getLocalizedDisplayName. buildAirportParams converts the pair into FlightSearchAirportParams for
 * a new search, adding fields according to the kind of location. The Parcel form is the location
 * followed by the boolean flag.
 */
package com.pelratra.android.account.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import locator.ServiceLocator;
import app.settings.ApplicationSettings;
import app.syrivia.StationType;

public class AccountHistoryFlightSearchAirport implements Parcelable {

    public static final Parcelable.Creator<AccountHistoryFlightSearchAirport> CREATOR = new Parcelable.Creator<AccountHistoryFlightSearchAirport>() {
        @Override
        public AccountHistoryFlightSearchAirport createFromParcel(Parcel in) {
            return new AccountHistoryFlightSearchAirport(in);
        }

        @Override
        public AccountHistoryFlightSearchAirport[] newArray(int size) {
            return new AccountHistoryFlightSearchAirport[size];
        }
    };
    @SerializedName("location")
    private final AccountHistoryLocation location;
    /**
     * Sent as "nearby" in JSON and copied into the search params as the include-nearby-airports
     * setting.
     */
    @SerializedName("nearby")
    private final boolean nearbyAirports;

    /**
     * Read order (location, then flag) mirrors writeToParcel.
     */
    private AccountHistoryFlightSearchAirport(Parcel in) {
        location = ParcelUtils.readParcelable(in, AccountHistoryLocation.CREATOR);
        nearbyAirports = ParcelUtils.readBoolean(in);
    }

    /**
     * Display name, both search-form strings and the nearby flag are always set; the optional
     * fields below depend on what kind of location this is.
     */
    public FlightSearchAirportParams buildAirportParams() {
        FlightSearchAirportParams.FlightSearchAirportParamsBuilder builder = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setDisplayName(location.getLocalizedDisplayName())
                .setSearchFormPrimary(location.getSearchFormPrimary())
                .setSearchFormSecondary(location.getSearchFormSecondary())
                .setIncludeNearbyAirports(nearbyAirports);
        if (location.isSearchLocationRailType()) {
            // The rail station type is mapped from the location's API key string into StationType.
            builder.setLocationType(StationType.getStationTypeFromApiKey(location.getStationType()));
        }
        if (location.isAirport()) {
            builder.setAirportCode(location.getAirportCode());
        }
        // The API code depends only on an application setting, not on the location kind, so it can
        // be added for rail stations or regions too.
        if (ServiceLocator.get(ApplicationSettings.class).isFeatureFlightSearchByApiCode()) {
            builder.setAirportApiCode(location.getApiCode());
        }
        // Region and free-region checks are independent ifs, so each matching one adds its own id.
        if (location.isRegion()) {
            builder.setRegionId(location.getRegionId());
        }
        if (location.isFreeRegion()) {
            builder.setFreeRegionId(location.getFreeRegionId());
        }
        return builder.build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAirportCode() {
        return location.getAirportCode();
    }

    public String getApiCode() {
        return location.getApiCode();
    }

    public String getCityId() {
        return location.getCityId();
    }

    public String getCityImageUrl() {
        return location.getCityImageUrl();
    }

    public String getCityName() {
        return location.getCityName();
    }

    public String getFreeRegionId() {
        return location.getFreeRegionId();
    }

    public String getId() {
        return location.getId();
    }

    public String getLocalizedDisplayName() {
        return location.getLocalizedDisplayName();
    }

    public String getRegionName() {
        return location.getLocalizedDisplayName();
    }

    public String getSearchFormPrimary() {
        return location.getSearchFormPrimary();
    }

    public String getType() {
        return location.getType();
    }

    public boolean isLocationIsAirport() {
        return location.isAirport();
    }

    public boolean isLocationIsRailStation() {
        return location.isSearchLocationRailType();
    }

    public boolean isNearbyAirports() {
        return nearbyAirports;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay location first, then the flag, as the Parcel constructor reads it.
        ParcelUtils.writeParcelable(dest, location, flags);
        ParcelUtils.writeBoolean(dest, nearbyAirports);
    }
}

/*
 * Holds one recent package search as read from JSON by Gson, rebuilds search inputs from it and
 * round-trips through an Android Parcel. getDestinationParams parses the encoded searchIds code
 * into a destination type and id. getDateParams picks a flexible or exact date strategy depending
 * on whether flexDays is present. isExpired feeds the history store's filter.
 */
package com.pelratra.android.smarty.net.po;

import android.os.Parcel;
import android.os.Parcelable;

import app.packages.flex.PackageRalviLorStrategyFactory;
import app.packagesearch.PackageDestinationType;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.account.history.model.SearchHistoryItem;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.packages.model.DateRange;
import com.pelratra.android.search.packages.model.FrenchFlexDaysStrategy;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams;
import com.pelratra.core.network.jsonadapters.LocalDateTypeAdapter;

import java.time.LocalDate;
import java.util.Locale;

public class ApiPackageSearchHistory extends SearchHistoryItem implements Parcelable {

    /**
     * This one display string fills both name slots of the destination params.
     */
    @SerializedName("location")
    private final String locationDisplay;
    /**
     * Encoded code parsed by getDestinationParams: either an id followed by a dash and the address
     * type code, or a one-character type prefix followed by the id.
     */
    @SerializedName("searchIds")
    private final String destinationCode;
    @SerializedName("ctid")
    private final String cityId;
    @SerializedName("regionId")
    private final String regionId;
    @SerializedName("countryId")
    private final String countryId;
    @JsonAdapter(LocalDateTypeAdapter.class)
    @SerializedName("checkinDateISO")
    private final LocalDate startDate;
    @JsonAdapter(LocalDateTypeAdapter.class)
    @SerializedName("checkoutDateISO")
    private final LocalDate endDate;
    @SerializedName("duration")
    private final String duration;
    /**
     * Whether this is null is all that decides which strategy getDateParams builds.
     */
    @SerializedName("flexDays")
    private final Integer flexDays;
    @SerializedName("searchFormPrimary")
    private final String searchFormPrimary;
    @SerializedName("searchFormSecondary")
    private final String searchFormSecondary;
    @SerializedName("smartyDisplay")
    private final String smartyDisplay;
    /**
     * Boxed and nullable, unlike the child fields, which default to 0.
     */
    @SerializedName("adults")
    private final Integer adults;
    @SerializedName("child1")
    private final int child1;
    @SerializedName("child2")
    private final int child2;
    @SerializedName("child3")
    private final int child3;
    @SerializedName("origin")
    private final String origin;

    /**
     * Gson can build the object through this private no-arg constructor and then set the final
     * fields from JSON by reflection, so these values remain only for keys the JSON lacks.
     */
    @SuppressWarnings("UnusedDeclaration")
    private ApiPackageSearchHistory() {
        this.locationDisplay = null;
        this.destinationCode = null;
        this.cityId = null;
        this.regionId = null;
        this.countryId = null;
        this.startDate = null;
        this.endDate = null;
        this.duration = null;
        this.flexDays = null;
        this.searchFormPrimary = null;
        this.searchFormSecondary = null;
        this.smartyDisplay = null;
        this.adults = null;
        this.child1 = 0;
        this.child2 = 0;
        this.child3 = 0;
        this.origin = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the Parcel holds no field
     * names, so adding or moving a field means changing both methods at the same position.
     */
    private ApiPackageSearchHistory(Parcel in) {
        this.locationDisplay = in.readString();
        this.destinationCode = in.readString();
        this.cityId = in.readString();
        this.regionId = in.readString();
        this.countryId = in.readString();
        this.startDate = ParcelUtils.readLocalDate(in);
        this.endDate = ParcelUtils.readLocalDate(in);
        this.duration = in.readString();
        this.flexDays = ParcelUtils.readInteger(in);
        this.searchFormPrimary = in.readString();
        this.searchFormSecondary = in.readString();
        this.smartyDisplay = in.readString();
        this.adults = ParcelUtils.readInteger(in);
        this.child1 = in.readInt();
        this.child2 = in.readInt();
        this.child3 = in.readInt();
        this.origin = in.readString();
    }

    public Integer getAdults() {
        return adults;
    }

    public int getChild1() {
        return child1;
    }

    public int getChild2() {
        return child2;
    }

    public int getChild3() {
        return child3;
    }

    /**
     * With flexDays null, the factory chooses from start date, end date and duration; otherwise
     * duration is ignored and the flex count wraps a DateRange of the two dates.
     */
    public PackageRalviLorStrategy getDateParams() {
        if (flexDays == null) {
            return PackageRalviLorStrategyFactory.getExactOrGermanRalviLorStrategy(startDate, endDate, duration);
        } else {
            return new FrenchFlexDaysStrategy(flexDays, new DateRange(startDate, endDate));
        }
    }

    public String getDestination() {
        return locationDisplay;
    }

    public PackageSearchDestinationParams getDestinationParams() {
        String cityId;
        PackageDestinationType destinationTypeForCode;
        // This branch removes exactly two characters, the dash and one more, so it cuts off the
        // suffix correctly only when the address type code is one character long.
        if (destinationCode != null && destinationCode.length() > 2 && destinationCode.endsWith("-" + PackageDestinationType.ADDRESS.getTypeCode())) {
            destinationTypeForCode = PackageDestinationType.ADDRESS;
            cityId = destinationCode.substring(0, destinationCode.length() - 2);
        } else {
            // The first character, upper-cased with Locale.ROOT so the device language cannot
            // change it, is compared with each type code; a null code gives a null prefix, which
            // equals never matches, so the method returns null.
            String destinationPrefix = destinationCode != null ? destinationCode.isEmpty() ? "" : destinationCode.substring(0, 1).toUpperCase(Locale.ROOT) : null;

            destinationTypeForCode = null;
            for (PackageDestinationType value : PackageDestinationType.getEntries()) {
                if (value.getTypeCode().equals(destinationPrefix)) {
                    destinationTypeForCode = value;
                    break;
                }
            }

            // Everything after the prefix becomes the id: a one-character code leaves an empty but
            // non-null id, while an empty or null code leaves null.
            cityId = (destinationCode != null) ? (destinationCode.isEmpty() ? null : destinationCode.substring(1)) : null;
        }

        if (destinationTypeForCode == null || cityId == null) {
            return null;
        }
        // The local cityId parsed above shadows the field: this.cityId from ctid goes in the fifth
        // slot and the parsed id goes in the ninth.
        return new PackageSearchDestinationParams(
            locationDisplay,
            null,
            locationDisplay,
            null,
            this.cityId,
            null,
            null,
            null,
            cityId,
            destinationTypeForCode
        );
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public String getOriginCode() {
        return origin;
    }

    public PackageSearchOriginParams getOriginParams() {
        return new PackageSearchOriginParams(origin, null, origin, null, origin, null, null, null);
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    /**
     * Compares against today's date in the system default time zone, so a search starting today is
     * not expired; startDate must be non-null here.
     */
    @Override
    public boolean isExpired() {
        LocalDate today = LocalDate.now();
        return startDate.isBefore(today);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationDisplay);
        dest.writeString(this.destinationCode);
        dest.writeString(this.cityId);
        dest.writeString(this.regionId);
        dest.writeString(this.countryId);
        ParcelUtils.writeLocalDate(dest, this.startDate);
        ParcelUtils.writeLocalDate(dest, this.endDate);
        dest.writeString(this.duration);
        ParcelUtils.writeInteger(dest, this.flexDays);
        dest.writeString(this.searchFormPrimary);
        dest.writeString(this.searchFormSecondary);
        dest.writeString(this.smartyDisplay);
        ParcelUtils.writeInteger(dest, this.adults);
        dest.writeInt(this.child1);
        dest.writeInt(this.child2);
        dest.writeInt(this.child3);
        dest.writeString(this.origin);
    }

    /**
     * Android requires this public static CREATOR field to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<ApiPackageSearchHistory> CREATOR = new Creator<ApiPackageSearchHistory>() {
        @Override
        public ApiPackageSearchHistory createFromParcel(Parcel source) {
            return new ApiPackageSearchHistory(source);
        }

        @Override
        public ApiPackageSearchHistory[] newArray(int size) {
            return new ApiPackageSearchHistory[size];
        }
    };

    @Override
    public String toString() {
        return locationDisplay + "-" + destinationCode + "/" + startDate + "/" + endDate + "/" + duration + "/" + adults + "/" + child1 + "," + child2 + "," + child3 + "/" + origin;
    }

}

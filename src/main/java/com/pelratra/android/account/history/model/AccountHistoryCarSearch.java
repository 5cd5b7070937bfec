package com.pelratra.android.account.history.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import search.results2.PageSource;

/**
 * A car search from account history: pick-up and drop-off (place, day, hour), whether the car is
 * dropped where it was picked up, and the results the user opened. Parcelled after the base fields
 * as pick-up, drop-off, one-way, clicks.
 */
public class AccountHistoryCarSearch extends AccountHistorySearchBase {

    public static final Parcelable.Creator<AccountHistoryCarSearch> CREATOR = new Parcelable.Creator<AccountHistoryCarSearch>() {
        @Override
        public AccountHistoryCarSearch createFromParcel(Parcel in) {
            return new AccountHistoryCarSearch(in);
        }

        @Override
        public AccountHistoryCarSearch[] newArray(int size) {
            return new AccountHistoryCarSearch[size];
        }
    };

    @SerializedName("pickUp")
    private final AccountHistoryCarSearchLocation pickup;
    @SerializedName("dropOff")
    private final AccountHistoryCarSearchLocation dropoff;
    @SerializedName("oneWay")
    private final boolean oneWay;
    @SerializedName("clicks")
    private final Clicks clicks;

    protected AccountHistoryCarSearch(Parcel in) {
        super(in);
        pickup = ParcelUtils.readParcelable(in, AccountHistoryCarSearchLocation.CREATOR);
        dropoff = ParcelUtils.readParcelable(in, AccountHistoryCarSearchLocation.CREATOR);
        oneWay = ParcelUtils.readBoolean(in);
        clicks = ParcelUtils.readParcelable(in, Clicks.CREATOR);
    }

    public AccountHistoryCarSearchLocation getPickup() {
        return pickup;
    }

    /**
     * The drop-off end; a search saved without one drops the car where it was picked up.
     */
    public AccountHistoryCarSearchLocation getDropoff() {
        return dropoff != null ? dropoff : pickup;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public CarSearchLocationParams getPickupLocationParams() {
        return pickup.getLocation().buildCarParams();
    }

    /**
     * A one-way rental drops the car at its own drop-off place, any other at the pick-up place.
     */
    public CarSearchLocationParams getDropoffLocationParams() {
        return oneWay ? getDropoff().getLocation().buildCarParams() : getPickupLocationParams();
    }

    /**
     * The car search this history entry ran, from the front door.
     */
    public StreamingCarSearchRequest buildCarSearchRequest() {
        AccountHistoryCarSearchLocation dropoffEnd = getDropoff();
        return new StreamingCarSearchRequest(getPickupLocationParams(), pickup.getDate(), pickup.getTime(),
                getDropoffLocationParams(), dropoffEnd.getDate(), dropoffEnd.getTime(), null, PageSource.FRONT_DOOR);
    }

    @Override
    public List<AccountHistoryCarClick> getClicks() {
        // Null, not an empty list, when the JSON had no "clicks" object.
        return clicks != null ? clicks.clicks : null;
    }

    @Override
    public String getDatesText(Context context) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(context.getString(AppResources.StringResources.ACCOUNT_HISTORY_DATE_NO_YEAR));
        return context.getString(AppResources.StringResources.DATE_RANGE, formatter.format(pickup.getDate()), formatter.format(getDropoff().getDate()));
    }

    @Override
    public int getIconDrawableId() {
        return AppResources.DrawableResources.ic_brivelio_car;
    }

    /**
     * The pick-up place; a one-way rental adds its drop-off place.
     */
    @Override
    public String getLocationsText(Context context) {
        String pickupName = pickup.getLocation().getLocalizedDisplayName();
        return oneWay ? pickupName + " - " + getDropoff().getLocation().getLocalizedDisplayName() : pickupName;
    }

    /**
     * A rental whose pick-up or drop-off day is before today, or that the history marks expired,
     * can no longer be searched.
     */
    @Override
    public boolean isExpired() {
        LocalDate today = LocalDate.now();
        AccountHistoryCarSearchLocation dropoffEnd = getDropoff();
        return pickup.isExpired() || dropoffEnd.isExpired() || pickup.getDate().isBefore(today) || dropoffEnd.getDate().isBefore(today);
    }

    /**
     * A rental can be searched again only with a pick-up place and both days.
     */
    @Override
    public boolean isValid() {
        return pickup != null && pickup.getLocation() != null && pickup.getDate() != null && getDropoff().getDate() != null
                && getDropoff().getLocation() != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, pickup, flags);
        ParcelUtils.writeParcelable(dest, dropoff, flags);
        ParcelUtils.writeBoolean(dest, oneWay);
        ParcelUtils.writeParcelable(dest, clicks, flags);
    }

    /**
     * The JSON nests the click list one level deeper, under "clicks" inside the "clicks" object.
     */
    private static class Clicks implements Parcelable {

        public static final Creator<Clicks> CREATOR = new Creator<Clicks>() {
            @Override
            public Clicks createFromParcel(Parcel in) {
                return new Clicks(in);
            }

            @Override
            public Clicks[] newArray(int size) {
                return new Clicks[size];
            }
        };

        @SerializedName("clicks")
        private final List<AccountHistoryCarClick> clicks;

        private Clicks(Parcel in) {
            clicks = in.createTypedArrayList(AccountHistoryCarClick.CREATOR);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(clicks);
        }
    }
}

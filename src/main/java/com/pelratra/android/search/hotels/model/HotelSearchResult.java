/*
 * Carries one stay result between the poll JSON and the Android parcel, and answers the
 * HotelSearchResult2 contract from those fields. Gson fills the final fields by reflection after
 * the no-arg constructor has set defaults. The Parcel constructor and writeToParcel must keep the
 * same field order. Total price and cheapest provider code are worked out from the providers list
 * by getCheapestProvider. Most other interface members return fixed values such as null, empty
 * lists, 0.0, DEAL or UNDETERMINED, because this result keeps no data for them.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.iris.IrisUrl;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.ParcelUtils;

import com.pelratra.android.elvavo.model.CompanyPreference;

import com.pelratra.android.elvavo.model.CompanyRestriction;
import com.pelratra.android.elvavo.model.TravelPolicy;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import hotel.badge.MobileRateBadge;
import hotel.badge.PrivateDealBadge;

/**
 * One stay of a stay poll response ("hotelset"). Gson reads it from the poll JSON; it travels
 * with its poll response as a Parcelable.
 */
public class HotelSearchResult implements HotelSearchResult2, Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances, and createFromParcel hands
     * each parcel to the private Parcel constructor.
     */
    public static final Parcelable.Creator<HotelSearchResult> CREATOR = new Parcelable.Creator<HotelSearchResult>() {
        @Override
        public HotelSearchResult createFromParcel(Parcel source) {
            return new HotelSearchResult(source);
        }

        @Override
        public HotelSearchResult[] newArray(int size) {
            return new HotelSearchResult[size];
        }
    };

    @SerializedName("id")
    private final String hotelId;
    @SerializedName("name")
    @Nullable
    private final String name;
    @SerializedName("city")
    @Nullable
    private final String city;
    @SerializedName("thumbnail")
    @Nullable
    private final String thumbnailPath;
    /**
     * A missing "stars" key leaves the 0 set by the no-arg constructor.
     */
    @SerializedName("stars")
    private final int starCount;
    @SerializedName("price")
    @Nullable
    private final BigDecimal price;
    @SerializedName("strikeThroughPrice")
    @Nullable
    private final BigDecimal strikeThroughPrice;
    /**
     * Missing "mobileRate" or "privateDeal" keys leave false, so getBadges adds no badge for them.
     */
    @SerializedName("mobileRate")
    private final boolean mobileRate;
    @SerializedName("privateDeal")
    private final boolean privateDeal;
    @SerializedName("approvalDetails")
    @Nullable
    private final TripApprovalDetails approvalDetails;
    @SerializedName("travelPolicy")
    @Nullable
    private final TravelPolicy travelPolicy;
    @SerializedName("companyRestriction")
    @Nullable
    private final CompanyRestriction companyRestriction;
    /**
     * Null when the JSON has no "providers" key; getProviders turns that into an empty list.
     */
    @SerializedName("providers")
    @Nullable
    private final List<HotelProvider> providers;

    /**
     * Gson calls this no-arg constructor before filling fields from JSON, so any key absent from
     * the JSON keeps these defaults: null objects, 0 stars, false flags.
     */
    private HotelSearchResult() {
        hotelId = null;
        name = null;
        city = null;
        thumbnailPath = null;
        starCount = 0;
        price = null;
        strikeThroughPrice = null;
        mobileRate = false;
        privateDeal = false;
        approvalDetails = null;
        travelPolicy = null;
        companyRestriction = null;
        providers = null;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    private HotelSearchResult(Parcel in) {
        hotelId = in.readString();
        name = in.readString();
        city = in.readString();
        thumbnailPath = in.readString();
        starCount = in.readInt();
        // Reading out of turn shifts every later read; swapping these two lines would silently
        // exchange price and strike-through price.
        price = ParcelUtils.readBigDecimal(in);
        strikeThroughPrice = ParcelUtils.readBigDecimal(in);
        mobileRate = ParcelUtils.readBoolean(in);
        privateDeal = ParcelUtils.readBoolean(in);
        approvalDetails = ParcelUtils.readParcelable(in, TripApprovalDetails.CREATOR);
        travelPolicy = ParcelUtils.readParcelable(in, TravelPolicy.CREATOR);
        companyRestriction = ParcelUtils.readParcelable(in, CompanyRestriction.CREATOR);
        // Parcel writes a null list as a marker that createTypedArrayList turns back into null, so
        // a missing list survives the round trip and getProviders still covers it.
        providers = in.createTypedArrayList(HotelProvider.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so each nullable string, hotelId included, comes back
        // as null.
        dest.writeString(hotelId);
        dest.writeString(name);
        dest.writeString(city);
        dest.writeString(thumbnailPath);
        dest.writeInt(starCount);
        ParcelUtils.writeBigDecimal(dest, price);
        ParcelUtils.writeBigDecimal(dest, strikeThroughPrice);
        ParcelUtils.writeBoolean(dest, mobileRate);
        ParcelUtils.writeBoolean(dest, privateDeal);
        ParcelUtils.writeParcelable(dest, approvalDetails, flags);
        ParcelUtils.writeParcelable(dest, travelPolicy, flags);
        ParcelUtils.writeParcelable(dest, companyRestriction, flags);
        dest.writeTypedList(providers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHotelId() {
        return hotelId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getCity() {
        return city;
    }

    /** This older result names no neighbourhood and no distance. */
    @Nullable
    @Override
    public String getNeighborhood() {
        return null;
    }

    @Override
    public double getDistance() {
        return 0.0;
    }

    /** The path of the stay's thumbnail, relative to the image server. */
    @Nullable
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getStarCount() {
        return starCount;
    }

    /** The cheapest nightly price found; missing or zero is an info price. */
    @Nullable
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * The price shown for the stay: the nightly price, whatever the rooms and nights (as the
     * stays list shows it).
     */
    @Nullable
    public BigDecimal generatePrice(int roomCount, int dayCount) {
        // roomCount and dayCount are ignored: with price 100, two rooms and three nights this
        // returns 100, not 600.
        return price;
    }

    /** The nightly price before a discount, shown struck through; null without a discount. */
    @Nullable
    public BigDecimal generateStrikeThroughPrice(int roomCount, int dayCount) {
        // Likewise ignores rooms and nights and returns the parsed field as it is.
        return strikeThroughPrice;
    }

    /** The stay's mobile-rate and private-deal badges. */
    public List<HotelResultItem> getBadges() {
        // Builds a new list on every call, with the mobile-rate badge first and the private-deal
        // badge second; with both flags false it is empty.
        List<HotelResultItem> badges = new ArrayList<>();
        if (mobileRate) {
            badges.add(new MobileRateBadge(0.0));
        }
        if (privateDeal) {
            // The private-deal badge takes the strike-through price, which may be null when there
            // is no discount.
            badges.add(new PrivateDealBadge(strikeThroughPrice));
        }
        return badges;
    }

    @Nullable
    public TripApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }

    @Nullable
    public TravelPolicy getTravelPolicy() {
        return travelPolicy;
    }

    @Nullable
    public CompanyRestriction getCompanyRestriction() {
        return companyRestriction;
    }
    /** The stay's booking providers; empty, never null, when the poll gives none. */
    public List<HotelProvider> getProviders() {
        // Returns the held list itself, not a copy, so callers share it with this result.
        return providers != null ? providers : Collections.emptyList();
    }

    /** The provider with the lowest total price; null when there are no priced providers. */
    @Nullable
    private HotelProvider getCheapestProvider() {
        // Scans all providers once, skips those without a total price and keeps a provider only if
        // strictly cheaper. For totals 120, null, 95, 95 it picks the first 95.
        // BigDecimal.compareTo ignores scale, so 95.0 and 95.00 count as equal.
        HotelProvider cheapest = null;
        for (HotelProvider provider : getProviders()) {
            if (provider.getTotalPrice() != null && (cheapest == null || provider.getTotalPrice().compareTo(cheapest.getTotalPrice()) < 0)) {
                cheapest = provider;
            }
        }
        return cheapest;
    }

    @Nullable
    @Override
    public BigDecimal getTotalPrice() {
        // Comes from the providers and not from the price field, so it is null when no provider
        // has a total even if price is set.
        HotelProvider cheapest = getCheapestProvider();
        return cheapest != null ? cheapest.getTotalPrice() : null;
    }

    @Override
    public int getProviderCount() {
        // Counts every provider, including those with no total price that the cheapest search
        // skips.
        return getProviders().size();
    }

    @Nullable
    @Override
    public String getCheapestProviderCode() {
        // Runs the same scan again; each call walks the whole providers list.
        HotelProvider cheapest = getCheapestProvider();
        return cheapest != null ? cheapest.getProviderCode() : null;
    }

    @Nullable
    @Override
    public String getCheapestProviderName() {
        // Name, URL and booking id stay null even though the cheapest provider's code is derived
        // above.
        return null;
    }

    @Nullable
    @Override
    public String getCheapestProviderUrl() {
        return null;
    }

    @Nullable
    @Override
    public String getProviderBookingId() {
        return null;
    }

    @Override
    public boolean isExplodedBookingOptions() {
        return false;
    }

    @Override
    public String getLocalName() {
        // Falls back to an empty string, so localName is never null even when the JSON gives no
        // name.
        return name != null ? name : "";
    }

    /** The poll gives no coordinates for a stay. */
    @Override
    public LatLng getCoordinates() {
        // Builds a new LatLng on every call, so two calls never return the same object.
        return new LatLng(0.0, 0.0);
    }

    @Override
    public boolean getStarsProhibited() {
        return false;
    }

    @Nullable
    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Nullable
    @Override
    public String getLocationText() {
        // Repeats the city field, so location text and getCity always agree.
        return city;
    }

    @Nullable
    @Override
    public String getLocalizedRawAddress() {
        return null;
    }

    @Nullable
    @Override
    public String getPropertyType() {
        return null;
    }

    @Nullable
    @Override
    public String getPropertyTypeText() {
        return null;
    }

    @Nullable
    @Override
    public String getSleepsText() {
        return null;
    }

    @Nullable
    @Override
    public String getRoomDescription() {
        return null;
    }

    @Override
    public List<String> getTopAmenities() {
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public FeaturedAmenities getFeaturedAmenities() {
        return null;
    }

    @Override
    public List<String> getTrustYouBadgeList() {
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public SmartTag getSmartTag() {
        return null;
    }

    @Override
    public PriceType getPriceType() {
        // Always DEAL, even when privateDeal is true; that flag shows only as a badge from
        // getBadges.
        return PriceType.DEAL;
    }

    @Nullable
    @Override
    public HotelPrices getPrices() {
        return null;
    }

    @Nullable
    @Override
    public String getLocalizedPriceBeforeDiscount() {
        return null;
    }

    @Nullable
    @Override
    public FreeCancellationOption getFreeCancellationOption() {
        return null;
    }

    @Nullable
    @Override
    public String getCashBackLocalizedPriceText() {
        return null;
    }

    @Nullable
    @Override
    public Integer getCashBackPoints() {
        return null;
    }

    @Nullable
    @Override
    public BigDecimal getCashBackPrice() {
        return null;
    }

    @Nullable
    @Override
    public Double getCashBackSavingsPercentage() {
        return null;
    }

    @Nullable
    @Override
    public BigDecimal getCashBackStrikeThroughPrice() {
        return null;
    }

    @Nullable
    @Override
    public CompanyPreference getCompanyPreference() {
        return null;
    }

    @Override
    public WatchState getWatchState() {
        // Fixed at UNDETERMINED; this result holds no watched flag of its own.
        return WatchState.UNDETERMINED;
    }

    @Nullable
    @Override
    public String getSharingPath() {
        return null;
    }

    @Nullable
    @Override
    public String getSharingResultUrl() {
        return null;
    }

    @Nullable
    @Override
    public IrisUrl getUniversalLinkUrl() {
        return null;
    }

    @Override
    public DebugFilterInfo getDebugFilterInfo() {
        // Returns a new, default DebugFilterInfo on every call.
        return new DebugFilterInfo();
    }
}

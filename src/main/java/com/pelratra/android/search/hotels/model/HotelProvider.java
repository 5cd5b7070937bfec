/*
 * Holds one provider's hotel offer as read from JSON through Gson annotations and passed between
 * Android components as a Parcelable, extending a streaming-provider base that keeps the shared
 * provider fields. Prices arrive as strings and become two-decimal BigDecimal values the first
 * time they are asked for. Badge keys become badge objects on the first getBadges call, and that
 * list is cached. The private-deal state comes from the isPrivate flag together with the badge
 * keys. The parcel constructor must read values in exactly the order writeToParcel writes them,
 * with the superclass part first on both sides.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.io.RawJsonTypeAdapter;
import com.pelratra.android.core.iris.IrisUrl;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.CompanyPreference;
import com.pelratra.android.elvavo.model.CompanyRestriction;
import com.pelratra.android.elvavo.model.TravelPolicy;
import com.pelratra.android.elvavo.model.WhiskyInfo;

import hotel.badge.FreeBreakfastBadge;
import hotel.badge.FreeCancellationBadge;
import hotel.badge.FreeInternetBadge;
import hotel.badge.FreeParkingBadge;
import hotel.badge.HotelResultBadgeDiscountCoupon;
import hotel.badge.MobileRateBadge;
import hotel.badge.NaverBadge;
import hotel.badge.PrivateDealBadge;
import hotelbadge.PrivateLockedBadge;
import hotel.badge.ProviderPointsBadge;
import hotel.badge.SplitBookingBadge;
import hotel.badge.UnderPriceBadge;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class HotelProvider
        extends com.pelratra.android.elvavo.model.StreamingProvider
        implements com.pelratra.android.elvavo.model.ProviderDetails {

    /**
     * Android uses this creator to rebuild instances through the private parcel constructor;
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<HotelProvider> CREATOR = new Parcelable.Creator<HotelProvider>() {
        @Override
        public HotelProvider createFromParcel(Parcel source) {
            return new HotelProvider(source);
        }

        @Override
        public HotelProvider[] newArray(int size) {
            return new HotelProvider[size];
        }
    };

    /**
     * Sets every field of this class to null, or to false for the primitive whisky flag, so a
     * reflective deserializer can create an empty instance and then fill the annotated fields from
     * JSON.
     */
    @SuppressWarnings("unused")
    private HotelProvider() {
        super();

        this.basePriceString = null;
        this.totalPriceString = null;
        this.providerCode = null;
        this.whisky = false;
        this.bobInfo = null;
        this.badgeApiKeys = null;
        this.roomRates = null;
        this.cashBack = null;
        this.strikeThroughBaseDisplay = null;
        this.strikeThroughTotalDisplay = null;
        this.strikeThroughFullDisplay = null;
        this.roomSelectionUrl = null;
        this.roomTypeCode = null;
        this.isCheapest = null;
        this.localizedButtonText = null;
        this.localizedLongRoomDescription = null;
        this.isPrivate = null;
        this.displayBasePrice = null;
        this.displayFullPrice = null;
        this.displayPrice = null;
        this.irisUniversalLinkUrl = null;
        this.localizedCancellationPolicy = null;
        this.includesTaxesAndFees = null;
    }

    /**
     * The arguments from providerId through companyPreferenceCounter go to the superclass; the
     * rest are stored by plain assignment, so the lists are kept by reference. The primitive
     * isCheapest argument is autoboxed, so isCheapest() later returns exactly that value.
     */
    protected HotelProvider(String basePriceString, String totalPriceString, String providerCode, boolean whisky, String bobInfo, List<String> badgeApiKeys, List<HotelRoomRate> roomRates, HotelProviderCashBack cashBack, String strikeThroughBaseDisplay, String strikeThroughTotalDisplay, String strikeThroughFullDisplay, String roomSelectionUrl, String roomTypeCode, boolean isCheapest, String providerId, String providerName, WhiskyInfo whiskyInfo, String logoUrl, String providerImageCaption, String url, String checkoutUrl, boolean instantBookingAvailable, String bookingDescription, TravelPolicy travelPolicy, CompanyRestriction companyRestrictionCounter, CompanyPreference companyPreferenceCounter, String localizedButtonText, String localizedLongRoomDescription, Boolean isPrivate, String displayBasePrice, String displayFullPrice, String displayPrice, IrisUrl irisUniversalLinkUrl, String localizedCancellationPolicy, Boolean includesTaxesAndFees) {
        super(providerId, providerName, whiskyInfo, logoUrl, providerImageCaption, url, checkoutUrl, instantBookingAvailable, bookingDescription, travelPolicy, companyRestrictionCounter, companyPreferenceCounter);
        this.basePriceString = basePriceString;
        this.totalPriceString = totalPriceString;
        this.providerCode = providerCode;
        this.whisky = whisky;
        this.bobInfo = bobInfo;
        this.badgeApiKeys = badgeApiKeys;
        this.roomRates = roomRates;
        this.cashBack = cashBack;
        this.strikeThroughBaseDisplay = strikeThroughBaseDisplay;
        this.strikeThroughTotalDisplay = strikeThroughTotalDisplay;
        this.strikeThroughFullDisplay = strikeThroughFullDisplay;
        this.roomSelectionUrl = roomSelectionUrl;
        this.roomTypeCode = roomTypeCode;
        this.isCheapest = isCheapest;
        this.localizedButtonText = localizedButtonText;
        this.localizedLongRoomDescription = localizedLongRoomDescription;
        this.isPrivate = isPrivate;
        this.displayBasePrice = displayBasePrice;
        this.displayFullPrice = displayFullPrice;
        this.displayPrice = displayPrice;
        this.irisUniversalLinkUrl = irisUniversalLinkUrl;
        this.localizedCancellationPolicy = localizedCancellationPolicy;
        this.includesTaxesAndFees = includesTaxesAndFees;
    }

    /**
     * Reads the superclass part first, then this class's values in the same sequence as
     * writeToParcel; any change to one order must be mirrored in the other, or later values are
     * read from the wrong slots.
     */
    private HotelProvider(Parcel in) {
        super(in);
        this.basePriceString = in.readString();
        this.totalPriceString = in.readString();
        this.providerCode = in.readString();
        this.whisky = ParcelUtils.readBoolean(in);
        this.bobInfo = in.readString();
        this.badgeApiKeys = in.createStringArrayList();
        this.roomRates = in.createTypedArrayList(HotelRoomRate.CREATOR);
        // roomTypeCode sits between roomRates and cashBack here, matching its position in
        // writeToParcel rather than its field declaration order.
        this.roomTypeCode = in.readString();
        this.cashBack = ParcelUtils.readParcelable(in, HotelParcelableCreators.getHotelProviderCashBackCreator());
        this.strikeThroughBaseDisplay = in.readString();
        this.strikeThroughTotalDisplay = in.readString();
        this.strikeThroughFullDisplay = in.readString();
        this.roomSelectionUrl = in.readString();
        // isCheapest is written and read with the object form of the boolean helpers. isPrivate
        // and includesTaxesAndFees are written from primitive values, so a null in either comes
        // back as false after a round trip.
        this.isCheapest = ParcelUtils.readBooleanObject(in);
        this.localizedButtonText = in.readString();
        this.localizedLongRoomDescription = in.readString();
        this.isPrivate = ParcelUtils.readBoolean(in);
        this.displayBasePrice = in.readString();
        this.displayFullPrice = in.readString();
        this.displayPrice = in.readString();
        this.irisUniversalLinkUrl = ParcelUtils.readParcelable(in, HotelParcelableCreators.getIrisUrlCreator());
        this.localizedCancellationPolicy = in.readString();
        this.includesTaxesAndFees = ParcelUtils.readBoolean(in);
    }

    @SerializedName("baseprice")
    private final String basePriceString;
    /**
     * Cache for getBasePrice; being transient, it is neither read from JSON nor parcelled, and is
     * rebuilt on demand.
     */
    private transient BigDecimal basePrice;
    @SerializedName("price")
    private final String totalPriceString;
    private transient BigDecimal totalPrice;
    @SerializedName("providerCode")
    private final String providerCode;
    @SerializedName("checkoutProvider")
    private final boolean whisky;
    /**
     * Read through RawJsonTypeAdapter rather than as an ordinary JSON string value.
     */
    @JsonAdapter(RawJsonTypeAdapter.class)
    @SerializedName("bobinfo")
    private final String bobInfo;
    @SerializedName("badges")
    private final List<String> badgeApiKeys;
    /**
     * Cache built by getBadges from badgeApiKeys; transient and not parcelled, so a rebuilt
     * instance builds it again on first use.
     */
    private transient List<HotelResultItem> badges;
    @SerializedName("roomRates")
    private final List<HotelRoomRate> roomRates;
    @SerializedName("cashBack")
    private final HotelProviderCashBack cashBack;
    @SerializedName("strikethroughbaseDisplay")
    private final String strikeThroughBaseDisplay;
    @SerializedName("strikethroughtotalDisplay")
    private final String strikeThroughTotalDisplay;
    @SerializedName("strikethroughfullDisplay")
    private final String strikeThroughFullDisplay;
    @SerializedName("roomSelectionUrl")
    private final String roomSelectionUrl;
    @SerializedName("roomTypeCode")
    private final String roomTypeCode;
    /**
     * Filled from the JSON key isGreenPrice and exposed through isCheapest.
     */
    @SerializedName("isGreenPrice")
    private final Boolean isCheapest;
    @SerializedName("localizedButtonText")
    private final String localizedButtonText;
    /**
     * Transient and not final, so Gson leaves it null; it only gets a value from the protected
     * constructor or from a parcel.
     */
    private transient String localizedLongRoomDescription;
    @SerializedName("isPrivate")
    private final Boolean isPrivate;
    @SerializedName("displaybaseprice")
    private final String displayBasePrice;
    @SerializedName("displayfullprice")
    private final String displayFullPrice;
    @SerializedName("displayprice")
    private final String displayPrice;
    @SerializedName("universalLinkUrl")
    private final IrisUrl irisUniversalLinkUrl;
    /**
     * Final and transient, so JSON never sets it; its value comes only from a constructor.
     */
    private final transient String localizedCancellationPolicy;
    @SerializedName("includesTaxesAndFees")
    private final Boolean includesTaxesAndFees;

    /**
     * True when the private flag is set on a deal that is not locked, or when only the
     * privateUnlocked badge key is present.
     */
    public boolean isPrivateUnlocked() {
        // Example: with isPrivate true and keys privateLocked and privateUnlocked, the first
        // clause is false because the deal is locked, but the key check makes the result true.
        return (isPrivate() && !isPrivateLocked()) || (badgeApiKeys != null && badgeApiKeys.contains("privateUnlocked"));
    }

    /**
     * Needs both the private flag and the privateLocked badge key; isPrivateUnlocked is false for
     * such a deal unless it also carries the privateUnlocked key.
     */
    public boolean isPrivateLocked() {
        return isPrivate() && (badgeApiKeys != null && badgeApiKeys.contains("privateLocked"));
    }

    public boolean isPrivate() {
        // A missing flag (null) counts as false; isCheapest and isTaxesAndFeesIncluded below unbox
        // the same way.
        return isPrivate != null && isPrivate;
    }

    public boolean isCheapest() {
        return isCheapest != null && isCheapest;
    }

    public boolean isTaxesAndFeesIncluded() {
        return includesTaxesAndFees != null && includesTaxesAndFees;
    }

    public String getBobInfo() {
        return bobInfo;
    }

    public HotelProviderCashBack getCashBack() {
        return cashBack;
    }

    public HotelRoomRate getMainRoomRate() {
        // Treats the first room rate as the main one; returns null when the list is null or empty.
        return (roomRates == null || roomRates.isEmpty()) ? null : roomRates.get(0);
    }

    public String getRoomSelectionUrl() {
        return roomSelectionUrl;
    }

    public String getStrikeThroughBaseDisplay() {
        return strikeThroughBaseDisplay;
    }

    public String getStrikeThroughFullDisplay() {
        return strikeThroughFullDisplay;
    }

    public String getStrikeThroughTotalDisplay() {
        return strikeThroughTotalDisplay;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public String getLocalizedButtonText() {
        return localizedButtonText;
    }

    public String getLocalizedLongRoomDescription() {
        return localizedLongRoomDescription;
    }

    public String getDisplayBasePrice() {
        return displayBasePrice;
    }

    public String getDisplayFullPrice() {
        return displayFullPrice;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getLocalizedCancellationPolicy() {
        return localizedCancellationPolicy;
    }

    @Override
    public BigDecimal getTotalPrice() {
        // A null price string gives a null result and leaves the cache empty, so the check runs
        // again on every call.
        if (totalPriceString == null) {
            return null;
        }
        if (totalPrice == null) {
            // Parses once and caches the result. RoundingMode.UP rounds away from zero at two
            // decimals, so "123.451" becomes 123.46, "99.5" becomes 99.50 and "-1.231" becomes
            // -1.24. A string BigDecimal cannot parse throws NumberFormatException.
            totalPrice = new BigDecimal(totalPriceString).setScale(2, RoundingMode.UP);
        }
        return totalPrice;
    }

    @Override
    public String getUniversalLinkUrl() {
        // Unwraps the IrisUrl, giving null when no universal link was supplied.
        return (irisUniversalLinkUrl != null) ? irisUniversalLinkUrl.getUrl() : null;
    }

    @Override
    public BigDecimal getBasePrice() {
        if (basePriceString == null) {
            return null;
        }
        if (basePrice == null) {
            // Same parse-once rule as the total price; "80" becomes 80.00 and "79.991" becomes
            // 80.00.
            basePrice = new BigDecimal(basePriceString).setScale(2, RoundingMode.UP);
        }
        return basePrice;
    }

    @Override
    public String getProviderCode() {
        return providerCode;
    }

    @Override
    public boolean isWhisky() {
        return whisky;
    }

    public boolean isMobileRate() {
        // Checks the same mobileOnly key that getBadges turns into a MobileRateBadge.
        return badgeApiKeys != null && badgeApiKeys.contains("mobileOnly");
    }

    public List<HotelResultItem> getBadges() {
        // Builds the list only once; later calls return the same list instance, so a change by one
        // caller is seen by all later callers. A null badgeApiKeys gives an empty list.
        if (badges == null) {
            badges = new ArrayList<>();

            if (badgeApiKeys != null) {
                for (final String badgeApiKey : badgeApiKeys) {
                    // Badges follow the order of the keys. Unknown keys are skipped, a repeated
                    // key adds its badge again, and a null entry would throw NullPointerException,
                    // since switching on a null String does.
                    switch (badgeApiKey) {

                        case "mobileOnly":
                            badges.add(new MobileRateBadge(0.0));
                            break;

                        case "underPrice":
                            badges.add(new UnderPriceBadge(0.0));
                            break;

                        case "privateUnlocked":
                            badges.add(new PrivateDealBadge(null));
                            break;

                        case "freecancellation":
                            badges.add(FreeCancellationBadge.INSTANCE);
                            break;

                        case "discountCoupon":
                            // The discount-coupon, points and provider-points badges are built
                            // from cashBack fields, so each is dropped when cashBack is null even
                            // if its key is present.
                            if (cashBack != null) {
                                badges.add(new HotelResultBadgeDiscountCoupon(cashBack.getLocalizedText(), null,
                                        cashBack.getDetailsUrl(), cashBack.getDiscountCode(), cashBack.getDiscountText(),
                                        cashBack.getLocalizedPriceText(), cashBack.getLocalizedCashBackPercent(),
                                        null, cashBack.getTooltipTitle(),
                                        cashBack.getTooltipText(), cashBack.getTooltipActionText()));
                            }
                            break;

                        case "splitBooking":
                            badges.add(SplitBookingBadge.INSTANCE);
                            break;

                        case "naverPoints":
                            if (cashBack != null) {
                                badges.add(new NaverBadge(cashBack.getDiscountText(), null, cashBack.getDetailsUrl(),
                                        cashBack.getCashBackProviderLogoUrl(), cashBack.getLocalizedCashBackPercent(),
                                        cashBack.getTooltipTitle(), cashBack.getLocalizedText(),
                                        cashBack.getTooltipActionText()));
                            }
                            break;

                        case "freebreakfast":
                            badges.add(FreeBreakfastBadge.INSTANCE);
                            break;

                        case "freeinternet":
                            badges.add(FreeInternetBadge.INSTANCE);
                            break;

                        case "providerPoints":
                            if (cashBack != null) {
                                badges.add(new ProviderPointsBadge(cashBack.getDiscountText(), null,
                                        cashBack.getDetailsUrl(), cashBack.getLocalizedCashBackPercent(),
                                        cashBack.getCashBackProviderLogoUrl()));
                            }
                            break;

                        case "privateLocked":
                            // Added from the key alone, without the isPrivate check that
                            // isPrivateLocked applies, so the badge can appear while
                            // isPrivateLocked() is false.
                            badges.add(PrivateLockedBadge.INSTANCE);
                            break;

                        case "freeparking":
                            badges.add(FreeParkingBadge.INSTANCE);
                            break;

                    }
                }
            }
        }
        return badges;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcelled content declares no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, matching the super(in) call that begins the parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.basePriceString);
        dest.writeString(this.totalPriceString);
        dest.writeString(this.providerCode);
        ParcelUtils.writeBoolean(dest, this.whisky);
        dest.writeString(this.bobInfo);
        dest.writeStringList(this.badgeApiKeys);
        dest.writeTypedList(this.roomRates);
        dest.writeString(this.roomTypeCode);
        // cashBack and irisUniversalLinkUrl go through ParcelUtils and are read back with the
        // matching creators from HotelParcelableCreators.
        ParcelUtils.writeParcelable(dest, this.cashBack, flags);
        dest.writeString(this.strikeThroughBaseDisplay);
        dest.writeString(this.strikeThroughTotalDisplay);
        dest.writeString(this.strikeThroughFullDisplay);
        dest.writeString(this.roomSelectionUrl);
        ParcelUtils.writeBooleanObject(dest, this.isCheapest);
        dest.writeString(this.localizedButtonText);
        dest.writeString(this.localizedLongRoomDescription);
        // Writes the unboxed result of isPrivate(), so a null flag is stored as false.
        ParcelUtils.writeBoolean(dest, this.isPrivate());
        dest.writeString(this.displayBasePrice);
        dest.writeString(this.displayFullPrice);
        dest.writeString(this.displayPrice);
        ParcelUtils.writeParcelable(dest, this.irisUniversalLinkUrl, flags);
        dest.writeString(this.localizedCancellationPolicy);
        // The same null-to-false unboxing as isTaxesAndFeesIncluded, paired with readBoolean in
        // the parcel constructor.
        ParcelUtils.writeBoolean(dest, this.includesTaxesAndFees != null && this.includesTaxesAndFees);
    }
}

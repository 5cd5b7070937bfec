/*
 * Holds the stay details answer as Gson reads it and carries it between screens as a Parcelable.
 * Gson fills the final fields through the private no-argument constructor,
 * HotelDetailsResponseBuilder goes through the public constructor, and the Parcel constructor
 * rebuilds an instance from what writeToParcel wrote. Beyond the getters, it picks the highlighted
 * provider by index, fills missing provider logos from the inherited logo map, tells whether any
 * rate carries the split booking badge, and reads two error cases from the inherited error
 * details.
 */
package com.pelratra.android.elvavo.model.hotel;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.ErrorDetails;
import com.pelratra.android.elvavo.model.ProviderLogo;
import com.pelratra.android.elvavo.model.StreamingDetailsResponse;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.hotels.model.HotelMemberRateDetails;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.deals.StayDetailRoomGroup;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import hotel.badge.SplitBookingBadge;

/**
 * The stay details answer (/api/search/V8/hotel/detail): the bookable rates of one stay as
 * providers, their logos and display lists (inherited), the room groups that index into the
 * providers, the member rate programmes by provider code, and which provider is highlighted.
 */
public class HotelDetailsResponse extends StreamingDetailsResponse<HotelProvider> {

    /**
     * The error code the service gives when it wants a captcha solved before it answers.
     */
    private static final String CAPTCHA_REQUIRED = "CAPTCHA_REQUIRED";

    /**
     * The rates of the stay; getHighlightedProvider indexes this list, hasHackerStay scans it, and
     * assignLogosToProviders changes its entries in place.
     */
    @SerializedName("providers")
    private final List<HotelProvider> providers;

    /**
     * Member rate programmes keyed by provider code; answers made by HotelDetailsResponseBuilder
     * always carry null here.
     */
    @SerializedName("memberRateDetailsMap")
    private final Map<String, HotelMemberRateDetails> memberRateDetailsMap;

    @SerializedName("roomGroups")
    private final List<StayDetailRoomGroup> roomGroups;

    @SerializedName("hid")
    private final String hid;

    @SerializedName("searchId")
    private final String searchId;

    @SerializedName("highlightedProviderIndex")
    private final int highlightedProviderIndex;

    /**
     * Gson calls this and then sets the fields by reflection, so any key the JSON lacks keeps the
     * value given here; a missing highlightedProviderIndex therefore reads as -1, no highlight.
     */
    @SuppressWarnings("unused")
    private HotelDetailsResponse() {
        // Only for GSON
        super();
        providers = null;
        memberRateDetailsMap = null;
        roomGroups = null;
        hid = null;
        searchId = null;
        highlightedProviderIndex = -1;
    }

    public HotelDetailsResponse(boolean failed, ErrorDetails errorDetails, Collection<Integer> preferredList,
                                boolean cheapestPrivate, Map<String, ProviderLogo> providerLogos,
                                TripApprovalDetails approvalDetails, List<List<ProviderDisplayDataItem>> providerDisplays,
                                List<HotelProvider> providers, Map<String, HotelMemberRateDetails> memberRateDetailsMap,
                                List<StayDetailRoomGroup> roomGroups, String hid, String searchId, int highlightedProviderIndex) {
        super(failed, errorDetails, preferredList, 0, cheapestPrivate, providerLogos, approvalDetails, providerDisplays);
        this.providers = providers;
        this.memberRateDetailsMap = memberRateDetailsMap;
        this.roomGroups = roomGroups;
        this.hid = hid;
        this.searchId = searchId;
        this.highlightedProviderIndex = highlightedProviderIndex;
    }

    /**
     * Parent fields come first, then these in the order writeToParcel writes them.
     */
    private HotelDetailsResponse(Parcel in) {
        super(in);
        // Each read must match the type and position of its write in writeToParcel; reading the
        // map before the providers, for instance, would misread every later field.
        providers = in.createTypedArrayList(HotelProvider.CREATOR);
        memberRateDetailsMap = ParcelUtils.createTypedStringHashMap(in, HotelMemberRateDetails.CREATOR);
        roomGroups = in.createTypedArrayList(StayDetailRoomGroup.CREATOR);
        hid = in.readString();
        searchId = in.readString();
        highlightedProviderIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first, because the Parcel constructor hands the parcel to super
        // before it reads the fields below.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(providers);
        ParcelUtils.writeTypedStringMap(dest, memberRateDetailsMap, flags);
        dest.writeTypedList(roomGroups);
        dest.writeString(hid);
        dest.writeString(searchId);
        dest.writeInt(highlightedProviderIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds a parcelled answer through this public static field named CREATOR, which
     * calls the Parcel constructor.
     */
    public static final Creator<HotelDetailsResponse> CREATOR = new Creator<HotelDetailsResponse>() {
        @Override
        public HotelDetailsResponse createFromParcel(Parcel in) {
            return new HotelDetailsResponse(in);
        }

        @Override
        public HotelDetailsResponse[] newArray(int size) {
            return new HotelDetailsResponse[size];
        }
    };

    /**
     * True when any rate of the answer is booked as a split stay (its "splitBooking" badge).
     */
    public static boolean hasHackerStay(HotelDetailsResponse response) {
        // A null answer or a null provider list counts as no split stay; otherwise the scan
        // returns at the first provider whose badges include the split booking badge.
        if (response == null || response.getProviders() == null) {
            return false;
        }
        for (HotelProvider provider : response.getProviders()) {
            if (provider.getBadges().contains(SplitBookingBadge.INSTANCE)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<HotelProvider> getProviders() {
        return providers;
    }

    public Map<String, HotelMemberRateDetails> getMemberRateDetailsMap() {
        return memberRateDetailsMap;
    }

    public List<StayDetailRoomGroup> getRoomGroups() {
        return roomGroups;
    }

    public String getHid() {
        return hid;
    }

    public String getSearchId() {
        return searchId;
    }

    public int getHighlightedProviderIndex() {
        return highlightedProviderIndex;
    }

    /**
     * The provider at the highlighted index, or null when none is highlighted (-1) or the index is
     * out of range.
     */
    public HotelProvider getHighlightedProvider() {
        // Example: with three providers, index 2 returns the third, while 3 or -1 return null, as
        // does a null provider list.
        if (providers == null || highlightedProviderIndex < 0 || highlightedProviderIndex >= providers.size()) {
            return null;
        }
        return providers.get(highlightedProviderIndex);
    }

    public boolean isSearchExpiredError() {
        // Null error details read as no error; the expiry test itself is left to ErrorDetails.
        return getErrorDetails() != null && getErrorDetails().isSearchExpiredError();
    }

    public boolean isCaptchaRedirectError() {
        // Compares the error code with CAPTCHA_REQUIRED exactly, so a code that differs only in
        // case does not match.
        return getErrorDetails() != null && CAPTCHA_REQUIRED.equals(getErrorDetails().getCode());
    }

    /**
     * Gives each provider that came without a logo the logo the answer lists for its provider code.
     */
    public void assignLogosToProviders() {
        // Without the inherited logo map or without providers, nothing changes.
        Map<String, ProviderLogo> logos = getProviderLogos();
        if (providers == null || logos == null) {
            return;
        }
        for (HotelProvider provider : providers) {
            ProviderLogo logo = logos.get(provider.getProviderCode());
            // A provider that already has a logo URL keeps it. Example: providers A with no URL
            // and B with its own, logos listed for both; only A gets its logo's vertical URL, and
            // a provider whose code has no logo stays without one.
            if (provider.getLogoUrl() == null && logo != null) {
                provider.setLogoUrl(logo.getVerticalLogo());
            }
        }
    }
}

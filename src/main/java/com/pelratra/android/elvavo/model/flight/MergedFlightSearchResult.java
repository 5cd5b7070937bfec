/*
 * Holds one flight search result in a single shape, whatever source it came from. Four
 * constructors fill the same fields: one from a legacy poll response and result, one from a
 * generic poll response and result, one as a shallow copy, and one restoring from a Parcel. The
 * two building constructors copy most values straight across, and derive a few: leg objects,
 * airline logo URLs, operational disclosures, and which price field holds the price. Fields are
 * then read through getters, and a few lists of names are recomputed from the legs on each call.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order. The
 * only field changed after construction is the price-check shimmer flag, through its setter.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking;
import com.pelratra.android.search.flight.data.model.Airline;
import com.pelratra.android.search.flight.data.model.FlightCO2Info;
import com.pelratra.android.search.flight.data.model.FlightTransportType;
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse;
import com.pelratra.android.search.flight.data.model.GenericFlightResult;
import flight.dynamic.models.PriceMode;
import com.pelratra.android.search.flight.data.model.PriceSummary;
import com.pelratra.android.search.flight.data.model.SearchParametersBase;
import com.pelratra.android.search.flight.ui.results.FlightResultItem;
import com.pelratra.android.elvavo.model.CompanyPreference;
import com.pelratra.android.elvavo.model.CompanyRestriction;
import com.pelratra.android.elvavo.model.TravelPolicy;

import app.search.ranking.PersonalizedRankingProvider;
import sharing.Shareable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Flight search result built either from a legacy poll response or from a generic flight result.
 */
public class MergedFlightSearchResult implements SearchParametersBase, Shareable, Parcelable,
        PersonalizedRankingProvider, PriceSummary, FlightResultItem {

    /**
     * Android uses this to rebuild instances. createFromParcel hands the Parcel to the private
     * constructor, which reads the fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<MergedFlightSearchResult> CREATOR = new Creator<MergedFlightSearchResult>() {
        @Override
        public MergedFlightSearchResult createFromParcel(Parcel in) {
            return new MergedFlightSearchResult(in);
        }

        @Override
        public MergedFlightSearchResult[] newArray(int size) {
            return new MergedFlightSearchResult[size];
        }
    };

    /**
     * Sole identity key. equals and hashCode use only this field, so it must be non-null for
     * either to work.
     */
    private final String resultId;
    private final String searchId;
    /**
     * In the generic path this list is built from the legs' airlines, without duplicates and in
     * first-seen order. In the legacy path the poll response supplies it for this result.
     */
    private final List<String> airlineLogoUrls;
    private final boolean isHackerFare;
    /**
     * The only field with a setter. Both building constructors start it false, while the copy and
     * Parcel constructors carry over whatever value it had.
     */
    private boolean isPriceCheckExactPriceShimmerVisible;
    /**
     * The legacy constructor sets this and the next three flags to false, and takes only the
     * fastest flag from its result. The generic constructor takes all five from its result.
     */
    private final boolean isPriceCheckExactMatch;
    private final boolean isPriceCheckCheapest;
    private final boolean isPriceCheckBest;
    private final boolean isPriceCheckAlternative;
    private final boolean isPriceCheckFastest;
    private final String fareFamilyBadge;
    private final boolean isSaveForLaterEnabled;
    private final boolean pfcEnabled;
    private final boolean bfcEnabled;
    private final String sharingPath;
    /**
     * One merged leg per source leg, in source order. The legacy constructor must fill it before
     * it derives operational disclosures from it.
     */
    private final List<MergedFlightSearchResultLeg> legs;
    private final SearchResultPersonalizedRanking personalizedRanking;
    private final TripApprovalDetails approvalDetails;
    private final boolean isSponsored;
    private final boolean isCarryOnProhibited;
    /**
     * Boxed so that an absent count stays null. The Parcel helpers for Integer keep that null
     * through a write and read.
     */
    private final Integer numCarryOnBags;
    private final Integer numCheckedBags;
    private final int durationMinutes;
    /**
     * The legacy path narrows the result's rating to float. The generic path takes the value from
     * a mapper.
     */
    private final float mmHappinessRating;

    /**
     * Set only by the generic constructor and null in the legacy path. It decides which of the two
     * price fields below receives the result's price.
     */
    private final PriceMode irisPriceMode;
    /**
     * In the generic path at most one of this and pricePerPerson is non-null, chosen by
     * irisPriceMode. In the legacy path both come straight from the result.
     */
    private final BigDecimal priceForAllTravelers;
    private final BigDecimal pricePerPerson;
    /**
     * Assigned only by the generic, copy and Parcel constructors. A legacy-built instance leaves
     * it at its default of null.
     */
    private BigDecimal totalPrice;
    private final String currencyCode;

    private final String sponsoredTrackUrl;
    private final String bookingId;
    private final TravelPolicy travelPolicy;
    private final CompanyPreference companyPreference;
    private final CompanyRestriction companyRestriction;
    private final boolean isOtaFast;
    private final List<String> operationalDisclosures;
    private final BigDecimal addFirstCheckedBagPrice;
    private final BigDecimal addFirstCarryOnPrice;
    private final String flexibilityLabel;
    /**
     * Boxed to keep three states. isStudent() reports null as false.
     */
    private final Boolean isStudent;
    private final boolean showCovidBadge;
    private final boolean isCheapestOptionPrivateRate;
    private final boolean isAuGovtDiscount;
    /**
     * After a Parcel round trip this is never null: a null read back becomes FLIGHT.
     */
    private final FlightTransportType transportationType;
    private final String transportTypeBadge;
    private final String cheapestProviderName;
    /**
     * co2Info, shareResultUrl, trackingUrlList and numberOfProviders are filled by the generic
     * constructor. The legacy one leaves co2Info and shareResultUrl null, sets an empty tracking
     * list and sets a null provider count.
     */
    private FlightCO2Info co2Info;
    private String shareResultUrl;
    private List<String> trackingUrlList;
    private Integer numberOfProviders;

    /**
     * Scans the poll response's badges in order and returns the localized text of the first badge
     * whose transport type matches the result's. It returns null when the badge list is null or
     * nothing matches, for example when the result is FLIGHT and no badge is for FLIGHT.
     */
    private String getTransportTypeBadge(final FlightPollResponse pollResponse, final FlightSearchResult flightSearchResult) {
        final List<TransportTypeBadge> transportTypeBadges = pollResponse.getTransportTypeBadges();
        if (transportTypeBadges != null) {
            for (final TransportTypeBadge transportTypeBadge : transportTypeBadges) {
                if (transportTypeBadge.getTransportationType() == flightSearchResult.getTransportationType()) {
                    return transportTypeBadge.getLocalizedDescription();
                }
            }
        }
        return null;
    }

    /**
     * Builds from the legacy poll response and one of its results. The currency code comes from
     * the caller rather than the result, and totalPrice is never assigned here.
     */
    public MergedFlightSearchResult(FlightPollResponse flightPollResponse, FlightSearchResult flightSearchResult, String currencyCode) {
        resultId = flightSearchResult.getResultId();
        searchId = flightPollResponse.getSearchId();
        airlineLogoUrls = flightPollResponse.getAirlineLogoUrls(flightSearchResult);
        isHackerFare = flightSearchResult.isSplit();
        isPriceCheckExactPriceShimmerVisible = false;
        isPriceCheckExactMatch = false;
        isPriceCheckCheapest = false;
        isPriceCheckBest = false;
        isPriceCheckAlternative = false;
        isPriceCheckFastest = flightSearchResult.isPriceCheckFastest();
        fareFamilyBadge = flightSearchResult.getFareFamilyBadge();
        isSaveForLaterEnabled = flightSearchResult.isEnableSaveForLater();
        pfcEnabled = flightPollResponse.isPfcEnabled();
        bfcEnabled = flightPollResponse.areCheckedBagFeesEnabled();
        sharingPath = flightSearchResult.getSharingPath();
        // Presized to the source leg count but left empty. The loop further down fills it.
        legs = new ArrayList<>(flightSearchResult.getLegs().size());
        personalizedRanking = flightSearchResult.getPersonalizedRanking();
        approvalDetails = flightSearchResult.getApprovalDetails();
        isSponsored = flightSearchResult.isSponsored();
        isCarryOnProhibited = flightSearchResult.isCarryOnProhibited();
        numCarryOnBags = flightSearchResult.getNumCarryOnBags();
        numCheckedBags = flightSearchResult.getNumCheckedBags();
        durationMinutes = flightSearchResult.getDurationMinutes();
        mmHappinessRating = (float) flightSearchResult.getRating();

        priceForAllTravelers = flightSearchResult.getPriceForAllTravelers();
        pricePerPerson = flightSearchResult.getPricePerPerson();
        this.currencyCode = currencyCode;
        // With no price mode, getPrice relies on which of the two prices the result supplied.
        irisPriceMode = null;

        sponsoredTrackUrl = flightSearchResult.getSponsoredTrackUrl();
        bookingId = flightSearchResult.getBookingId();
        travelPolicy = flightSearchResult.getTravelPolicy();
        companyPreference = flightSearchResult.getCompanyPreference();
        companyRestriction = flightSearchResult.getCompanyRestriction();
        isOtaFast = flightSearchResult.isOtaFast();

        // Each leg also gets the poll response, so that it can look up shared data it needs.
        for (FlightSearchResultLeg flightSearchResultLeg : flightSearchResult.getLegs()) {
            legs.add(new MergedFlightSearchResultLeg(flightPollResponse, flightSearchResultLeg));
        }

        // Must follow the leg loop, because it reads the merged legs' segments. Moved earlier, it
        // would always return an empty list.
        operationalDisclosures = compileV8OperationalDisclosures(legs);
        addFirstCheckedBagPrice = flightSearchResult.getAddFirstCheckedBagPrice();
        addFirstCarryOnPrice = flightSearchResult.getAddFirstCarryOnPrice();
        flexibilityLabel = flightSearchResult.getFlexibilityLabel();
        isStudent = flightSearchResult.isStudent();
        showCovidBadge = flightSearchResult.showCovidBadge();
        isCheapestOptionPrivateRate = flightSearchResult.isCheapestOptionPrivateRate();
        isAuGovtDiscount = flightSearchResult.isAuGovtDiscount();
        transportationType = flightSearchResult.getTransportationType();
        transportTypeBadge = getTransportTypeBadge(flightPollResponse, flightSearchResult);
        // The null check guards the getName call, so a result with no cheapest provider yields a
        // null name.
        cheapestProviderName = flightSearchResult.getCheapestProvider() != null ? flightSearchResult.getCheapestProvider().getName() : null;
        // An empty list rather than null, so callers of getTrackingUrlList get a list in this path
        // too.
        trackingUrlList = new ArrayList<>();
        numberOfProviders = null;
    }

    public String getTransportTypeBadge() {
        return transportTypeBadge;
    }

    /**
     * Builds from the generic poll response and one of its results. Unlike the legacy path, it
     * fills totalPrice, the price mode, CO2 info, the share URL, tracking URLs and the provider
     * count.
     */
    public MergedFlightSearchResult(GenericFlightPollResponse pollResponse, GenericFlightResult flightSearchResult) {
        legs = new ArrayList<>(flightSearchResult.getLegs().size());

        // Collected while walking the legs below and stored as airlineLogoUrls.
        List<String> logoUrls = new ArrayList<>();
        final List<String> opDisclosures = new ArrayList<>();

        // The generic result supplies a single disclosure string. It is wrapped as a one-element
        // list, or the list stays empty when the string is null.
        if (flightSearchResult.getLocalizedOperationalDisclosures() != null) {
            opDisclosures.add(flightSearchResult.getLocalizedOperationalDisclosures());
        }

        for (GenericFlightResult.Leg leg : flightSearchResult.getLegs()) {
            MergedFlightSearchResultLeg mergedLeg = new MergedFlightSearchResultLeg(leg);

            // Duplicates are dropped by a contains check, keeping first-seen order. For example,
            // airlines with logos a and b on leg one and a again on leg two give [a, b].
            for (Airline airline : leg.getAirlines()) {
                if (!logoUrls.contains(airline.getLogoUrl())) {
                    logoUrls.add(airline.getLogoUrl());
                }
            }
            legs.add(mergedLeg);
        }
        this.resultId = flightSearchResult.getId();
        this.searchId = pollResponse.getSearchId();
        this.airlineLogoUrls = logoUrls;
        this.isHackerFare = flightSearchResult.isHackerFare();
        this.isPriceCheckExactPriceShimmerVisible = false;
        this.isPriceCheckExactMatch = flightSearchResult.isPriceCheckExactMatch();
        this.isPriceCheckCheapest = flightSearchResult.isPriceCheckCheapest();
        this.isPriceCheckBest = flightSearchResult.isPriceCheckBest();
        this.isPriceCheckAlternative = flightSearchResult.isPriceCheckAlternative();
        this.isPriceCheckFastest = flightSearchResult.isPriceCheckFastest();
        this.fareFamilyBadge = flightSearchResult.getFareFamily();
        this.isSaveForLaterEnabled = flightSearchResult.getSaveForLaterEnabled();
        // Three fields come from the search extras, so getSearchExtras() must not return null
        // here.
        this.pfcEnabled = pollResponse.getSearchExtras().getArePaymentFeesEnabled();
        this.bfcEnabled = pollResponse.getSearchExtras().getAreBaggageFeesEnabled();
        this.sharingPath = pollResponse.getSearchExtras().getSearchUrl();
        this.personalizedRanking = FlightSearchResultMappersKt.getSearchResultPersonalizedRanking(flightSearchResult);
        this.approvalDetails = flightSearchResult.getApprovalDetails();
        this.isSponsored = flightSearchResult.isSponsored();
        this.isCarryOnProhibited = flightSearchResult.isCarryOnProhibited();
        this.numCarryOnBags = flightSearchResult.getCarryOnBagsCount();
        this.numCheckedBags = flightSearchResult.getCheckedBagsCount();
        this.durationMinutes = flightSearchResult.getDurationMinutes();
        this.mmHappinessRating = FlightSearchResultMappersKt.getHappinessRating(flightSearchResult);

        irisPriceMode = pollResponse.getSearchExtras().getSearchParameters().getPriceMode();
        // Only one price field is set. In PER_PERSON mode the price goes to pricePerPerson and
        // priceForAllTravelers is null; in TOTAL mode it is the reverse. For any other mode, or a
        // null one, both are null and getPrice() returns null.
        pricePerPerson = irisPriceMode == PriceMode.PER_PERSON ? new BigDecimal(flightSearchResult.getPrice()) : null;
        priceForAllTravelers = irisPriceMode == PriceMode.TOTAL ? new BigDecimal(flightSearchResult.getPrice()) : null;
        // Set regardless of price mode, unlike the two price fields above.
        this.totalPrice = new BigDecimal(flightSearchResult.getTotalPrice());
        this.currencyCode = flightSearchResult.getCurrencyCode();

        this.sponsoredTrackUrl = flightSearchResult.getSponsoredTrackUrl();
        // The booking id is taken from the cheapest provider.
        this.bookingId = flightSearchResult.getCheapestProviderBookingId();
        this.travelPolicy = flightSearchResult.getTravelPolicy();
        this.isOtaFast = flightSearchResult.isOtaFast();
        this.operationalDisclosures = opDisclosures;
        // The add-on bag prices pass through intValue(), which drops any fractional part the
        // source value has; a value of 25.99 would become 25. A null source stays null.
        this.addFirstCheckedBagPrice = flightSearchResult.getAddFirstCheckedBagPrice() == null ? null : new BigDecimal(flightSearchResult.getAddFirstCheckedBagPrice().intValue());
        this.addFirstCarryOnPrice = flightSearchResult.getAddFirstCarryOnPrice() != null ? new BigDecimal(flightSearchResult.getAddFirstCarryOnPrice().intValue()) : null;
        this.flexibilityLabel = flightSearchResult.getFlexibilityLabel();
        this.isStudent = flightSearchResult.isStudent();
        this.showCovidBadge = flightSearchResult.isShowCovidBadge();
        this.isCheapestOptionPrivateRate = flightSearchResult.isCheapestOptionPrivateRate();
        this.isAuGovtDiscount = flightSearchResult.isGovtDiscount();
        this.transportationType = FlightSearchResultMappersKt.getTransportationType(flightSearchResult);
        this.transportTypeBadge = FlightSearchResultMappersKt.getTransportationBadgeFor(pollResponse, flightSearchResult);
        this.companyRestriction = FlightSearchResultMappersKt.getCompanyRestriction(flightSearchResult);
        this.companyPreference = FlightSearchResultMappersKt.getCompanyPreference(flightSearchResult);
        this.cheapestProviderName = flightSearchResult.getCheapestProviderName();
        this.co2Info = FlightSearchResultMappersKt.getCarbonInfo(flightSearchResult);
        this.shareResultUrl = flightSearchResult.getShareUrl();
        this.trackingUrlList = flightSearchResult.getTrackingUrlList();
        this.numberOfProviders = flightSearchResult.getNumberOfProviders();
    }

    /**
     * Shallow copy: list fields and nested objects are shared by reference, so changing the copy's
     * legs or URL lists also changes the original's. Flags and numbers are copied by value, so a
     * later setter call on one instance does not affect the other.
     */
    public MergedFlightSearchResult(MergedFlightSearchResult mergedFlightSearchResult) {
        this.resultId = mergedFlightSearchResult.resultId;
        this.searchId = mergedFlightSearchResult.searchId;
        this.airlineLogoUrls = mergedFlightSearchResult.airlineLogoUrls;
        this.isHackerFare = mergedFlightSearchResult.isHackerFare;
        this.isPriceCheckExactPriceShimmerVisible = mergedFlightSearchResult.isPriceCheckExactPriceShimmerVisible;
        this.isPriceCheckExactMatch = mergedFlightSearchResult.isPriceCheckExactMatch;
        this.isPriceCheckCheapest = mergedFlightSearchResult.isPriceCheckCheapest;
        this.isPriceCheckBest = mergedFlightSearchResult.isPriceCheckBest;
        // Reads through the getter where its neighbours read fields directly. The value is the
        // same.
        this.isPriceCheckAlternative = mergedFlightSearchResult.isPriceCheckAlternative();
        this.isPriceCheckFastest = mergedFlightSearchResult.isPriceCheckFastest;
        this.fareFamilyBadge = mergedFlightSearchResult.fareFamilyBadge;
        this.isSaveForLaterEnabled = mergedFlightSearchResult.isSaveForLaterEnabled;
        this.pfcEnabled = mergedFlightSearchResult.pfcEnabled;
        this.bfcEnabled = mergedFlightSearchResult.bfcEnabled;
        this.sharingPath = mergedFlightSearchResult.sharingPath;
        this.legs = mergedFlightSearchResult.legs;
        this.personalizedRanking = mergedFlightSearchResult.personalizedRanking;
        this.approvalDetails = mergedFlightSearchResult.approvalDetails;
        this.isSponsored = mergedFlightSearchResult.isSponsored;
        this.isCarryOnProhibited = mergedFlightSearchResult.isCarryOnProhibited;
        this.numCarryOnBags = mergedFlightSearchResult.numCarryOnBags;
        this.numCheckedBags = mergedFlightSearchResult.numCheckedBags;
        this.durationMinutes = mergedFlightSearchResult.durationMinutes;
        this.mmHappinessRating = mergedFlightSearchResult.mmHappinessRating;

        this.priceForAllTravelers = mergedFlightSearchResult.priceForAllTravelers;
        this.pricePerPerson = mergedFlightSearchResult.pricePerPerson;
        this.totalPrice = mergedFlightSearchResult.totalPrice;
        this.currencyCode = mergedFlightSearchResult.currencyCode;
        this.irisPriceMode = mergedFlightSearchResult.irisPriceMode;

        this.sponsoredTrackUrl = mergedFlightSearchResult.sponsoredTrackUrl;
        this.bookingId = mergedFlightSearchResult.bookingId;
        this.travelPolicy = mergedFlightSearchResult.travelPolicy;
        this.companyPreference = mergedFlightSearchResult.companyPreference;
        this.companyRestriction = mergedFlightSearchResult.companyRestriction;
        this.isOtaFast = mergedFlightSearchResult.isOtaFast;
        this.operationalDisclosures = mergedFlightSearchResult.operationalDisclosures;
        this.addFirstCheckedBagPrice = mergedFlightSearchResult.addFirstCheckedBagPrice;
        this.addFirstCarryOnPrice = mergedFlightSearchResult.addFirstCarryOnPrice;
        this.flexibilityLabel = mergedFlightSearchResult.flexibilityLabel;
        this.isStudent = mergedFlightSearchResult.isStudent;
        this.showCovidBadge = mergedFlightSearchResult.showCovidBadge;
        this.isCheapestOptionPrivateRate = mergedFlightSearchResult.isCheapestOptionPrivateRate;
        this.isAuGovtDiscount = mergedFlightSearchResult.isAuGovtDiscount;
        this.transportationType = mergedFlightSearchResult.transportationType;
        this.transportTypeBadge = mergedFlightSearchResult.transportTypeBadge;

        this.cheapestProviderName = mergedFlightSearchResult.cheapestProviderName;
        this.co2Info = mergedFlightSearchResult.co2Info;
        this.shareResultUrl = mergedFlightSearchResult.shareResultUrl;
        this.trackingUrlList = mergedFlightSearchResult.trackingUrlList;
        this.numberOfProviders = mergedFlightSearchResult.numberOfProviders;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    private MergedFlightSearchResult(Parcel in) {
        this.resultId = in.readString();
        this.searchId = in.readString();
        this.airlineLogoUrls = in.createStringArrayList();
        this.isHackerFare = ParcelUtils.readBoolean(in);
        this.isPriceCheckExactPriceShimmerVisible = ParcelUtils.readBoolean(in);
        this.isPriceCheckExactMatch = ParcelUtils.readBoolean(in);
        this.isPriceCheckCheapest = ParcelUtils.readBoolean(in);
        this.isPriceCheckBest = ParcelUtils.readBoolean(in);
        this.isPriceCheckAlternative = ParcelUtils.readBoolean(in);
        this.isPriceCheckFastest = ParcelUtils.readBoolean(in);
        this.fareFamilyBadge = in.readString();
        this.isSaveForLaterEnabled = ParcelUtils.readBoolean(in);
        this.pfcEnabled = ParcelUtils.readBoolean(in);
        this.bfcEnabled = ParcelUtils.readBoolean(in);
        this.sharingPath = in.readString();
        // Pairs with writeTypedList, using the leg type's own CREATOR.
        this.legs = in.createTypedArrayList(MergedFlightSearchResultLeg.CREATOR);
        // Nullable parcelables are read through ParcelUtils with a matching creator, paired with
        // ParcelUtils.writeParcelable on the write side.
        this.personalizedRanking = ParcelUtils.readParcelable(in,
                ParcelableCreators.getSearchResultPersonalizedRankingCreator());
        this.approvalDetails = ParcelUtils.readParcelable(in, TripApprovalDetails.CREATOR);
        this.isSponsored = ParcelUtils.readBoolean(in);
        this.isCarryOnProhibited = ParcelUtils.readBoolean(in);
        this.numCarryOnBags = ParcelUtils.readInteger(in);
        this.numCheckedBags = ParcelUtils.readInteger(in);
        this.durationMinutes = in.readInt();
        this.mmHappinessRating = in.readFloat();

        this.irisPriceMode = ParcelUtils.readEnum(in, PriceMode.class);
        this.priceForAllTravelers = ParcelUtils.readBigDecimal(in);
        this.pricePerPerson = ParcelUtils.readBigDecimal(in);
        this.totalPrice = ParcelUtils.readBigDecimal(in);
        this.currencyCode = in.readString();

        this.sponsoredTrackUrl = in.readString();
        this.bookingId = in.readString();
        this.travelPolicy = ParcelUtils.readParcelable(in, TravelPolicy.CREATOR);
        this.companyPreference = ParcelUtils.readParcelable(in, ParcelableCreators.getCompanyPreferenceCreator());
        this.companyRestriction = ParcelUtils.readParcelable(in, ParcelableCreators.getCompanyRestrictionCreator());
        this.isOtaFast = ParcelUtils.readBoolean(in);
        this.operationalDisclosures = in.createStringArrayList();
        this.addFirstCheckedBagPrice = ParcelUtils.readBigDecimal(in);
        this.addFirstCarryOnPrice = ParcelUtils.readBigDecimal(in);
        this.flexibilityLabel = in.readString();
        // Reads the boxed Boolean with its null state, matching writeBooleanObject.
        this.isStudent = ParcelUtils.readBooleanObject(in);
        this.showCovidBadge = ParcelUtils.readBoolean(in);
        this.isCheapestOptionPrivateRate = ParcelUtils.readBoolean(in);
        this.isAuGovtDiscount = ParcelUtils.readBoolean(in);
        final FlightTransportType flightTransportType = ParcelUtils.readEnum(in, FlightTransportType.class);
        // A null transport type read from the Parcel is replaced with FLIGHT, so a result written
        // with null reads back as FLIGHT.
        this.transportationType = flightTransportType == null ? FlightTransportType.FLIGHT : flightTransportType;
        this.transportTypeBadge = in.readString();
        this.cheapestProviderName = in.readString();
        this.co2Info = ParcelUtils.readParcelable(in, ParcelableCreators.getFlightCO2Creator());
        this.shareResultUrl = in.readString();
        this.trackingUrlList = in.createStringArrayList();
        this.numberOfProviders = ParcelUtils.readInteger(in);
    }

    /**
     * Walks every segment of every leg and gathers the non-null conditional airline disclosures,
     * without duplicates and in first-seen order. For example, segments carrying X, null, X and Y
     * give [X, Y], and no legs give an empty list.
     */
    private static List<String> compileV8OperationalDisclosures(List<MergedFlightSearchResultLeg> legs) {
        final List<String> opDisclosures = new ArrayList<>();
        Iterator<MergedFlightSearchResultLeg> iterator = legs.iterator();
        while (iterator.hasNext()) {
            for (MergedFlightSearchResultSegment segment : iterator.next().getSegments()) {
                String conditionalDisclosure = segment.getConditionalAirlineDisclosure();
                if (conditionalDisclosure != null && !opDisclosures.contains(conditionalDisclosure)) {
                    opDisclosures.add(conditionalDisclosure);
                }
            }
        }

        return opDisclosures;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Equality uses only resultId. Two results with the same id but different prices are equal,
     * and the getClass check makes instances of different subclasses unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MergedFlightSearchResult that = (MergedFlightSearchResult) o;
        return resultId.equals(that.resultId);
    }

    public List<String> getAirlineLogoUrls() {
        return airlineLogoUrls;
    }

    /**
     * Recomputed from the segments on every call, without duplicates and in first-seen order.
     * Because ArrayList.contains handles null, a null airline name appears at most once.
     */
    public List<String> getAirlineNames() {
        List<String> names = new ArrayList<>();
        for (MergedFlightSearchResultLeg leg : legs) {
            for (MergedFlightSearchResultSegment segment : leg.getSegments()) {
                if (!names.contains(segment.getAirlineName())) {
                    names.add(segment.getAirlineName());
                }
            }
        }
        return names;
    }

    public TripApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getCheapestProviderName() {
        return cheapestProviderName;
    }

    public FlightCO2Info getCo2Info() {
        return co2Info;
    }

    public CompanyPreference getCompanyPreference() {
        return companyPreference;
    }

    public CompanyRestriction getCompanyRestriction() {
        return companyRestriction;
    }

    public List<String> getConditionalOperatingAirlineDisclosures() {
        return operationalDisclosures;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public String getFareFamilyBadge() {
        return fareFamilyBadge;
    }

    public String getFlexibilityLabel() {
        return flexibilityLabel;
    }

    public List<MergedFlightSearchResultLeg> getLegs() {
        return legs;
    }

    public float getMmHappinessRating() {
        return mmHappinessRating;
    }

    public Integer getNumCarryOnBags() {
        return numCarryOnBags;
    }

    public Integer getNumCheckedBags() {
        return numCheckedBags;
    }

    public Integer getNumberOfProviders() {
        return numberOfProviders;
    }

    /**
     * Like getAirlineNames, but segments with no operating airline name are skipped, so the list
     * holds no nulls.
     */
    public List<String> getOperatingAirlineNames() {
        List<String> operatingNames = new ArrayList<>();
        for (MergedFlightSearchResultLeg leg : legs) {
            for (MergedFlightSearchResultSegment segment : leg.getSegments()) {
                if (segment.getOperatingAirlineName() != null) {
                    if (!operatingNames.contains(segment.getOperatingAirlineName())) {
                        operatingNames.add(segment.getOperatingAirlineName());
                    }
                }
            }
        }
        return operatingNames;
    }

    @Override
    public SearchResultPersonalizedRanking getPersonalizedRanking() {
        return personalizedRanking;
    }

    /**
     * Prefers the all-travelers price and falls back to the per-person one. For a generic result
     * in PER_PERSON mode the total is null, so the per-person price is returned. A legacy result
     * with both prices returns the total.
     */
    public BigDecimal getPrice() {
        return priceForAllTravelers == null ? pricePerPerson : priceForAllTravelers;
    }

    @Override
    public BigDecimal getPriceForAllTravelers() {
        return priceForAllTravelers;
    }

    @Override
    public BigDecimal getPricePerPerson() {
        return pricePerPerson;
    }

    @Override
    public String getResultId() {
        return resultId;
    }

    @Override
    public String getSearchId() {
        return searchId;
    }

    public String getShareResultUrl() {
        return shareResultUrl;
    }

    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public List<String> getTrackingUrlList() {
        return trackingUrlList;
    }

    public FlightTransportType getTransportationType() {
        return transportationType;
    }

    public TravelPolicy getTravelPolicy() {
        return travelPolicy;
    }

    /**
     * Uses the same single key as equals, so equal results hash alike.
     */
    @Override
    public int hashCode() {
        return resultId.hashCode();
    }

    public boolean isAuGovtDiscount() {
        return isAuGovtDiscount;
    }

    public boolean isCarryOnProhibited() {
        return isCarryOnProhibited;
    }

    public boolean isCheapestOptionPrivateRate() {
        return isCheapestOptionPrivateRate;
    }

    public boolean isHackerFare() {
        return isHackerFare;
    }

    public boolean isOtaFast() {
        return isOtaFast;
    }

    public boolean isPriceCheckAlternative() {
        return isPriceCheckAlternative;
    }

    public boolean isPriceCheckExactPriceShimmerVisible() {
        return isPriceCheckExactPriceShimmerVisible;
    }

    public boolean isSaveForLaterEnabled() {
        return isSaveForLaterEnabled;
    }

    public boolean isShowCovidBadge() {
        return showCovidBadge;
    }

    public boolean isSponsored() {
        return isSponsored;
    }

    public boolean isStudent() {
        return isStudent != null && isStudent;
    }

    /**
     * Changes only this instance. Copies made earlier keep their own value.
     */
    public void setIsPriceCheckExactPriceShimmerVisible(boolean priceCheckExactPriceShimmerVisible) {
        this.isPriceCheckExactPriceShimmerVisible = priceCheckExactPriceShimmerVisible;
    }

    /**
     * The write order here defines the Parcel layout that the private constructor reads back.
     * Boxed values, BigDecimals, enums and nullable parcelables go through ParcelUtils helpers
     * that pair with the read helpers, and flags are passed on to nested parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resultId);
        dest.writeString(this.searchId);
        dest.writeStringList(this.airlineLogoUrls);
        ParcelUtils.writeBoolean(dest, this.isHackerFare);
        ParcelUtils.writeBoolean(dest, this.isPriceCheckExactPriceShimmerVisible);
        ParcelUtils.writeBoolean(dest, this.isPriceCheckExactMatch);
        ParcelUtils.writeBoolean(dest, this.isPriceCheckCheapest);
        ParcelUtils.writeBoolean(dest, this.isPriceCheckBest);
        ParcelUtils.writeBoolean(dest, this.isPriceCheckAlternative);
        ParcelUtils.writeBoolean(dest, this.isPriceCheckFastest);
        dest.writeString(this.fareFamilyBadge);
        ParcelUtils.writeBoolean(dest, this.isSaveForLaterEnabled);
        ParcelUtils.writeBoolean(dest, this.pfcEnabled);
        ParcelUtils.writeBoolean(dest, this.bfcEnabled);
        dest.writeString(this.sharingPath);
        // Written as a typed list, which is read back with the leg CREATOR.
        dest.writeTypedList(this.legs);
        ParcelUtils.writeParcelable(dest, this.personalizedRanking, flags);
        ParcelUtils.writeParcelable(dest, this.approvalDetails, flags);
        ParcelUtils.writeBoolean(dest, this.isSponsored);
        ParcelUtils.writeBoolean(dest, this.isCarryOnProhibited);
        ParcelUtils.writeInteger(dest, this.numCarryOnBags);
        ParcelUtils.writeInteger(dest, this.numCheckedBags);
        dest.writeInt(this.durationMinutes);
        dest.writeFloat(this.mmHappinessRating);

        ParcelUtils.writeEnum(dest, this.irisPriceMode);
        ParcelUtils.writeBigDecimal(dest, this.priceForAllTravelers);
        ParcelUtils.writeBigDecimal(dest, this.pricePerPerson);
        ParcelUtils.writeBigDecimal(dest, this.totalPrice);
        dest.writeString(this.currencyCode);

        dest.writeString(this.sponsoredTrackUrl);
        dest.writeString(this.bookingId);
        ParcelUtils.writeParcelable(dest, this.travelPolicy, flags);
        ParcelUtils.writeParcelable(dest, this.companyPreference, flags);
        ParcelUtils.writeParcelable(dest, this.companyRestriction, flags);
        ParcelUtils.writeBoolean(dest, this.isOtaFast);
        dest.writeStringList(this.operationalDisclosures);
        ParcelUtils.writeBigDecimal(dest, this.addFirstCheckedBagPrice);
        ParcelUtils.writeBigDecimal(dest, this.addFirstCarryOnPrice);
        dest.writeString(this.flexibilityLabel);
        ParcelUtils.writeBooleanObject(dest, this.isStudent);
        ParcelUtils.writeBoolean(dest, this.showCovidBadge);
        ParcelUtils.writeBoolean(dest, this.isCheapestOptionPrivateRate);
        ParcelUtils.writeBoolean(dest, this.isAuGovtDiscount);
        // The read side turns a null value written here into FLIGHT.
        ParcelUtils.writeEnum(dest, this.transportationType);
        dest.writeString(this.transportTypeBadge);
        dest.writeString(this.cheapestProviderName);
        ParcelUtils.writeParcelable(dest, this.co2Info, flags);
        dest.writeString(this.shareResultUrl);
        dest.writeStringList(this.trackingUrlList);
        ParcelUtils.writeInteger(dest, this.numberOfProviders);
    }

}

/*
 * Holds one car-search poll response filled by Gson from the keys in @SerializedName, and hands
 * out its car result DTOs filtered, sorted or mapped into CarSearchResult objects. Filtering
 * combines this response's own filter data with a CarStreamingFilter, either the one taken from
 * Koin or one passed in. Sorting uses a per-sort Integer list looked up in sortMap, and the copy
 * helpers come from StreamingPollResponse. The city centre and the agency logo map are derived
 * lazily and cached in transient fields. mergeFiltersFromPrevious mutates this response's filter
 * data using an earlier poll and stored selections. The object is Parcelable, and the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.pelratra.android.elvavo.model.car;

import kotlin.Unit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import carsearch.SearchSort;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.common.car.search.model.business.CarAirportCoordinates;
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayKt;
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import com.pelratra.android.common.car.search.model.business.CarSearchResult;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.filter.CarStreamingFilter;
import com.pelratra.android.search.cars.filter.CarsFilterSelections;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetails;
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.elvavo.model.TravelPolicySummary;
import com.pelratra.android.elvavo.service.car.iris.V8CarSearchResultMapper;

import app.settings.ApplicationSettings;
import parcelables.SharedParcelableCreators;
import sharing.Shareable;

import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarPollResponse extends StreamingPollResponse implements Shareable {

    /**
     * Android uses this to rebuild instances from a Parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<CarPollResponse> CREATOR = new Parcelable.Creator<CarPollResponse>() {
        @Override
        public CarPollResponse createFromParcel(Parcel source) {
            return new CarPollResponse(source);
        }

        @Override
        public CarPollResponse[] newArray(int size) {
            return new CarPollResponse[size];
        }
    };

    /**
     * isKoreanLocation compares this against the pickup and drop-off country code lists using
     * exact, case-sensitive String equality.
     */
    private static final String KOREAN_COUNTRY_CODE = "KR";

    @SerializedName("carset")
    @Nullable
    private final List<CarSearchResultDto> results;
    @SerializedName("opaquecarset")
    @Nullable
    private final List<CarSearchResultDto> opaqueResults;
    @SerializedName("citylat")
    private final double cityLatitude;
    @SerializedName("citylon")
    private final double cityLongitude;
    /**
     * Keys come from SearchSort.getSortMapKey(), and each value is the Integer list passed as the
     * sort permutation to the copy helpers. When this map is null, every sort falls back to an
     * empty permutation.
     */
    @SerializedName("sortmap")
    @Nullable
    private final Map<String, List<Integer>> sortMap;
    @SerializedName("filterData")
    private final CarFilterDataImpl filterData;
    /**
     * Read from the JSON key nights; it is the day count passed to CarPriceDisplayKt.isInfoPrice
     * when judging each result's price.
     */
    @SerializedName("nights")
    private final int daysCount;
    @SerializedName("agencyLogos")
    @Nullable
    private final Map<String, CarAgencyLogo> agencyLogos;
    @SerializedName("queryinfo")
    @Nullable
    private final CarQueryInfo carQueryInfo;
    @SerializedName("shareURL")
    @Nullable
    private final String sharingPath;
    @SerializedName("conversionRatesFromUserCurrency")
    @Nullable
    private final Map<String, Float> conversionRates;
    @SerializedName("airportCoordinates")
    @Nullable
    private final Map<String, CarAirportCoordinates> airportCoordinates;
    @SerializedName("displayMessages")
    @Nullable
    private final List<SearchDisplayMessage> displayMessages;
    @SerializedName("pickuplocationcc")
    @Nullable
    private final List<String> pickUpLocationCountryCodes;
    @SerializedName("dropofflocationcc")
    @Nullable
    private final List<String> dropOffLocationCountryCodes;
    @SerializedName("yourFilters")
    @Nullable
    private final List<StreamingPollYourFiltersEntry> yourFilters;
    @SerializedName("currencyCode")
    @Nullable
    private final String currencyCode;
    @SerializedName("travelPolicySummary")
    @Nullable
    private final TravelPolicySummary travelPolicySummary;
    /** The inline ads of this poll; read from the response only, not parceled. */
    @SerializedName("draleVikDetails")
    @Nullable
    private final StreamingPollResponseDraleVikDetails draleVikDetails;

    /**
     * Built on the first getCityCenter call. Being transient, it is skipped by Gson and is not
     * written to the Parcel, so it starts out null after unparcelling.
     */
    private transient LatLng coordinates;

    /**
     * Agency code to logo cache built by getAgencyLogos. Every constructor sets it to null, so it
     * is rebuilt from agencyLogos on demand.
     */
    private transient Map<String, String> logos;

    /**
     * Initialised from Koin with the carSearchResultV8FilterEvaluator qualifier on every
     * construction, including unparcelling, because it is not written to the Parcel. The
     * five-argument constructor replaces it with its own argument after this lookup has already
     * run.
     */
    private CarStreamingFilter<CarSearchResultDto> carFilterEvaluator = KoinJavaComponent.get(
            CarStreamingFilter.class, QualifierKt.named("carSearchResultV8FilterEvaluator"));

    /**
     * Used by createEmpty and available for Gson's reflective construction. Every field starts
     * null or zero, so getCityCenter gives (0, 0) and getRawResults logs an error and returns an
     * empty list.
     */
    private CarPollResponse() {
        results = null;
        opaqueResults = null;
        cityLatitude = 0;
        cityLongitude = 0;
        sortMap = null;
        filterData = null;
        daysCount = 0;
        agencyLogos = null;
        carQueryInfo = null;
        sharingPath = null;
        conversionRates = null;
        logos = null;
        airportCoordinates = null;
        displayMessages = null;
        pickUpLocationCountryCodes = null;
        dropOffLocationCountryCodes = null;
        yourFilters = null;
        currencyCode = null;
        travelPolicySummary = null;
        draleVikDetails = null;

    }

    /**
     * Builds a response from results, sorting and filter inputs alone, with the given evaluator
     * replacing the Koin one. Coordinates, day count and all metadata stay zero or null.
     */
    public CarPollResponse(List<CarSearchResultDto> results, List<CarSearchResultDto> opaqueResults, Map<String, List<Integer>> sortMap,
                           CarFilterDataImpl filterData, CarStreamingFilter<CarSearchResultDto> carSearchResultV8FilterEvaluator) {
        this.results = results;
        this.opaqueResults = opaqueResults;
        this.cityLatitude = 0;
        this.cityLongitude = 0;
        this.sortMap = sortMap;
        this.filterData = filterData;
        this.daysCount = 0;
        this.agencyLogos = null;
        this.carQueryInfo = null;
        this.sharingPath = null;
        this.conversionRates = null;
        this.logos = null;
        this.airportCoordinates = null;
        this.displayMessages = null;
        this.pickUpLocationCountryCodes = null;
        this.dropOffLocationCountryCodes = null;
        this.yourFilters = null;
        this.currencyCode = null;
        this.travelPolicySummary = null;
        this.draleVikDetails = null;
        this.carFilterEvaluator = carSearchResultV8FilterEvaluator;
    }

    /**
     * super(source) comes first because writeToParcel writes the superclass state first, and each
     * later read must keep the position of its write. logos and draleVikDetails are not parceled
     * and come back null.
     */
    private CarPollResponse(Parcel source) {
        super(source);
        results = source.createTypedArrayList(CarSearchResultDto.CREATOR);
        opaqueResults = source.createTypedArrayList(CarSearchResultDto.CREATOR);
        cityLatitude = source.readDouble();
        cityLongitude = source.readDouble();
        sortMap = ParcelUtils.createStringListIntegerHashMap(source);
        filterData = ParcelUtils.readParcelable(source, CarFilterDataImpl.CREATOR);
        daysCount = source.readInt();
        agencyLogos = ParcelUtils.createTypedStringHashMap(source, ParcelableCreators.getCarAgencyLogoTypeCreator());
        carQueryInfo = ParcelUtils.readParcelable(source, ParcelableCreators.getCarQueryInfoTypeCreator());
        sharingPath = source.readString();
        conversionRates = ParcelUtils.createStringFloatHashMap(source);
        logos = null;
        airportCoordinates = ParcelUtils.createTypedStringHashMap(source, ParcelableCreators.getCarAirportCoordinatesCreator());
        displayMessages = source.createTypedArrayList(SharedParcelableCreators.getSearchDisplayMessageCreator());
        pickUpLocationCountryCodes = source.createStringArrayList();
        dropOffLocationCountryCodes = source.createStringArrayList();
        yourFilters = source.createTypedArrayList(StreamingPollYourFiltersEntry.CREATOR);
        currencyCode = source.readString();
        travelPolicySummary = ParcelUtils.readParcelable(source, TravelPolicySummary.CREATOR);
        draleVikDetails = null;
    }

    /**
     * Returns a response with null results and null filter data; the no-argument constructor shows
     * what its getters then return.
     */
    public static CarPollResponse createEmpty() {
        return new CarPollResponse();
    }

    /**
     * Maps on every call with no caching. The mapper is fetched from Koin each time and receives
     * this response along with the DTO list.
     */
    private List<CarSearchResult> getMappedResults(List<CarSearchResultDto> results) {
        return ((V8CarSearchResultMapper) KoinJavaComponent.get(V8CarSearchResultMapper.class)).mapV8ToCarSearchResult(this, results);
    }

    /**
     * Returns a new empty list when sort or sortMap is null, or when the sort's key is absent.
     * Otherwise it returns the list stored in sortMap itself, not a copy; for example, a key
     * mapped to [2, 0, 1] returns that same list.
     */
    private List<Integer> getSortPermutation(@Nullable SearchSort sort) {
        if (sort == null || sortMap == null) {
            return new ArrayList<>();
        }
        List<Integer> sortPermutation = sortMap.get(sort.getSortMapKey());
        return sortPermutation != null ? sortPermutation : new ArrayList<>();
    }

    /**
     * Looks up the logo by the result's agency code. It returns null for a null result, for an
     * absent or empty logo map, or for a code that is not in the map.
     */
    @Nullable
    public String getAgencyLogo(@Nullable CarSearchResult result) {
        if (result != null && !CollectionUtils.isEmpty(agencyLogos) && agencyLogos.containsKey(result.getAgency().getAgencyCode())) {
            return agencyLogos.get(result.getAgency().getAgencyCode()).getAgencyLogo();
        }
        return null;
    }

    /**
     * Built once from agencyLogos and then cached. When agencyLogos is null an empty map is
     * cached, and later calls return that same mutable map instance.
     */
    public Map<String, String> getAgencyLogos() {
        if (logos == null) {
            logos = new HashMap<>();
            if (agencyLogos != null) {
                for (Map.Entry<String, CarAgencyLogo> entry : agencyLogos.entrySet()) {
                    logos.put(entry.getKey(), entry.getValue().getAgencyLogo());
                }
            }
        }
        return logos;
    }

    public Map<String, CarAirportCoordinates> getAirportCoordinates() {
        return airportCoordinates;
    }

    @Nullable
    public CarQueryInfo getCarQueryInfo() {
        return carQueryInfo;
    }

    /**
     * The LatLng is created once and then reused; since cityLatitude and cityLongitude are final,
     * the cached value cannot go stale.
     */
    public LatLng getCityCenter() {
        if (coordinates == null) {
            coordinates = new LatLng(cityLatitude, cityLongitude);
        }
        return coordinates;
    }

    @Nullable
    public Map<String, Float> getConversionRates() {
        return conversionRates;
    }

    public int getDaysCount() {
        return daysCount;
    }

    /**
     * Uses the injected evaluator with the superclass defaultFilteredSortedCopy, whereas
     * getFilteredSortedResults calls filteredSortedCopy instead.
     */
    public List<CarSearchResultDto> getDefaultFilteredSortedResults(@Nullable SearchSort sort) {
        List<Integer> sortPermutation = getSortPermutation(sort);
        return defaultFilteredSortedCopy(results, filterData, carFilterEvaluator, sortPermutation);
    }

    @Nullable
    public List<SearchDisplayMessage> getDisplayMessages() {
        return displayMessages;
    }

    @Nullable
    @Override
    public CarFilterDataImpl getFilterData() {
        return filterData;
    }

    /**
     * Filters with the caller's filter instead of the injected evaluator, but still uses this
     * response's filter data.
     */
    public List<CarSearchResultDto> getFilteredOpaqueResults(CarStreamingFilter<CarSearchResultDto> filter) {
        return filteredCopy(opaqueResults, filterData, filter);
    }

    public List<CarSearchResultDto> getFilteredResults() {
        return filteredCopy(results, filterData, carFilterEvaluator);
    }

    /**
     * Runs the full filter and counts the resulting copy; getRawResultsCount gives the unfiltered
     * number.
     */
    public int getFilteredResultsCount() {
        return getFilteredResults().size();
    }

    @Nullable
    public List<CarSearchResultDto> getRawOpaqueResults() {
        return opaqueResults;
    }

    /**
     * A null result list is logged as an error, with isSuccessful() attached as the validResponse
     * extra, and an empty list is returned instead of null. The Kotlin lambda returns
     * Unit.INSTANCE to satisfy its function type.
     */
    public List<CarSearchResult> getRawResults() {
        if (results == null) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Results is null when it shouldn't be", null, bundle -> {
                bundle.addExtra("validResponse", isSuccessful());
                return Unit.INSTANCE;
            });
            return Collections.emptyList();
        }
        return getMappedResults(results);
    }

    /**
     * Counts DTOs without mapping or filtering, and gives 0 when results is null.
     */
    @Override
    public int getRawResultsCount() {
        return results != null ? results.size() : 0;
    }

    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    /**
     * Sorts without filtering. A null sort or unknown key hands an empty permutation to
     * sortedCopy.
     */
    public List<CarSearchResultDto> getSortedResults(@Nullable SearchSort sort) {
        return sortedCopy(results, getSortPermutation(sort));
    }

    /**
     * Looks up the permutation the same way as the one-argument overload, but filters with the
     * caller's evaluator.
     */
    public List<CarSearchResultDto> getFilteredSortedResults(@Nullable SearchSort sort, @NonNull CarStreamingFilter<CarSearchResultDto> filterEvaluator) {
        List<Integer> sortPermutation = getSortPermutation(sort);
        return filteredSortedCopy(results, filterData, filterEvaluator, sortPermutation);
    }

    public List<CarSearchResultDto> getFilteredSortedResults(@Nullable SearchSort sort) {
        List<Integer> sortPermutation = getSortPermutation(sort);
        return filteredSortedCopy(results, filterData, carFilterEvaluator, sortPermutation);
    }

    /**
     * Returns true at once when the search is complete. Otherwise it scans the filtered results
     * for the first one whose price is not an info price under the user's price display setting
     * and daysCount. For example, an incomplete search whose third filtered result alone is not an
     * info price returns true at that third result, while zero filtered results return false.
     */
    public boolean hasResultsWithPricesOrSearchComplete() {
        if (isSearchComplete()) {
            return true;
        }

        if (getFilteredResultsCount() > 0) {
            List<CarSearchResultDto> filteredResults = getFilteredResults();
            CarPriceDisplayMode priceDisplayMode = CarPriceDisplayMode.valueOf(((ApplicationSettings) KoinJavaComponent.get(ApplicationSettings.class)).getSelectedCarsPriceOption());

            for (CarSearchResultDto carSearchResultV8 : filteredResults) {
                if (!CarPriceDisplayKt.isInfoPrice(priceDisplayMode, carSearchResultV8, daysCount)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when KR appears in either list, and a null list counts as no match. For example, pickup
     * [US] with drop-off [KR] gives true.
     */
    public boolean isKoreanLocation() {
        return (pickUpLocationCountryCodes != null && pickUpLocationCountryCodes.contains(KOREAN_COUNTRY_CODE))
                || (dropOffLocationCountryCodes != null && dropOffLocationCountryCodes.contains(KOREAN_COUNTRY_CODE));
    }

    /**
     * Mutates this response's filter data in place and returns this, in three ordered steps.
     * First, when areMergeable allows, the old filter data is merged in, and the old last-change
     * source is copied only if mergeFrom reports success. Second, lastSelections are applied to
     * the merged data. Third, stored selections are applied for the request, even when filterData
     * is null. A null lastSelections or null filter data skips only the second step.
     */
    public CarPollResponse mergeFiltersFromPrevious(CarPollResponse oldPollResponse, StreamingCarSearchRequest request, CarsFilterSelections lastSelections) {
        if (areMergeable(oldPollResponse, this)) {
            CarFilterData currentFilterData = getFilterData();
            CarFilterData oldFilterData = oldPollResponse.getFilterData();
            if (currentFilterData != null && oldFilterData != null && currentFilterData.mergeFrom(oldFilterData)) {
                currentFilterData.setLastChangeSource(oldFilterData.getLastChangeSource());
            }
        }

        FilterReapplyController reapplyController = KoinJavaComponent.get(FilterReapplyController.class);
        CarFilterDataImpl currentFilterData = getFilterData();
        if (lastSelections != null && currentFilterData != null) {
            reapplyController.applyFilterSelections(lastSelections, currentFilterData, false);
        }
        reapplyController.applyStoredFilterSelectionsIfPossible(request, isSuccessful(), filterData);
        return this;
    }

    /**
     * The write order must mirror the Parcel constructor exactly. draleVikDetails, the two caches
     * and the evaluator are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(results);
        dest.writeTypedList(opaqueResults);
        dest.writeDouble(cityLatitude);
        dest.writeDouble(cityLongitude);
        ParcelUtils.writeStringListIntegerMap(dest, sortMap);
        ParcelUtils.writeParcelable(dest, filterData, flags);
        dest.writeInt(daysCount);
        ParcelUtils.writeTypedStringMap(dest, agencyLogos, flags);
        ParcelUtils.writeParcelable(dest, carQueryInfo, flags);
        dest.writeString(sharingPath);
        ParcelUtils.writeStringFloatMap(dest, conversionRates);
        ParcelUtils.writeTypedStringMap(dest, airportCoordinates, flags);
        dest.writeTypedList(displayMessages);
        dest.writeStringList(pickUpLocationCountryCodes);
        dest.writeStringList(dropOffLocationCountryCodes);
        dest.writeTypedList(yourFilters);
        dest.writeString(currencyCode);
        ParcelUtils.writeParcelable(dest, travelPolicySummary, flags);
    }

    @Nullable
    public List<StreamingPollYourFiltersEntry> getYourFilters() {
        return yourFilters;
    }

    @Nullable
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Nullable
    public TravelPolicySummary getTravelPolicySummary() {
        return travelPolicySummary;
    }

    @Nullable
    public StreamingPollResponseDraleVikDetails getDraleVikDetails() {
        return draleVikDetails;
    }
}

/*
 * Holds one poll result of a package search. It contains packages keyed by id, hotels that refer
 * to package ids, flights, providers, lists of hotel indexes for each sort key, and the filter
 * data. getPackages turns a hotel's package ids into Package objects. FilteredHotelCursor uses it
 * to keep the packages that pass PackageFilter and then decides whether the hotel itself shows.
 * getSortedFilteredHotels and getFilteredResultsCount walk hotels with one reused cursor. Parcel
 * reading and writing start with the superclass fields and then follow the same field order.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.common.PfcFeaturesProvider;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.service.packages.PackageSort;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import org.b.a.f;

public class PackagePollResponse extends StreamingPollResponse implements Parcelable, PfcFeaturesProvider {

    public static final Creator<PackagePollResponse> CREATOR = new Creator<PackagePollResponse>() {
        public PackagePollResponse createFromParcel(Parcel in) {
            return new PackagePollResponse(in);
        }

        public PackagePollResponse[] newArray(int size) {
            return new PackagePollResponse[size];
        }
    };

    @SerializedName("packages")
    private final Map<String, Package> packages;
    @SerializedName("flights")
    private final List<PackageFlight> flights;
    @SerializedName("hotels")
    private final List<PackageHotel> hotels;
    @SerializedName("providers")
    private final Map<String, PackageProvider> providers;
    @SerializedName("hotelsSortMap")
    private final Map<String, List<Integer>> hotelSortMap;
    @SerializedName("filterData")
    private final PackageHotelFilterData filterData;
    @SerializedName("shareURL")
    private final String shareUrl;
    @SerializedName("isCuba")
    private final boolean isCuba;
    @SerializedName("isStarsProhibited")
    private final boolean isStarsProhibited;
    @SerializedName("airlineLogos")
    private final Map<String, String> airlineLogoPathsByCode;

    /**
     * Used by createEmpty and available to Gson, which sets the final fields reflectively; absent
     * JSON keys leave collections null and booleans false.
     */
    private PackagePollResponse() {
        super();
        packages = null;
        flights = null;
        hotels = null;
        providers = null;
        hotelSortMap = null;
        filterData = null;
        shareUrl = null;
        isCuba = false;
        isStarsProhibited = false;
        airlineLogoPathsByCode = null;
    }

    /**
     * super(in) must run first because writeToParcel writes the superclass fields before this
     * class's fields.
     */
    private PackagePollResponse(Parcel in) {
        super(in);
        packages = ParcelUtils.createTypedStringHashMap(in, Package.CREATOR);
        flights = in.createTypedArrayList(PackageFlight.CREATOR);
        hotels = in.createTypedArrayList(PackageHotel.CREATOR);
        providers = ParcelUtils.createTypedStringHashMap(in, PackageProvider.CREATOR);
        hotelSortMap = ParcelUtils.createStringListIntegerHashMap(in);
        filterData = ParcelUtils.readParcelable(in, PackageHotelFilterData.CREATOR);
        shareUrl = in.readString();
        isCuba = ParcelUtils.readBoolean(in);
        isStarsProhibited = ParcelUtils.readBoolean(in);
        airlineLogoPathsByCode = ParcelUtils.createStringHashMap(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeTypedStringMap(dest, packages, flags);
        dest.writeTypedList(flights);
        dest.writeTypedList(hotels);
        ParcelUtils.writeTypedStringMap(dest, providers, flags);
        ParcelUtils.writeStringListIntegerMap(dest, hotelSortMap);
        ParcelUtils.writeParcelable(dest, filterData, flags);
        dest.writeString(shareUrl);
        ParcelUtils.writeBoolean(dest, isCuba);
        ParcelUtils.writeBoolean(dest, isStarsProhibited);
        ParcelUtils.writeStringMap(dest, airlineLogoPathsByCode);
    }

    /**
     * Counts every hotel before filtering; a missing hotels list counts as zero.
     */
    @Override
    public int getRawResultsCount() {
        return hotels == null ? 0 : hotels.size();
    }

    @Override
    public PackageHotelFilterData getFilterData() {
        return filterData;
    }

    /**
     * True once the search is complete or at least one package has arrived, even if no package
     * passes the filters yet.
     */
    public boolean hasResultsWithPricesOrSearchComplete() {
        if (isSearchComplete())
            return true;
        if (packages != null && !packages.isEmpty())
            return true;
        return false;
    }

    public List<PackageHotel> getHotels() {
        return hotels;
    }

    /**
     * Returns null for an id that has no entry in providers.
     */
    public PackageProvider getProvider(String providerId) {
        return providers.get(providerId);
    }

    @Override
    public String getSharingPath() {
        return shareUrl;
    }

    public boolean isStarsProhibited() {
        return isStarsProhibited;
    }

    public boolean isCubaSearch() {
        return isCuba;
    }

    /**
     * Returns the cheapest of the hotel's package prices, as ranked by
     * PriceComparisons.compareCheapest. The result is null when the hotel lists no package ids.
     */
    public BigDecimal getPrice(PackageHotel hotel) {
        // Package ids that have no entry in packages are skipped without logging, unlike in
        // getPackages.
        BigDecimal result = null;
        for (String packageId : hotel.getPackages()) {
            Package pkg = packages.get(packageId);
            if (pkg == null) {
                continue;
            }
            BigDecimal price = pkg.getPrice();
            if (PriceComparisons.compareCheapest(price, result) < 0) {
                result = price;
            }
        }
        return result;
    }

    /**
     * Keeps the hotel's package id order. An id with no package is reported as an AssertionError
     * through Logger.crashlyticsNoContext and then skipped, so the list can be shorter than the
     * hotel's id list.
     */
    public List<Package> getPackages(PackageHotel hotel) {
        List<Package> list = new ArrayList<>(hotel.getPackages().size());
        for (String packageId : hotel.getPackages()) {
            Package pkg = packages.get(packageId);
            if (pkg == null) {
                String message = String.format(Locale.ROOT, "hotel %s has package %s that does not exist",
                        hotel.getId(), packageId);
                Logger.crashlyticsNoContext(new AssertionError(message));
                continue;
            }
            list.add(pkg);
        }
        return list;
    }

    /**
     * Linear search by id; a missing id throws NoSuchElementException carrying that id as its
     * message instead of returning null.
     */
    public PackageFlight getFlight(String flightId) {
        for (PackageFlight flight : flights) {
            if (flight.getId().equals(flightId)) return flight;
        }
        throw new NoSuchElementException(flightId);
    }

    /**
     * Returns the shown hotels in the order the sort map lists them for this sort's key, or an
     * empty list when hotels, the sort map or the key's entry is missing.
     */
    public List<FilteredHotelItem> getSortedFilteredHotels(PackageSort sort) {
        if (hotels == null || hotelSortMap == null) {
            return Collections.emptyList();
        }

        final List<Integer> mapping = hotelSortMap.get(sort.getSortMapKey());
        if (mapping == null) {
            return Collections.emptyList();
        }

        final List<FilteredHotelItem> filteredHotels = new ArrayList<>();
        final FilteredHotelCursor filteredHotelCursor = new FilteredHotelCursor();
        // Indexes at or past the hotel count are skipped. For example, with three hotels the
        // mapping 2, 0, 5 checks hotel 2, then hotel 0, and drops 5.
        for (int index : mapping) {
            if (index >= hotels.size()) {
                continue;
            }
                filteredHotelCursor.get(index);
                if (filteredHotelCursor.shows()) {
                    // One cursor is reused for every index, so each item is built from the cursor
                    // right after get loads it.
                    filteredHotels.add(new FilteredHotelItem(filteredHotelCursor));
                }
        }
        return filteredHotels;
    }

    /**
     * Counts shown hotels in list order and ignores the sort map. A hotel that no sort list
     * mentions can still be counted here.
     */
    public int getFilteredResultsCount() {
        if (hotels == null) {
            return 0;
        }

        int filteredHotelsCount = 0;
        FilteredHotelCursor filteredHotelCursor = new FilteredHotelCursor();
        for (int i = 0; i < hotels.size(); i++) {
            filteredHotelCursor.get(i);
            if (filteredHotelCursor.shows()) {
                filteredHotelsCount += 1;
            }
        }
        return filteredHotelsCount;
    }

    /**
     * Keeps the cheapest price per departure date, as ranked by PriceComparisons.compareCheapest. Only
     * dates that some package departs on appear as keys.
     */
    public Map<f, BigDecimal> getPricesPerDepartureDate() {
        Map<f, BigDecimal> result = new HashMap<>();
        for (Package pkg : packages.values()) {
            f date = pkg.getDepartureDate();
            // For a date seen for the first time, result.get returns null, so the first package on
            // each date is compared against null.
            if (PriceComparisons.compareCheapest(pkg.getPrice(), result.get(date)) < 0) {
                result.put(date, pkg.getPrice());
            }
        }
        return result;
    }

    /**
     * A mutable, reusable view of one hotel and the packages of it that pass the filters. As an
     * inner class it reads the outer hotels, filterData and getPackages. get must be called before
     * any other method, since hotel starts as null.
     */
    public class FilteredHotelCursor {
        int index = -1;
        PackageHotel hotel;
        List<Package> matchingPackages = new ArrayList<>();

        /**
         * Loads the hotel at index and refills matchingPackages from scratch. When filterData is
         * null, every package the hotel resolves to counts as matching.
         */
        public void get(int index) {
            this.index = index;
            this.hotel = hotels.get(this.index);
            matchingPackages.clear();
            for (Package pkg : getPackages(hotel)) {
                if (filterData == null || PackageFilter.getInstance().shows(filterData, pkg)) {
                    matchingPackages.add(pkg);
                }
            }
        }

        public PackageHotelFilterBuckets getFilterBuckets() {
            return hotel.getFilterBuckets();
        }

        public boolean showsSomePackage() {
            return !matchingPackages.isEmpty();
        }

        public String getId() {
            return hotel.getId();
        }

        /**
         * A hotel shows only if at least one of its packages matched and, when filter data exists,
         * PackageFilter also accepts the hotel as seen through this cursor.
         */
        public boolean shows() {
            return (showsSomePackage() &&
                    (filterData == null || PackageFilter.getInstance().shows(filterData, this)));
        }
    }

    /**
     * Every collection in the result is null and both flags are false, so getRawResultsCount
     * returns 0 and getSortedFilteredHotels returns an empty list.
     */
    public static PackagePollResponse createEmpty() {
        return new PackagePollResponse();
    }

    public Map<String, String> getAirlineLogos() {
        return airlineLogoPathsByCode;
    }
}

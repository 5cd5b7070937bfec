/*
 * Splits package search results from a poll response by board type and, for one board type,
 * exposes its packages, the cheapest price overall and per room type, formatted price strings, and
 * lookups for the flights, providers and airline logos they reference. The static from methods
 * build instances from a PackagePollResponse. The constructor copies only the flights and
 * providers the given packages point to, so later lookups do not need the response. Instances are
 * Parcelable, and the parcel constructor reads fields in exactly the order writeToParcel writes
 * them.
 */
package com.pelratra.android.elvavo.results.details.packages;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.core.util.ComparatorUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.PriceType;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.elvavo.model.packages.BoardType;
import com.pelratra.android.elvavo.model.packages.Package;
import com.pelratra.android.elvavo.model.packages.PackageFilter;
import com.pelratra.android.elvavo.model.packages.PackageFlight;
import com.pelratra.android.elvavo.model.packages.PackagePollResponse;
import com.pelratra.android.elvavo.model.packages.PackageProvider;
import com.pelratra.android.elvavo.model.packages.RoomType;

import io.c.d.k;
import io.c.q;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PackageResultDetailsViewModel implements Parcelable {
    /**
     * Lets Android rebuild the view model from a Parcel through the private parcel constructor.
     */
    public static final Creator<PackageResultDetailsViewModel> CREATOR = new Creator<PackageResultDetailsViewModel>() {
        @Override
        public PackageResultDetailsViewModel createFromParcel(Parcel in) {
            return new PackageResultDetailsViewModel(in);
        }

        @Override
        public PackageResultDetailsViewModel[] newArray(int size) {
            return new PackageResultDetailsViewModel[size];
        }
    };
    private final String currencyCode;
    private final BoardType boardType;
    private final List<Package> packages;
    /**
     * Keyed by the provider string and flight id taken from the packages, with values looked up in
     * the poll response for that key.
     */
    private final Map<String, PackageProvider> providers;
    private final Map<String, PackageFlight> flights;
    private final Map<String, String> airlineLogos;

    private PackageResultDetailsViewModel(PackagePollResponse pollResponse, BoardType boardType, List<Package> packages) {
        this.currencyCode = pollResponse.getCurrencyCode();
        this.boardType = boardType;
        this.packages = packages;
        providers = new HashMap<>();
        flights = new HashMap<>();
        airlineLogos = pollResponse.getAirlineLogos();
        // Packages that share a flight or provider write the same key again with the same lookup,
        // so each map holds one entry per distinct id.
        for (Package p : packages) {
            String flightId = p.getFlightId();
            flights.put(flightId, pollResponse.getFlight(flightId));
            String provider = p.getProvider();
            providers.put(provider, pollResponse.getProvider(provider));
        }
    }

    /**
     * Must read in the same order as writeToParcel: currency code, board type, packages,
     * providers, flights, logos. Changing only one side misreads the parcel.
     */
    private PackageResultDetailsViewModel(Parcel in) {
        currencyCode = in.readString();
        boardType = ParcelUtils.readEnum(in, BoardType.class);
        packages = in.createTypedArrayList(Package.CREATOR);
        providers = ParcelUtils.createTypedStringHashMap(in, PackageProvider.CREATOR);
        flights = ParcelUtils.createTypedStringHashMap(in, PackageFlight.CREATOR);
        airlineLogos = ParcelUtils.createStringHashMap(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyCode);
        ParcelUtils.writeEnum(dest, boardType);
        dest.writeTypedList(packages);
        ParcelUtils.writeTypedStringMap(dest, providers, flags);
        ParcelUtils.writeTypedStringMap(dest, flights, flags);
        ParcelUtils.writeStringMap(dest, airlineLogos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<RoomType> getRoomTypes() {
        // EnumSet drops duplicate room types. The list is then sorted by each type's cheapest
        // price from getPriceForRoomType under the rounded comparison. Types that comparison ranks
        // equal keep their enum declaration order, because EnumSet iterates in that order and
        // Collections.sort is stable.
        Set<RoomType> roomTypes = EnumSet.noneOf(RoomType.class);
        for (Package p : packages) {
            roomTypes.add(p.getRoomType());
        }
        List<RoomType> roomTypeList = new ArrayList<>(roomTypes);
        Collections.sort(roomTypeList, ComparatorUtils.comparing(this::getPriceForRoomType, PriceComparisons.compareCheapestRounded()));
        return roomTypeList;
    }

    /**
     * Linear scan with a running value that starts as null and is replaced whenever
     * compareCheapest ranks it after a package's price. With no packages it returns null. It is
     * also the sort key in the list-building from method.
     */
    public BigDecimal getPrice() {
        BigDecimal cheapestPrice = null;
        for (Package p : packages) {
            if (PriceComparisons.compareCheapest(cheapestPrice, p.getPrice()) > 0) {
                cheapestPrice = p.getPrice();
            }
        }
        return cheapestPrice;
    }

    /**
     * Formats the cheapest overall price for one traveler.
     */
    public String getDisplayPrice(Context context) {
        return getDisplayPrice(context, getPrice(), 1);
    }

    /**
     * Same scan as getPrice, restricted to packages of the given room type. A room type with no
     * packages yields null.
     */
    public BigDecimal getPriceForRoomType(RoomType roomType) {
        BigDecimal cheapestPrice = null;
        for (Package p : packages) {
            if (p.getRoomType() == roomType && PriceComparisons.compareCheapest(cheapestPrice, p.getPrice()) > 0) {
                cheapestPrice = p.getPrice();
            }
        }
        return cheapestPrice;
    }

    public String getDisplayPrice(Context context, RoomType roomType) {
        return getDisplayPrice(context, getPriceForRoomType(roomType), 1);
    }

    public String getDisplayPrice(Context context, Package aPackage) {
        return getDisplayPrice(context, aPackage.getPrice(), 1);
    }

    /**
     * Differs from the single-package getDisplayPrice only in passing numTravelers instead of 1 to
     * the formatter. For example, 3 travelers asks the TOTAL price type to format the package
     * price for 3.
     */
    public String getTotalPrice(Context context, Package aPackage, int numTravelers) {
        return getDisplayPrice(context, aPackage.getPrice(), numTravelers);
    }

    /**
     * Every price string in this class goes through here, always with the TOTAL price type and the
     * currency resolved from currencyCode.
     */
    public String getDisplayPrice(Context context, BigDecimal price, int numTravelers) {
        return PriceType.TOTAL.getFormattedPrice(context, getCurrency(), price, numTravelers);
    }

    /**
     * Builds a new list on each call, so callers can change it without touching this view model's
     * packages.
     */
    public Collection<Package> getPackages(RoomType roomType) {
        List<Package> packages = new ArrayList<>();
        for (Package p : this.packages) {
            if (p.getRoomType() == roomType) {
                packages.add(p);
            }
        }
        return packages;
    }

    /**
     * Only flights recorded by the constructor or the parcel can be found. A package whose flight
     * id was never added finds no entry.
     */
    public PackageFlight getFlight(Package aPackage) {
        return flights.get(aPackage.getFlightId());
    }

    public PackageProvider getProvider(Package aPackage) {
        return providers.get(aPackage.getProvider());
    }

    public String getAirlineLogoURL(String airlineCode) {
        return airlineLogos.get(airlineCode);
    }

    /**
     * A null board type is reported as UNKNOWN, so callers never receive null.
     */
    public BoardType getBoardType() {
        return (boardType != null) ? boardType : BoardType.UNKNOWN;
    }

    public boolean isEmpty() {
        return packages.isEmpty();
    }

    /**
     * Matches by id string, so a different Package instance with the same id counts as contained.
     */
    public boolean containsPackage(Package targetPackage) {
        String id = targetPackage.getId();
        for (Package aPackage : packages) {
            if (id.equals(aPackage.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looked up from the stored code on every call rather than kept.
     */
    public Currency getCurrency() {
        return Currencies.fromCode(currencyCode);
    }

    // One view model per board type, ordered by cheapest price.
    public static List<PackageResultDetailsViewModel> from(PackagePollResponse pollResponse, List<Package> packages) {
        // Packages are keyed by their board type. Each key's packages become one view model
        // sharing the same poll response. The resulting list is sorted by getPrice under the
        // rounded cheapest comparison.
        return q.a(packages).h(Package::getBoardType).d(packagesByBoard -> {
            BoardType type = packagesByBoard.b();
            return packagesByBoard.s()
                    .e(packagesByBoardType -> new PackageResultDetailsViewModel(pollResponse, type, packagesByBoardType))
                    .h();
        }).a((Comparator<PackageResultDetailsViewModel>) ComparatorUtils.comparing(PackageResultDetailsViewModel::getPrice,
                PriceComparisons.compareCheapestRounded())::compare).s().b();
    }

    public static PackageResultDetailsViewModel from(PackagePollResponse pollResponse, List<Package> packages, BoardType boardType) {
        // Drops packages with a different board type, or that the shared PackageFilter instance
        // does not show for the response's filter data, before building a single view model from
        // the remaining packages.
        return q.a(packages)
                .a((k<Package>) p -> p.getBoardType() == boardType && PackageFilter.getInstance().shows(pollResponse.getFilterData(), p))
                .s().e(packagesByBoardType -> new PackageResultDetailsViewModel(pollResponse, boardType, packagesByBoardType)).b();
    }
}

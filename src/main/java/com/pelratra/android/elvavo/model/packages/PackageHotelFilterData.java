/*
 * Holds the hotel filter groups for a package search. Gson fills it from the JSON keys, and it is
 * copied through a Parcel. Each group is a list of OptionFilter, a PriceRangeFilter or a
 * CategoryFilter, next to a PackageHotelFilterDataSettings. The reset methods clear the groups one
 * at a time. mergeFrom and isStateChangedFrom pair each group with the same group of another
 * instance and hand the pair to the filter types' static helpers. Parcel reading and writing must
 * list the fields in the same order, so any new field has to be added at the same position in
 * both.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.elvavo.model.packages.filterstate.PackageHotelFilterState;

import java.util.List;

public class PackageHotelFilterData extends StreamingFilterData {

    /**
     * Rebuilds an instance through the private Parcel constructor; deepCopy relies on this creator
     * to produce its copy.
     */
    public static final Parcelable.Creator<PackageHotelFilterData> CREATOR = new Parcelable.Creator<PackageHotelFilterData>() {
        public PackageHotelFilterData createFromParcel(Parcel in) {
            return new PackageHotelFilterData(in);
        }

        public PackageHotelFilterData[] newArray(int size) {
            return new PackageHotelFilterData[size];
        }
    };

    @SerializedName("rangedStars")
    private final List<OptionFilter> rangedStars;
    @SerializedName("prices")
    private final PriceRangeFilter prices;
    @SerializedName("amenities")
    private final List<OptionFilter> amenities;
    @SerializedName("rangedReviews")
    private final List<OptionFilter> rangedReviews;
    @SerializedName("boardTypes")
    private final List<OptionFilter> boardTypes;
    @SerializedName("roomTypes")
    private final List<OptionFilter> roomTypes;
    @SerializedName("freebies")
    private final List<OptionFilter> freebies;
    @SerializedName("shuttle")
    private final CategoryFilter shuttle;
    @SerializedName("noPrice")
    private final CategoryFilter noPrice;
    @SerializedName("dealsOnly")
    private final CategoryFilter dealsOnly;
    @SerializedName("noPhotos")
    private final CategoryFilter noPhotos;
    @SerializedName("settings")
    private final PackageHotelFilterDataSettings settings;
    @SerializedName("startDates")
    private final List<OptionFilter> startDates;

    /**
     * Gson can build the object through this no-args constructor and then set the final fields
     * reflectively from the JSON. Any key absent from the JSON leaves its field null, so every
     * getter here may return null.
     */
    private PackageHotelFilterData() {
        this.rangedStars = null;
        this.prices = null;
        this.amenities = null;
        this.rangedReviews = null;
        this.boardTypes = null;
        this.roomTypes = null;
        this.freebies = null;
        this.shuttle = null;
        this.noPrice = null;
        this.dealsOnly = null;
        this.noPhotos = null;
        this.settings = null;
        this.startDates = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, including settings sitting
     * between noPhotos and startDates; reordering either side misaligns every later field.
     */
    private PackageHotelFilterData(Parcel in) {
        rangedStars = in.createTypedArrayList(OptionFilter.CREATOR);
        prices = ParcelUtils.readParcelable(in, PriceRangeFilter.CREATOR);
        amenities = in.createTypedArrayList(OptionFilter.CREATOR);
        rangedReviews = in.createTypedArrayList(OptionFilter.CREATOR);
        boardTypes = in.createTypedArrayList(OptionFilter.CREATOR);
        roomTypes = in.createTypedArrayList(OptionFilter.CREATOR);
        freebies = in.createTypedArrayList(OptionFilter.CREATOR);
        shuttle = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        noPrice = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        dealsOnly = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        noPhotos = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        settings = ParcelUtils.readParcelable(in, PackageHotelFilterDataSettings.CREATOR);
        startDates = in.createTypedArrayList(OptionFilter.CREATOR);
    }

    /**
     * Hands this class's CREATOR to the inherited deepCopy, so the copy is rebuilt through
     * writeToParcel and the Parcel constructor and gets the subclass type back.
     */
    @Override
    public PackageHotelFilterData deepCopy() {
        return deepCopy(CREATOR);
    }

    /**
     * Write order is the read order of the Parcel constructor: seven lists and single objects,
     * then settings, then startDates last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rangedStars);
        ParcelUtils.writeParcelable(dest, prices, flags);
        dest.writeTypedList(amenities);
        dest.writeTypedList(rangedReviews);
        dest.writeTypedList(boardTypes);
        dest.writeTypedList(roomTypes);
        dest.writeTypedList(freebies);
        ParcelUtils.writeParcelable(dest, shuttle, flags);
        ParcelUtils.writeParcelable(dest, noPrice, flags);
        ParcelUtils.writeParcelable(dest, dealsOnly, flags);
        ParcelUtils.writeParcelable(dest, noPhotos, flags);
        ParcelUtils.writeParcelable(dest, settings, flags);
        dest.writeTypedList(startDates);
    }

    public List<OptionFilter> getRangedStars() {
        return rangedStars;
    }

    public PriceRangeFilter getPrices() {
        return prices;
    }

    public List<OptionFilter> getAmenities() {
        return amenities;
    }

    public List<OptionFilter> getRangedReviews() {
        return rangedReviews;
    }

    public List<OptionFilter> getBoardTypes() {
        return boardTypes;
    }

    public List<OptionFilter> getRoomTypes() {
        return roomTypes;
    }

    public List<OptionFilter> getFreebies() {
        return freebies;
    }

    public CategoryFilter getShuttle() {
        return shuttle;
    }

    public CategoryFilter getNoPrice() {
        return noPrice;
    }

    public CategoryFilter getDealsOnly() {
        return dealsOnly;
    }

    public CategoryFilter getNoPhotos() {
        return noPhotos;
    }

    public List<OptionFilter> getStartDates() {
        return startDates;
    }

    public PackageHotelFilterDataSettings getSettings() {
        return settings;
    }

    /**
     * Returns a fresh default PackageHotelFilterState; none of this object's fields are passed in.
     */
    public PackageHotelFilterState generateFilterState() {
        return new PackageHotelFilterState();
    }

    /**
     * Runs each group's reset in turn. startDates and settings are not passed to any reset helper
     * here, so their contents stay as they were.
     */
    @Override
    public void reset() {
        resetStars();
        resetReviews();
        resetPrices();
        resetRoomTypes();
        resetBoardTypes();
        resetAmenities();
        resetFreebies();
        resetMisc();
    }

    public void resetStars() {
        OptionFilter.resetAll(rangedStars);
    }

    public void resetPrices() {
        PriceRangeFilter.reset(prices);
    }

    public void resetAmenities() {
        OptionFilter.resetAll(amenities);
    }

    public void resetReviews() {
        OptionFilter.resetAll(rangedReviews);
    }

    /**
     * Resets the four single CategoryFilter groups together, since none of them belongs to a list
     * group.
     */
    public void resetMisc() {
        CategoryFilter.reset(shuttle);
        CategoryFilter.reset(noPrice);
        CategoryFilter.reset(dealsOnly);
        CategoryFilter.reset(noPhotos);
    }

    public void resetBoardTypes() {
        OptionFilter.resetAll(boardTypes);
    }

    public void resetRoomTypes() {
        OptionFilter.resetAll(roomTypes);
    }

    public void resetFreebies() {
        OptionFilter.resetAll(freebies);
    }

    /**
     * Pairs each group with the same group of another and passes both to the matching static merge
     * helper; list groups go through mergeListsWhereValuesMatch. another is dereferenced directly,
     * so it must not be null. settings is not merged.
     */
    public void mergeFrom(PackageHotelFilterData another) {
        OptionFilter.mergeListsWhereValuesMatch(rangedStars, another.rangedStars);
        OptionFilter.mergeListsWhereValuesMatch(rangedReviews, another.rangedReviews);
        PriceRangeFilter.merge(prices, another.prices);
        OptionFilter.mergeListsWhereValuesMatch(amenities, another.amenities);
        OptionFilter.mergeListsWhereValuesMatch(boardTypes, another.boardTypes);
        OptionFilter.mergeListsWhereValuesMatch(roomTypes, another.roomTypes);
        OptionFilter.mergeListsWhereValuesMatch(freebies, another.freebies);
        CategoryFilter.merge(shuttle, another.shuttle);
        CategoryFilter.merge(noPrice, another.noPrice);
        CategoryFilter.merge(dealsOnly, another.dealsOnly);
        CategoryFilter.merge(noPhotos, another.noPhotos);
        OptionFilter.mergeListsWhereValuesMatch(startDates, another.startDates);
    }

    /**
     * Reports whether any filter group differs from the matching group of another, checking groups
     * in a fixed order and returning on the first difference. settings is not compared.
     */
    public boolean isStateChangedFrom(PackageHotelFilterData another) {
        // A null comparison target counts as no change rather than as a difference.
        if (another == null)
            return false;

        if (isOptionFilterCollectionChanged(rangedStars, another.rangedStars))
            return true;
        if (RangeFilter.isChanged(prices, another.prices))
            return true;
        if (isOptionFilterCollectionChanged(amenities, another.amenities))
            return true;
        if (isOptionFilterCollectionChanged(rangedReviews, another.rangedReviews))
            return true;
        if (isOptionFilterCollectionChanged(boardTypes, another.boardTypes))
            return true;
        if (isOptionFilterCollectionChanged(roomTypes, another.roomTypes))
            return true;
        if (isOptionFilterCollectionChanged(startDates, another.startDates))
            return true;
        if (isOptionFilterCollectionChanged(freebies, another.freebies))
            return true;
        if (CategoryFilter.isChanged(shuttle, another.shuttle))
            return true;
        if (CategoryFilter.isChanged(noPrice, another.noPrice))
            return true;
        if (CategoryFilter.isChanged(dealsOnly, another.dealsOnly))
            return true;
        if (CategoryFilter.isChanged(noPhotos, another.noPhotos))
            return true;
        return false;
    }

}

/*
 * Holds hotel search filter state read from JSON by Gson field keys, together with lazily built
 * helper views over each filter group. Incoming FilterSelection lists are routed by filter-name
 * string to routines that change the filters in place, and isFilterSelectionSelected uses the same
 * names to test whether a selection already holds. generateFilterSelectionsFrom and
 * isStateChangedFrom compare this instance with an earlier one, and mergeFrom copies state in from
 * another instance. The reset methods and mergeFrom drop the related cached helpers so the getters
 * rebuild them from current values, and parceling moves the raw filters in one fixed order and
 * never the helpers.
 */
package com.pelratra.android.search.hotels.filters.model;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterHelper;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.NameFilter;
import com.pelratra.android.search.filters.model.NamesFilter;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.RangeFilterItem;
import com.pelratra.android.search.filters.model.RangeFilterSummary;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.filters.model.filterselection.FilterSelection;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPoint;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;

import android.os.Parcel;
import android.os.Parcelable;

import analytics.FilterAction;
import analytics.FilterSelectionEvent;
import searchfilters.SearchFilterData;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterData extends StreamingFilterData implements SearchFilterData {

    /**
     * Each constant is both the Gson key of its field and the filter name that apply and
     * isFilterSelectionSelected switch on, so renaming one changes both the JSON mapping and the
     * selection routing.
     */
    private static final String FILTER_NAME_NUMBER_OF_STARS = "rangedStars";
    private static final String FILTER_NAME_PRICE = "prices";
    private static final String FILTER_NAME_AMENITY = "amenities";
    private static final String FILTER_NAME_AMBIANCE = "ambiance";
    private static final String FILTER_NAME_BOOKING_SITE = "sites";
    private static final String FILTER_NAME_REVIEW_SCORE = "rangedReviews";
    private static final String FILTER_NAME_PROPERTY_TYPE = "type";
    private static final String FILTER_NAME_FREEBIES = "freebies";
    private static final String FILTER_NAME_PROPERTY_WITHOUT_PRICE = "noPrice";
    private static final String FILTER_NAME_GOOD_DEAL = "dealsOnly";
    private static final String FILTER_NAME_PROPERTY_WITHOUT_PHOTO = "noPhotos";
    private static final String FILTER_NAME_NEIGHBORHOOD = "neighborhoods";
    private static final String FILTER_NAME_PROPERTY_NAME_OR_BRAND = "brands";
    private static final String FILTER_NAME_LOCATION = "distance";
    private static final String FILTER_NAME_PROPERTY_IN_MAIN_CITY = "cityOnly";
    private static final String FILTER_NAME_CITY = "cities";

    @SerializedName(FILTER_NAME_NUMBER_OF_STARS)
    private final List<OptionFilter> rangedStars;

    @SerializedName(FILTER_NAME_PRICE)
    private final PriceRangeFilter prices;

    @SerializedName(FILTER_NAME_AMENITY)
    private final List<OptionFilter> amenities;

    @SerializedName(FILTER_NAME_REVIEW_SCORE)
    private final List<OptionFilter> rangedReviews;

    @SerializedName(FILTER_NAME_AMBIANCE)
    private final List<OptionFilter> ambience;

    @SerializedName(FILTER_NAME_PROPERTY_TYPE)
    private final List<OptionFilter> propertyTypes;

    @SerializedName(FILTER_NAME_BOOKING_SITE)
    private final List<OptionFilter> sites;

    @SerializedName(FILTER_NAME_FREEBIES)
    private final List<OptionFilter> freebies;

    @SerializedName(FILTER_NAME_PROPERTY_WITHOUT_PRICE)
    private final CategoryFilter noPrice;

    @SerializedName(FILTER_NAME_GOOD_DEAL)
    private final CategoryFilter dealsOnly;

    @SerializedName(FILTER_NAME_PROPERTY_WITHOUT_PHOTO)
    private final CategoryFilter noPhotos;

    @SerializedName(FILTER_NAME_NEIGHBORHOOD)
    private final List<OptionFilter> neighborhoods;

    /**
     * Read from key "ctids", which has no filter-name constant; its nullness decides whether names
     * are compared in generateFilterSelectionsFrom and isStateChangedFrom, and it feeds the three
     * name-related helpers.
     */
    @SerializedName("ctids")
    private final List<String> ctids;

    @SerializedName(FILTER_NAME_PROPERTY_NAME_OR_BRAND)
    private final List<NameFilter> names;

    @SerializedName(FILTER_NAME_PROPERTY_IN_MAIN_CITY)
    private final CategoryFilter onlyHotelsInCity;

    /**
     * The JSON key here is "distances", while selections address this filter as "distance" through
     * FILTER_NAME_LOCATION, so the two strings are not interchangeable.
     */
    @SerializedName("distances")
    private final HotelLocationFilter location;

    @SerializedName(FILTER_NAME_CITY)
    private final List<OptionFilter> cities;

    /**
     * Both Java constructors build this from names, and the Parcel constructor reads it
     * separately; the name-related apply, merge and reset calls all go through this object.
     */
    private final NamesFilter namesFilter;

    // converted lists and ranges
    private transient RangeFilterSummary rangedStarsHelper;
    /**
     * Transient, so Gson skips these caches and writeToParcel never writes them; each one is built
     * on the first getter call and cleared by its matching reset method or by mergeFrom.
     */
    private transient RangeFilterItem pricesHelper;
    private transient FilterSummary amenitiesHelper;
    private transient RangeFilterSummary rangedReviewsHelper;
    private transient FilterSummary ambienceHelper;
    private transient FilterSummary propertyTypesHelper;
    private transient FilterSummary sitesHelper;
    private transient FilterSummary neighborhoodsHelper;
    private transient FilterSummary citiesHelper;

    // converted category collections
    private transient HotelLocationFilterHelper locationHelper;
    private transient HotelMoreOptionsFilterHelper moreOptionsHelper;

    private transient FilterSummary freebiesHelper;
    /**
     * namesHelper, propertyNamesHelper and hotelChainsHelper are all built from the same ctids and
     * namesFilter pair, so they are separate views over shared name state.
     */
    private transient HotelPriceFilterHelper namesHelper;
    private transient PropertyNamesFilter propertyNamesHelper;
    private transient HotelChainFilter hotelChainsHelper;

    /**
     * Stores the given lists and filters by reference, with the first parameter filling
     * rangedStars; every helper cache starts at Java's default null and is built on demand.
     */
    public HotelFilterData(List<OptionFilter> rankedStars, PriceRangeFilter prices, List<OptionFilter> amenities,
                           List<OptionFilter> rangedReviews, List<OptionFilter> ambience, List<OptionFilter> propertyTypes,
                           List<OptionFilter> sites, List<OptionFilter> freebies, CategoryFilter noPrice,
                           CategoryFilter dealsOnly, CategoryFilter noPhotos, List<OptionFilter> neighborhoods,
                           List<String> ctids, List<NameFilter> names, CategoryFilter onlyHotelsInCity,
                           HotelLocationFilter location, List<OptionFilter> cities) {
        this.rangedStars = rankedStars;
        this.prices = prices;
        this.amenities = amenities;
        this.rangedReviews = rangedReviews;
        this.ambience = ambience;
        this.propertyTypes = propertyTypes;
        this.sites = sites;
        this.freebies = freebies;
        this.noPrice = noPrice;
        this.dealsOnly = dealsOnly;
        this.noPhotos = noPhotos;
        this.neighborhoods = neighborhoods;
        this.ctids = ctids;
        this.names = names;
        this.onlyHotelsInCity = onlyHotelsInCity;
        this.location = location;
        this.cities = cities;
        this.namesFilter = new NamesFilter(names);
    }

    /**
     * Every filter starts null except names, which gets an empty list so that namesFilter is built
     * over a non-null list.
     */
    private HotelFilterData() {
        this.rangedStars = null;
        this.prices = null;
        this.amenities = null;
        this.rangedReviews = null;
        this.ambience = null;
        this.propertyTypes = null;
        this.sites = null;
        this.freebies = null;
        this.noPrice = null;
        this.dealsOnly = null;
        this.noPhotos = null;
        this.neighborhoods = null;
        this.ctids = null;
        this.names = new ArrayList<>();
        this.onlyHotelsInCity = null;
        this.location = null;
        this.cities = null;
        this.rangedStarsHelper = null;
        this.pricesHelper = null;
        this.amenitiesHelper = null;
        this.rangedReviewsHelper = null;
        this.ambienceHelper = null;
        this.propertyTypesHelper = null;
        this.sitesHelper = null;
        this.neighborhoodsHelper = null;
        this.citiesHelper = null;
        this.locationHelper = null;
        this.moreOptionsHelper = null;
        this.freebiesHelper = null;
        this.namesHelper = null;
        this.propertyNamesHelper = null;
        this.hotelChainsHelper = null;
        this.namesFilter = new NamesFilter(names);
    }

    /**
     * Passes CREATOR, whose createFromParcel runs the Parcel constructor below, to the inherited
     * deepCopy.
     */
    @Override
    public HotelFilterData deepCopy() {
        return deepCopy(CREATOR);
    }

    /**
     * Android Parcelable factory; createFromParcel delegates to the private Parcel constructor,
     * which is the only way the parcel format is read back.
     */
    public static final Parcelable.Creator<HotelFilterData> CREATOR = new Parcelable.Creator<HotelFilterData>() {
        @Override
        public HotelFilterData createFromParcel(Parcel source) {
            return new HotelFilterData(source);
        }

        @Override
        public HotelFilterData[] newArray(int size) {
            return new HotelFilterData[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any change on one side
     * must be mirrored on the other or every later field is misread. The helpers are set null
     * because they are never parceled and are rebuilt lazily by their getters.
     */
    private HotelFilterData(Parcel in) {
        rangedStars = in.createTypedArrayList(OptionFilter.CREATOR);
        prices = ParcelUtils.readParcelable(in, PriceRangeFilter.CREATOR);
        amenities = in.createTypedArrayList(OptionFilter.CREATOR);
        rangedReviews = in.createTypedArrayList(OptionFilter.CREATOR);
        ambience = in.createTypedArrayList(OptionFilter.CREATOR);
        propertyTypes = in.createTypedArrayList(OptionFilter.CREATOR);
        sites = in.createTypedArrayList(OptionFilter.CREATOR);
        freebies = in.createTypedArrayList(OptionFilter.CREATOR);
        noPrice = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        dealsOnly = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        noPhotos = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        neighborhoods = in.createTypedArrayList(OptionFilter.CREATOR);
        ctids = in.createStringArrayList();
        names = in.createTypedArrayList(NameFilter.CREATOR);
        onlyHotelsInCity = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        location = ParcelUtils.readParcelable(in, HotelLocationFilter.CREATOR);
        cities = in.createTypedArrayList(OptionFilter.CREATOR);
        rangedStarsHelper = null;
        pricesHelper = null;
        amenitiesHelper = null;
        rangedReviewsHelper = null;
        ambienceHelper = null;
        propertyTypesHelper = null;
        sitesHelper = null;
        neighborhoodsHelper = null;
        citiesHelper = null;
        locationHelper = null;
        moreOptionsHelper = null;
        freebiesHelper = null;
        namesHelper = null;
        propertyNamesHelper = null;
        hotelChainsHelper = null;
        // namesFilter comes from its own parcel entry after names, so it keeps the state it had
        // when it was written rather than being rebuilt from the names list.
        namesFilter = ParcelUtils.readParcelable(in, NamesFilter.CREATOR);
        // lastChangeSource is state inherited from StreamingFilterData; it is read last to match
        // the last write in writeToParcel.
        lastChangeSource = ParcelUtils.readEnum(in, FilterSource.class);
    }

    public List<OptionFilter> getAmbience() {
        return ambience;
    }

    /**
     * This is the lazy pattern that every helper getter follows: the first call wraps the current
     * list in a FilterSummary and caches it, and later calls return that same object until
     * resetAmbience or mergeFrom clears it.
     */
    public FilterSummary getAmbienceHelper() {
        if (ambienceHelper == null) {
            ambienceHelper = new FilterSummary(ambience);
        }
        return ambienceHelper;
    }

    public List<OptionFilter> getAmenities() {
        return amenities;
    }

    public FilterSummary getAmenitiesHelper() {
        if (amenitiesHelper == null) {
            amenitiesHelper = new FilterSummary(amenities);
        }
        return amenitiesHelper;
    }

    public List<OptionFilter> getCities() {
        return cities;
    }

    public FilterSummary getCitiesHelper() {
        if (citiesHelper == null) {
            citiesHelper = new FilterSummary(cities);
        }
        return citiesHelper;
    }

    public List<String> getCtids() {
        return ctids;
    }

    public CategoryFilter getDealsOnly() {
        return dealsOnly;
    }

    public List<OptionFilter> getFreebies() {
        return freebies;
    }

    public FilterSummary getFreebiesHelper() {
        if (freebiesHelper == null) {
            freebiesHelper = new FilterSummary(freebies);
        }
        return freebiesHelper;
    }

    /**
     * Built from ctids and the live namesFilter; cleared by resetHotelChains and mergeFrom.
     */
    public HotelChainFilter getHotelChainsHelper() {
        if (hotelChainsHelper == null) {
            hotelChainsHelper = new HotelChainFilter(ctids, namesFilter);
        }
        return hotelChainsHelper;
    }

    public HotelLocationFilter getLocation() {
        return location;
    }

    /**
     * Combines the distance filter with the main-city toggle, which is why resetLocation resets
     * both sources and drops this cache together.
     */
    public HotelLocationFilterHelper getLocationHelper() {
        if (locationHelper == null) {
            locationHelper = new HotelLocationFilterHelper(location, onlyHotelsInCity);
        }
        return locationHelper;
    }

    /**
     * Groups the three toggles noPrice, dealsOnly and noPhotos; resetOther resets exactly these
     * three and drops this cache.
     */
    public HotelMoreOptionsFilterHelper getMoreOptionsHelper() {
        if (moreOptionsHelper == null) {
            moreOptionsHelper = new HotelMoreOptionsFilterHelper(noPrice, dealsOnly, noPhotos);
        }
        return moreOptionsHelper;
    }

    /**
     * Returns the NamesFilter object rather than the raw names list, so callers see the state that
     * apply, mergeFrom and the name resets act on.
     */
    public NamesFilter getNames() {
        return namesFilter;
    }

    /**
     * Built from ctids and namesFilter, like the other two name helpers; cleared by resetNames and
     * mergeFrom.
     */
    public HotelPriceFilterHelper getNamesHelper() {
        if (namesHelper == null) {
            namesHelper = new HotelPriceFilterHelper(ctids, namesFilter);
        }
        return namesHelper;
    }

    public List<OptionFilter> getNeighborhoods() {
        return neighborhoods;
    }

    public FilterSummary getNeighborhoodsHelper() {
        if (neighborhoodsHelper == null) {
            neighborhoodsHelper = new FilterSummary(neighborhoods);
        }
        return neighborhoodsHelper;
    }

    public CategoryFilter getNoPhotos() {
        return noPhotos;
    }

    public CategoryFilter getNoPrice() {
        return noPrice;
    }

    public CategoryFilter getOnlyHotelsInCity() {
        return onlyHotelsInCity;
    }

    public PriceRangeFilter getPrices() {
        return prices;
    }

    /**
     * Declared to return FilterHelper, but it caches a RangeFilterItem over prices; resetPrices
     * and mergeFrom clear it.
     */
    public FilterHelper getPricesHelper() {
        if (pricesHelper == null) {
            pricesHelper = new RangeFilterItem(prices);
        }
        return pricesHelper;
    }

    public PropertyNamesFilter getPropertyNamesHelper() {
        if (propertyNamesHelper == null) {
            propertyNamesHelper = new PropertyNamesFilter(ctids, namesFilter);
        }
        return propertyNamesHelper;
    }

    public List<OptionFilter> getPropertyTypes() {
        return propertyTypes;
    }

    public FilterSummary getPropertyTypesHelper() {
        if (propertyTypesHelper == null) {
            propertyTypesHelper = new FilterSummary(propertyTypes);
        }
        return propertyTypesHelper;
    }

    public List<OptionFilter> getRangedReviews() {
        return rangedReviews;
    }

    /**
     * Stars and review scores use RangeFilterSummary, and they are the two option lists that apply
     * routes through applySelectionToRangedOptionFilterList rather than the plain option-list
     * routine.
     */
    public RangeFilterSummary getRangedReviewsHelper() {
        if (rangedReviewsHelper == null) {
            rangedReviewsHelper = new RangeFilterSummary(rangedReviews);
        }
        return rangedReviewsHelper;
    }

    public List<OptionFilter> getRangedStars() {
        return rangedStars;
    }

    public RangeFilterSummary getRangedStarsHelper() {
        if (rangedStarsHelper == null) {
            rangedStarsHelper = new RangeFilterSummary(rangedStars);
        }
        return rangedStarsHelper;
    }

    public List<OptionFilter> getSites() {
        return sites;
    }

    public FilterSummary getSitesHelper() {
        if (sitesHelper == null) {
            sitesHelper = new FilterSummary(sites);
        }
        return sitesHelper;
    }

    /**
     * Dispatches on the selection's filter name, and any name not listed returns false. Option
     * lists and price go to inherited checks that use both the action and the value, while names
     * use only the value. The four toggles ignore both and report only whether the toggle is on,
     * so those four fields must be non-null when their names arrive.
     */
    @Override
    protected final boolean isFilterSelectionSelected(FilterSelection filterSelection) {
        switch (filterSelection.getFilterName()) {
        case FILTER_NAME_AMBIANCE:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), ambience);
        case FILTER_NAME_AMENITY:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), amenities);
        case FILTER_NAME_CITY:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), cities);
        case FILTER_NAME_FREEBIES:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), freebies);
        case FILTER_NAME_LOCATION:
            return isHotelLocationFilterSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), filterSelection.getPoint(), location);
        case FILTER_NAME_NEIGHBORHOOD:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), neighborhoods);
        case FILTER_NAME_BOOKING_SITE:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), sites);
        case FILTER_NAME_NUMBER_OF_STARS:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), rangedStars);
        case FILTER_NAME_PRICE:
            return isRangeFilterSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), prices);
        case FILTER_NAME_PROPERTY_TYPE:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), propertyTypes);
        case FILTER_NAME_REVIEW_SCORE:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), rangedReviews);
        case FILTER_NAME_PROPERTY_NAME_OR_BRAND:
            return isNamesFilterSelectionSelected(filterSelection.getSelectedValue());
        case FILTER_NAME_GOOD_DEAL:
            return dealsOnly.isSelected();
        case FILTER_NAME_PROPERTY_IN_MAIN_CITY:
            return onlyHotelsInCity.isSelected();
        case FILTER_NAME_PROPERTY_WITHOUT_PHOTO:
            return noPhotos.isSelected();
        case FILTER_NAME_PROPERTY_WITHOUT_PRICE:
            return noPrice.isSelected();
        default:
            return false;
        }
    }

    /**
     * For FILTER_SELECTED, this is true only when the point has a name, the filter has a selected
     * location with the same name, and both coordinates match within coordinateDifferent's
     * tolerance. For range actions, the value is parsed as an integer and compared with the value
     * at the selected index. With values {1, 3, 5, 10} and selected maximum index 2, "5" gives 5
     * <= 5, which is true, and "4" gives false. A minimum change holds when
     * values[selectedMinimum] >= value. A null value, unparsable text, a null values array or any
     * other action gives false.
     */
    protected final boolean isHotelLocationFilterSelectionSelected(FilterAction action, String selectedValue, FilterSelectionPoint point, HotelLocationFilter locationFilter) {
        if (action == FilterAction.FILTER_SELECTED) {
            if (point != null && point.getName() != null && locationFilter.getSelectedLocation() != null) {
                if (!point.getName().equals(locationFilter.getSelectedLocation())) {
                    return false;
                }
                if (coordinateDifferent(point.getLatitude(), locationFilter.getSelectedLatitude())) {
                    return false;
                }
                if (coordinateDifferent(point.getLongitude(), locationFilter.getSelectedLongitude())) {
                    return false;
                }
                return true;
            }
            return false;
        } else if (action == FilterAction.MAXIMUM_CHANGED_IN_RANGE || action == FilterAction.MINIMUM_CHANGED_IN_RANGE) {
            if (selectedValue == null) {
                return false;
            }
            int value;
            try {
                value = Integer.parseInt(selectedValue);
            } catch (Exception e) {
                return false;
            }
            int[] rangeValues = locationFilter.getValues();
            if (rangeValues == null) { return false; }
            return action == FilterAction.MAXIMUM_CHANGED_IN_RANGE
                   ? rangeValues[locationFilter.getSelectedMaximum()] <= value
                   : rangeValues[locationFilter.getSelectedMinimum()] >= value;
        }
        return false;
    }

    /**
     * Applies each selection in list order to the filter its name selects, changing filters in
     * place, and skips names it does not know. invert and clearPriceRange are forwarded to each
     * routine. resetPrices and resetLocation are passed as true only for the first price or
     * location selection in the batch and false afterwards. For location, this means the first
     * selection starts from a reset filter and later ones in the same call, such as a minimum and
     * then a maximum change, build on it.
     */
    public void apply(List<FilterSelection> selections, boolean invert, boolean clearPriceRange, String fromName) {
        boolean resetPrices = true;
        boolean resetLocation = true;
        for (FilterSelection selection : selections) {
            switch (selection.getFilterName()) {
            case FILTER_NAME_AMBIANCE:
                applySelectionToOptionFilterList(selection, invert, clearPriceRange, ambience);
                break;
            case FILTER_NAME_AMENITY:
                applySelectionToOptionFilterList(selection, invert, clearPriceRange, amenities);
                break;
            case FILTER_NAME_CITY:
                applySelectionToOptionFilterList(selection, invert, clearPriceRange, cities);
                break;
            case FILTER_NAME_FREEBIES:
                applySelectionToOptionFilterList(selection, invert, clearPriceRange, freebies);
                break;
            case FILTER_NAME_LOCATION:
                // Location receives clearPriceRange || invert as its clearPriceRange argument, so
                // an inverted location selection only resets the filter and applies nothing
                // further.
                applySelectionToHotelLocationFilter(selection, invert, clearPriceRange || invert, location, resetLocation);
                resetLocation = false;
                break;
            case FILTER_NAME_NEIGHBORHOOD:
                applySelectionToOptionFilterList(selection, invert, clearPriceRange, neighborhoods);
                break;
            case FILTER_NAME_BOOKING_SITE:
                applySelectionToOptionFilterList(selection, invert, clearPriceRange, sites);
                break;
            case FILTER_NAME_NUMBER_OF_STARS:
                applySelectionToRangedOptionFilterList(selection, invert, clearPriceRange, rangedStars);
                break;
            case FILTER_NAME_PRICE:
                applySelectionToRangeFilter(selection, invert, clearPriceRange, prices, resetPrices);
                resetPrices = false;
                break;
            case FILTER_NAME_PROPERTY_TYPE:
                applySelectionToOptionFilterList(selection, invert, clearPriceRange, propertyTypes);
                break;
            case FILTER_NAME_REVIEW_SCORE:
                applySelectionToRangedOptionFilterList(selection, invert, clearPriceRange, rangedReviews);
                break;
            case FILTER_NAME_PROPERTY_NAME_OR_BRAND:
                // Names selections ignore clearPriceRange; fromName becomes the display name of
                // any entry added.
                applySelectionToNamesFilterList(selection, invert, fromName);
                break;
            case FILTER_NAME_GOOD_DEAL:
                applySelectionToCategoryFilter(invert, clearPriceRange, dealsOnly);
                break;
            case FILTER_NAME_PROPERTY_IN_MAIN_CITY:
                applySelectionToCategoryFilter(invert, clearPriceRange, onlyHotelsInCity);
                break;
            case FILTER_NAME_PROPERTY_WITHOUT_PHOTO:
                applySelectionToCategoryFilter(invert, clearPriceRange, noPhotos);
                break;
            case FILTER_NAME_PROPERTY_WITHOUT_PRICE:
                applySelectionToCategoryFilter(invert, clearPriceRange, noPrice);
                break;
            }
        }
    }

    /**
     * Compares old with this instance to produce analytics events, then wraps each event in a
     * FilterSelection tagged with searchId and the source. Events come in a fixed order: the four
     * toggles, then price, location and names, then the nine option lists. old must not be null,
     * because its fields are read directly.
     */
    public List<FilterSelection> generateFilterSelectionsFrom(HotelFilterData old, String searchId, FilterSource filterSelectionSource) {
        List<FilterSelectionEvent> events = new ArrayList<>();
        // The toggle generators may return null when there is nothing to report, so only non-null
        // events are kept.
        FilterSelectionEvent newWithoutPriceEvent = CategoryFilter.generateFilterSelections(FILTER_NAME_PROPERTY_WITHOUT_PRICE, null, old.noPrice, noPrice);
        if (newWithoutPriceEvent != null) {
            events.add(newWithoutPriceEvent);
        }
        FilterSelectionEvent newDealsOnlyEvent = CategoryFilter.generateFilterSelections(FILTER_NAME_GOOD_DEAL, null, old.dealsOnly, dealsOnly);
        if (newDealsOnlyEvent != null) {
            events.add(newDealsOnlyEvent);
        }
        FilterSelectionEvent newWithoutPhotosEvent = CategoryFilter.generateFilterSelections(FILTER_NAME_PROPERTY_WITHOUT_PHOTO, null, old.noPhotos, noPhotos);
        if (newWithoutPhotosEvent != null) {
            events.add(newWithoutPhotosEvent);
        }
        FilterSelectionEvent newMainCityEvent = CategoryFilter.generateFilterSelections(FILTER_NAME_PROPERTY_IN_MAIN_CITY, null, old.onlyHotelsInCity, onlyHotelsInCity);
        if (newMainCityEvent != null) {
            events.add(newMainCityEvent);
        }
        events.addAll(RangeFilter.generateFilterSelections(FILTER_NAME_PRICE, null, old.prices, prices));
        events.addAll(HotelLocationFilter.generateFilterSelections(FILTER_NAME_LOCATION, old.location, location));
        // Names are compared only when both instances have ctids, the same guard that
        // isStateChangedFrom uses, so instances lacking ctids never report name changes.
        if (ctids != null && old.ctids != null) {
            events.addAll(NamesFilter.generateFilterSelections(FILTER_NAME_PROPERTY_NAME_OR_BRAND, old.namesFilter, namesFilter));
        }
        events.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_NUMBER_OF_STARS, null, old.rangedStars, rangedStars));
        events.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_AMENITY, null, old.amenities, amenities));
        events.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_REVIEW_SCORE, null, old.rangedReviews, rangedReviews));
        events.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_AMBIANCE, null, old.ambience, ambience));
        events.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_PROPERTY_TYPE, null, old.propertyTypes, propertyTypes));
        events.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_BOOKING_SITE, null, old.sites, sites));
        events.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_FREEBIES, null, old.freebies, freebies));
        events.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_NEIGHBORHOOD, null, old.neighborhoods, neighborhoods));
        events.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_CITY, null, old.cities, cities));

        // Presized to the event count, since exactly one FilterSelection is built per event.
        List<FilterSelection> result = new ArrayList<>(events.size());
        for (FilterSelectionEvent event : events) {
            result.add(new FilterSelection(searchId, filterSelectionSource, event));
        }
        return result;
    }

    /**
     * Checks the same filter groups as generateFilterSelectionsFrom and returns true at the first
     * one that differs; a null argument counts as no change.
     */
    public boolean isStateChangedFrom(HotelFilterData from) {
        if (from == null) {
            return false;
        }
        if (RangeFilter.isChanged(prices, from.prices)) {
            return true;
        }
        if (CategoryFilter.isChanged(noPrice, from.noPrice)) {
            return true;
        }
        if (CategoryFilter.isChanged(dealsOnly, from.dealsOnly)) {
            return true;
        }
        if (CategoryFilter.isChanged(noPhotos, from.noPhotos)) {
            return true;
        }
        if (CategoryFilter.isChanged(onlyHotelsInCity, from.onlyHotelsInCity)) {
            return true;
        }
        if (HotelLocationFilter.isChanged(location, from.location)) {
            return true;
        }
        if (ctids != null && from.ctids != null && NamesFilter.isChanged(namesFilter, from.namesFilter)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(rangedStars, from.rangedStars)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(amenities, from.amenities)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(rangedReviews, from.rangedReviews)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(ambience, from.ambience)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(propertyTypes, from.propertyTypes)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(sites, from.sites)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(freebies, from.freebies)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(neighborhoods, from.neighborhoods)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(cities, from.cities)) {
            return true;
        }
        return false;
    }

    /**
     * Merges each filter group from another instance into this one in place through the per-type
     * merge helpers, so from must not be null. All fifteen helper caches are dropped afterwards,
     * so later getter calls wrap the merged values instead of returning stale summaries.
     */
    public void mergeFrom(HotelFilterData from) {
        OptionFilter.mergeListsWhereValuesMatch(rangedStars, from.rangedStars);
        OptionFilter.mergeListsWhereValuesMatch(rangedReviews, from.rangedReviews);
        RangeFilter.merge(prices, from.prices);
        OptionFilter.mergeListsWhereValuesMatch(amenities, from.amenities);
        OptionFilter.mergeListsWhereValuesMatch(ambience, from.ambience);
        OptionFilter.mergeListsWhereValuesMatch(propertyTypes, from.propertyTypes);
        OptionFilter.mergeListsWhereValuesMatch(sites, from.sites);
        OptionFilter.mergeListsWhereValuesMatch(freebies, from.freebies);
        CategoryFilter.merge(noPrice, from.noPrice);
        CategoryFilter.merge(dealsOnly, from.dealsOnly);
        CategoryFilter.merge(noPhotos, from.noPhotos);
        OptionFilter.mergeListsWhereValuesMatch(neighborhoods, from.neighborhoods);
        // The names merge runs on the NamesFilter object itself rather than through a static
        // helper, so this.namesFilter must be non-null; both Java constructors build it.
        namesFilter.mergeFrom(from.namesFilter);
        CategoryFilter.merge(onlyHotelsInCity, from.onlyHotelsInCity);
        HotelLocationFilter.merge(location, from.location);
        OptionFilter.mergeListsWhereValuesMatch(cities, from.cities);
        this.rangedStarsHelper = null;
        this.pricesHelper = null;
        this.amenitiesHelper = null;
        this.rangedReviewsHelper = null;
        this.ambienceHelper = null;
        this.propertyTypesHelper = null;
        this.sitesHelper = null;
        this.freebiesHelper = null;
        this.neighborhoodsHelper = null;
        this.citiesHelper = null;
        this.locationHelper = null;
        this.moreOptionsHelper = null;
        this.namesHelper = null;
        this.propertyNamesHelper = null;
        this.hotelChainsHelper = null;
    }

    /**
     * Treats null and 0.0 alike as no coordinate. Two absent values match, an absent and a present
     * value differ, and two present values differ only when they are more than 0.0005 apart. For
     * example, null against 0.0 gives false, null against 12.5 gives true, and 48.8566 against
     * 48.8569 differ by 0.0003 and give false.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    private boolean coordinateDifferent(Double a, Double b) {
        if (a == null || a == 0.0) {
            return b != null && b != 0.0;
        }
        if (b == null || b == 0.0) {
            return true;
        }
        return Math.abs(a - b) > 0.0005;
    }

    /**
     * Filter selections require a specific "packed" representation of values.
     * <p/>
     * For Names filters, the packed representation looks like:
     * <code>{prefix}-{identifier}</code>
     * <p/>
     * {@link com.pelratra.android.smarty.model.SmartyResultDeserializer.LocationType} provides
     * API prefixes that we can use to identify what type of entity we're selecting.
     *
     * @param fromName the name given to the NameFilter that is added or removed
     */
    private void applySelectionToNamesFilterList(FilterSelection selection, boolean invert, String fromName) {
        // A null selected value leaves the names filter untouched.
        String identifier = selection.getSelectedValue();
        if (identifier != null) {
            // The entity type defaults to HOTEL and is changed by prefix. The group prefix is
            // tested first, so a value that starts with both prefixes is classed as BRAND_GROUP.
            // The full identifier, prefix included, is stored in the NameFilter.
            NameFilter.EntityType entityType = NameFilter.EntityType.HOTEL;

            String hotelBrandGroupPrefix = SmartyResultDeserializer.LocationType.HOTEL_BRAND_GROUP.getLocationTypeApiKey() + "-";
            String hotelBrandPrefix = SmartyResultDeserializer.LocationType.HOTEL_BRAND.getLocationTypeApiKey() + "-";

            if (selection.getSelectedValue() != null && selection.getSelectedValue().startsWith(hotelBrandGroupPrefix)) {
                entityType = NameFilter.EntityType.BRAND_GROUP;
            } else if (selection.getSelectedValue() != null && selection.getSelectedValue().startsWith(hotelBrandPrefix)) {
                entityType = NameFilter.EntityType.BRAND;
            }

            NameFilter nameFilter = new NameFilter(fromName, identifier, entityType);

            // Inverting removes the matching entry, and adding skips an entry that is already
            // present by NameFilter equality, so repeated selections of the same value do not
            // create duplicates.
            if (invert) {
                namesFilter.removeName(nameFilter);
            } else if (!namesFilter.getNames().contains(nameFilter)) {
                namesFilter.addName(nameFilter);
            }
        }
    }

    /**
     * Uses the same prefix classification as applySelectionToNamesFilterList, so the probe gets
     * the entity type that an entry added for this value would have.
     */
    private boolean isNamesFilterSelectionSelected(String selectedValue) {
        if (selectedValue == null) {
            return false;
        }

        NameFilter.EntityType entityType = NameFilter.EntityType.HOTEL;

        String hotelBrandGroupPrefix = SmartyResultDeserializer.LocationType.HOTEL_BRAND_GROUP.getLocationTypeApiKey() + "-";
        String hotelBrandPrefix = SmartyResultDeserializer.LocationType.HOTEL_BRAND.getLocationTypeApiKey() + "-";

        if (selectedValue.startsWith(hotelBrandGroupPrefix)) {
            entityType = NameFilter.EntityType.BRAND_GROUP;
        } else if (selectedValue.startsWith(hotelBrandPrefix)) {
            entityType = NameFilter.EntityType.BRAND;
        }

        // The probe holds the full selected value as its identifier, exactly as an added entry
        // would.
        NameFilter nameFilter = new NameFilter("", selectedValue, entityType);
        // Checks the names held by namesFilter.
        return namesFilter.getNames().contains(nameFilter);
    }

    /**
     * When clearPriceRange is true the filter is only reset. When only resetPriceRange is true,
     * the filter is reset and the selection is then applied on top; when both are false, the
     * selection is applied to the current state.
     */
    private void applySelectionToHotelLocationFilter(FilterSelection selection, boolean invert, boolean clearPriceRange, HotelLocationFilter filter, boolean resetPriceRange) {
        if (clearPriceRange || resetPriceRange) {
            filter.reset();
        }
        if (!clearPriceRange) {
            FilterAction action = selection.getAction();
            if (action == FilterAction.FILTER_SELECTED) {
                // With a FILTER_SELECTED action and invert true, this resets the filter and stops
                // there.
                if (invert) {
                    filter.reset();
                    return;
                }
                FilterSelectionPoint point = selection.getPoint();
                // A FILTER_SELECTED action without a point leaves the filter as it was after any
                // reset above.
                if (point != null) {
                    filter.setSelectedLocation(point.getName(), point.getLatitude(), point.getLongitude());
                }
            } else if (action == FilterAction.MAXIMUM_CHANGED_IN_RANGE || action == FilterAction.MINIMUM_CHANGED_IN_RANGE) {
                // Range actions read the selected value as an integer level to match against
                // getValues(). Unparsable text, a null value included, returns with no change
                // beyond the earlier reset.
                int[] availableValues = filter.getValues();
                int level;
                try {
                    level = Integer.parseInt(selection.getSelectedValue());
                } catch (Exception e) {
                    return;
                }
                if (resetPriceRange) {
                    filter.setSelectedMinimum(filter.getDefaultMinimum());
                    filter.setSelectedMaximum(filter.getDefaultMaximum());
                }
                if (action == FilterAction.MAXIMUM_CHANGED_IN_RANGE) {
                    if (invert) {
                        filter.setSelectedMaximum(filter.getDefaultMaximum());
                    } else {
                        // Scans down for the highest index whose value is below level and selects
                        // the next index up, so the maximum snaps up to the first value at or
                        // above level. With values {1, 3, 5, 10}, level 4 stops at index 1 (3 < 4)
                        // and selects index 2 (value 5). Level 20 stops at the last index, which
                        // is kept as it is. Level 1 or lower finds nothing and leaves the maximum
                        // unchanged.
                        for (int i = availableValues.length - 1; i >= 0; i--) {
                            if (availableValues[i] < level) {
                                filter.setSelectedMaximum(i != availableValues.length - 1 ? i + 1 : i);
                                break;
                            }
                        }
                    }
                } else {
                    if (invert) {
                        filter.setSelectedMinimum(filter.getDefaultMinimum());
                    } else {
                        // Scans up for the first value above level and selects the index before
                        // it, so the minimum snaps down to the last value at or below level. With
                        // values {1, 3, 5, 10}, level 4 stops at index 2 (5 > 4) and selects index
                        // 1 (value 3). Level 0 stops at index 0, which is kept. Level 10 or higher
                        // finds nothing and leaves the minimum unchanged.
                        for (int i = 0; i < availableValues.length; i++) {
                            if (availableValues[i] > level) {
                                filter.setSelectedMinimum(i != 0 ? i - 1 : i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    // reset

    @Override
    public void reset() {
        // Clears every filter group through its own reset method, and each of those also drops its
        // helper cache, so getters rebuild from the cleared state afterwards.
        resetStars();
        resetPrices();
        resetAmenities();
        resetReviews();
        resetAmbience();
        resetPropertyTypes();
        resetSites();
        resetFreebies();
        resetOther();
        resetNeighborhoods();
        resetNames();
        resetLocation();
        resetCities();
        resetPropertyNames();
        resetHotelChains();
    }

    public void resetAmbience() {
        OptionFilter.resetAll(ambience);
        ambienceHelper = null;
    }

    public void resetAmenities() {
        OptionFilter.resetAll(amenities);
        amenitiesHelper = null;
    }

    public void resetCities() {
        OptionFilter.resetAll(cities);
        citiesHelper = null;
    }

    public void resetFreebies() {
        OptionFilter.resetAll(freebies);
        freebiesHelper = null;
    }

    /**
     * The hotel-chain and property-name resets run static helpers over the shared namesFilter,
     * while resetNames resets it as a whole; each of these clears only its own cache.
     */
    public void resetHotelChains() {
        HotelChainFilter.resetHotelChains(namesFilter);
        hotelChainsHelper = null;
    }

    /**
     * Location state spans two fields, so the main-city toggle and the distance filter are both
     * reset, the latter through RangeFilter.reset.
     */
    public void resetLocation() {
        CategoryFilter.reset(onlyHotelsInCity);
        RangeFilter.reset(location);
        locationHelper = null;
    }

    public void resetNames() {
        namesFilter.reset();
        namesHelper = null;
    }

    public void resetNeighborhoods() {
        OptionFilter.resetAll(neighborhoods);
        neighborhoodsHelper = null;
    }

    /**
     * Resets exactly the three toggles that getMoreOptionsHelper groups, then drops that helper.
     */
    public void resetOther() {
        CategoryFilter.reset(noPrice);
        CategoryFilter.reset(dealsOnly);
        CategoryFilter.reset(noPhotos);
        moreOptionsHelper = null;
    }

    public void resetPrices() {
        RangeFilter.reset(prices);
        pricesHelper = null;
    }

    public void resetPropertyNames() {
        PropertyNamesFilter.resetPropertyNames(namesFilter);
        propertyNamesHelper = null;
    }

    public void resetPropertyTypes() {
        OptionFilter.resetAll(propertyTypes);
        propertyTypesHelper = null;
    }

    public void resetReviews() {
        OptionFilter.resetAll(rangedReviews);
        rangedReviewsHelper = null;
    }

    public void resetSites() {
        OptionFilter.resetAll(sites);
        sitesHelper = null;
    }

    public void resetStars() {
        OptionFilter.resetAll(rangedStars);
        rangedStarsHelper = null;
    }

    // parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in exactly the order the Parcel constructor reads. names goes out as a list, with
        // namesFilter written separately near the end, and flags is forwarded to each nested
        // parcelable write.
        dest.writeTypedList(rangedStars);
        ParcelUtils.writeParcelable(dest, prices, flags);
        dest.writeTypedList(amenities);
        dest.writeTypedList(rangedReviews);
        dest.writeTypedList(ambience);
        dest.writeTypedList(propertyTypes);
        dest.writeTypedList(sites);
        dest.writeTypedList(freebies);
        ParcelUtils.writeParcelable(dest, noPrice, flags);
        ParcelUtils.writeParcelable(dest, dealsOnly, flags);
        ParcelUtils.writeParcelable(dest, noPhotos, flags);
        dest.writeTypedList(neighborhoods);
        dest.writeStringList(ctids);
        dest.writeTypedList(names);
        ParcelUtils.writeParcelable(dest, onlyHotelsInCity, flags);
        ParcelUtils.writeParcelable(dest, location, flags);
        dest.writeTypedList(cities);
        ParcelUtils.writeParcelable(dest, namesFilter, flags);
        // lastChangeSource goes last, matching the final read in the Parcel constructor; the
        // helper caches are never written.
        ParcelUtils.writeEnum(dest, lastChangeSource);
    }
}

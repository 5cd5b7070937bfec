/*
 * Compares hotel filter data from before and after an edit and sends one analytics event for each
 * changed filter group, all under the hotel filters category. trackHotelsFilterChanges is the
 * listener entry point. It runs five comparison passes on the IO scheduler, so the call returns
 * before any event is sent, and both HotelFilterData objects are read on that other thread. If
 * either object changes after the call, the comparison may see the new values. Each event goes
 * through trackHotelsEvent, which also logs it. Many filters share the generic action and differ
 * only by label.
 */
package com.pelratra.android.tracking.elvavo

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.filters.model.StreamingFilterData
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import io.reactivex.rxjava3.core.Completable
import schedulers.SchedulersProvider
import tracking.TrackingManager

/**
 * Responsible for GA tracking of hotel search filter events.
 */
class HotelFiltersTracker(
    private val schedulersProvider: SchedulersProvider,
    private val trackingManager: TrackingManager,
) : HotelFilterChangeListener {

    companion object {
        /**
         * Used only as the tag for the log line written next to each event.
         */
        private const val TAG_ANALYTICS = "analytics"

        private const val EVENT_CATEGORY_HOTELS = "filters-hotels"
        private const val ACTION_FILTER_CHANGE_GENERIC = "filter-changed"
        private const val ACTION_FILTER_CHANGE_STARS = "stars-filter-changed"
        private const val ACTION_FILTER_CHANGE_REVIEWS = "reviews-filter-changed"
        private const val ACTION_FILTER_CHANGE_PRICE = "price-filter-changed"
        /**
         * The three "more-" actions carry an enabled or disabled label that describes the filter's
         * new state.
         */
        private const val ACTION_FILTER_CHANGE_NO_PRICE = "more-noprice"
        private const val ACTION_FILTER_CHANGE_DEALS_ONLY = "more-dealsonly"
        private const val ACTION_FILTER_CHANGE_NO_PHOTOS = "more-nophotos"
        private const val LABEL_CATEGORY_FILTER_ENABLED = "enabled"
        private const val LABEL_CATEGORY_FILTER_DISABLED = "disabled"

        /**
         * These labels go with the generic filter-changed action to name the filter group that
         * changed.
         */
        private const val LABEL_LOCATION_FILTER = "Location"
        private const val LABEL_OPTION_FILTER_AMENITY = "Amenities"
        private const val LABEL_OPTION_FILTER_CITY = "City"
        private const val LABEL_NAMES_FILTER = "Hotel Name"
        private const val LABEL_OPTION_FILTER_PROPERTY_TYPE = "Property Type"
        private const val LABEL_OPTION_FILTER_BOOKING_SITE = "Sites"
        private const val LABEL_OPTION_FILTER_NEIGHBORHOOD = "Neighborhood"
        private const val LABEL_OPTION_FILTER_AMBIANCE = "Ambience"
        private const val LABEL_OPTION_FILTER_FREEBIES = "Freebies"
    }

    /**
     * Reads the selection state of the filter passed in, which callers take from the current data,
     * so the label shows the state after the change.
     */
    private fun enabledLabel(categoryFilter: CategoryFilter): String {
        return if (categoryFilter.isSelected) {
            LABEL_CATEGORY_FILTER_ENABLED
        } else {
            LABEL_CATEGORY_FILTER_DISABLED
        }
    }

    /**
     * Stars, reviews and price each have their own action and a null label. Note the argument
     * order: isOptionFilterCollectionChanged takes the current data first, while
     * RangeFilter.isChanged takes the initial data first.
     */
    private fun trackExposedFilterChanges(initialFilterData: HotelFilterData, currentFilterData: HotelFilterData) {
        if (StreamingFilterData.isOptionFilterCollectionChanged(currentFilterData.rangedStars, initialFilterData.rangedStars)) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_STARS, null)
        }

        if (StreamingFilterData.isOptionFilterCollectionChanged(currentFilterData.rangedReviews, initialFilterData.rangedReviews)) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_REVIEWS, null)
        }

        if (RangeFilter.isChanged(initialFilterData.prices, currentFilterData.prices)) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_PRICE, null)
        }
    }

    /**
     * Sends the event, then logs the same category, action and label at info level. A null label
     * appears as "null" in the log text.
     */
    private fun trackHotelsEvent(action: String, label: String?) {
        trackingManager.trackGAEvent(EVENT_CATEGORY_HOTELS, action, label)
        Logger.info(
            TAG_ANALYTICS, "category: $EVENT_CATEGORY_HOTELS | action: $action | label: $label",
            null
        )
    }

    /**
     * The city-only toggle and the location filter report under one Location label. Because ||
     * stops at the first true result, changing both still sends a single event.
     */
    private fun trackLocationFilterChanges(initialFilterData: HotelFilterData, currentFilterData: HotelFilterData) {
        if (CategoryFilter.isChanged(
                initialFilterData.onlyHotelsInCity,
                currentFilterData.onlyHotelsInCity
            ) || HotelLocationFilter.isChanged(initialFilterData.location, currentFilterData.location)
        ) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_GENERIC, LABEL_LOCATION_FILTER)
        }
    }

    /**
     * Names are compared only when both data sets have ctids; if either is null, nothing is sent
     * even if the names differ. Copying the names into sets ignores order and duplicates, so [A,
     * B] against [B, A] sends no event. Equality is decided by NameFilter's own equals.
     */
    private fun trackNamesFilterChanges(initialFilterData: HotelFilterData, currentFilterData: HotelFilterData) {
        if ((currentFilterData.ctids != null) && (initialFilterData.ctids != null)) {
            val currentNameFilters: MutableSet<NameFilter> = HashSet(currentFilterData.names.names)
            val initialNameFilters: MutableSet<NameFilter> = HashSet(initialFilterData.names.names)
            if (currentNameFilters != initialNameFilters) {
                trackHotelsEvent(ACTION_FILTER_CHANGE_GENERIC, LABEL_NAMES_FILTER)
            }
        }
    }

    /**
     * Each changed group sends its own event. For example, changing both amenities and sites sends
     * two events, labelled "Amenities" and "Sites".
     */
    private fun trackOptionFiltersChanges(initialFilterData: HotelFilterData, currentFilterData: HotelFilterData) {
        if (StreamingFilterData.isOptionFilterCollectionChanged(currentFilterData.amenities, initialFilterData.amenities)) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_GENERIC, LABEL_OPTION_FILTER_AMENITY)
        }
        if (StreamingFilterData.isOptionFilterCollectionChanged(currentFilterData.freebies, initialFilterData.freebies)) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_GENERIC, LABEL_OPTION_FILTER_FREEBIES)
        }
        if (StreamingFilterData.isOptionFilterCollectionChanged(currentFilterData.ambience, initialFilterData.ambience)) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_GENERIC, LABEL_OPTION_FILTER_AMBIANCE)
        }
        if (StreamingFilterData.isOptionFilterCollectionChanged(currentFilterData.propertyTypes, initialFilterData.propertyTypes)) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_GENERIC, LABEL_OPTION_FILTER_PROPERTY_TYPE)
        }
        if (StreamingFilterData.isOptionFilterCollectionChanged(currentFilterData.sites, initialFilterData.sites)) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_GENERIC, LABEL_OPTION_FILTER_BOOKING_SITE)
        }
        if (StreamingFilterData.isOptionFilterCollectionChanged(currentFilterData.neighborhoods, initialFilterData.neighborhoods)) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_GENERIC, LABEL_OPTION_FILTER_NEIGHBORHOOD)
        }
        if (StreamingFilterData.isOptionFilterCollectionChanged(currentFilterData.cities, initialFilterData.cities)) {
            trackHotelsEvent(ACTION_FILTER_CHANGE_GENERIC, LABEL_OPTION_FILTER_CITY)
        }
    }

    /**
     * The label comes from the current filter; when that filter is null, the label is null.
     */
    private fun trackOtherFilterChanges(initialFilterData: HotelFilterData, currentFilterData: HotelFilterData) {
        if (CategoryFilter.isChanged(initialFilterData.noPrice, currentFilterData.noPrice)) {
            trackHotelsEvent(
                ACTION_FILTER_CHANGE_NO_PRICE,
                currentFilterData.noPrice?.let { enabledLabel(it) })
        }
        if (CategoryFilter.isChanged(initialFilterData.dealsOnly, currentFilterData.dealsOnly)) {
            trackHotelsEvent(
                ACTION_FILTER_CHANGE_DEALS_ONLY,
                currentFilterData.dealsOnly?.let { enabledLabel(it) })
        }
        if (CategoryFilter.isChanged(initialFilterData.noPhotos, currentFilterData.noPhotos)) {
            trackHotelsEvent(
                ACTION_FILTER_CHANGE_NO_PHOTOS,
                currentFilterData.noPhotos?.let { enabledLabel(it) })
        }
    }

    // region Listener Events

    override fun trackHotelsFilterChanges(
        initialFilterData: HotelFilterData,
        currentFilterData: HotelFilterData,
    ) {
        // The passes run in the order written, so events go out as exposed, option, names, other
        // and then location. An exception in one pass skips the passes after it and goes to the
        // logging error handler. Success does nothing, and the returned subscription is not kept.
        Completable
            .fromAction {
                // Google Analytics
                trackExposedFilterChanges(initialFilterData, currentFilterData)
                trackOptionFiltersChanges(initialFilterData, currentFilterData)
                trackNamesFilterChanges(initialFilterData, currentFilterData)
                trackOtherFilterChanges(initialFilterData, currentFilterData)
                trackLocationFilterChanges(initialFilterData, currentFilterData)
            }
            .subscribeOn(schedulersProvider.io())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
    }

    // endregion
}

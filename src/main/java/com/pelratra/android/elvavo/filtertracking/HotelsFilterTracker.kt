/*
 * Turns the difference between two hotel filter states into a batch of filter tracking events and
 * hands them to the FilterTracking service under a search id. processHotelsFilterChange is the
 * only entry point: it runs a fixed sequence of per-filter diff helpers, and each returns zero,
 * one or several events that are appended in that order. The helpers fall into four patterns:
 * numeric min/max index sliders (price, location), on/off category toggles, option lists diffed by
 * their value string, and ranged star/review options that log only new selections. A null previous
 * state means every old filter counts as unset.
 */
package com.pelratra.android.elvavo.filtertracking

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import app.settings.ApplicationSettings
import explore.search.FilterTracking
import explore.search.FilterTracking.FilterAction
import explore.search.FilterTracking.HotelsFilterChange as FilterEvent
import explore.search.FilterTracking.FilterEventType
import explore.search.FilterTracking.PriceModeOption

class HotelsFilterTracker(
    private val tracker: FilterTracking,
    private val applicationSettings: ApplicationSettings
) : BaseFilterChangeTracker() {

    /**
     * Raw option values as they appear in the filter data, and the shorter labels written to
     * tracking. Star and review raw values share strings such as "4;", so which mapping function
     * is applied, not the raw value, decides whether "4;" is logged as a star or a review bucket.
     */
    companion object {
        private const val FILTER_VALUE_STARS_THREE = "3;"
        private const val FILTER_VALUE_STARS_FOUR = "4;"
        private const val FILTER_VALUE_STARS_FIVE = "5;"
        private const val FILTER_VALUE_STARS_TWO = "2;"
        private const val FILTER_VALUE_STARS_ANY = "0;"
        private const val FILTER_VALUE_REVIEWS_FOUR = "4;"
        private const val FILTER_VALUE_REVIEWS_SIX = "6;"
        private const val FILTER_VALUE_REVIEWS_EIGHT = "8;"
        private const val FILTER_VALUE_REVIEWS_ANY = "0;"
        private const val VALUE_PREFIX_HOTELS_AMBIANCE = "ha:"
        private const val VALUE_HOTELS_CITY_ONLY = "cityonly"
        private const val VALUE_HOTELS_NO_PRICE = "noprices"
        private const val VALUE_HOTELS_NO_PHOTO = "nophotos"
        private const val VALUE_HOTELS_DEALS_ONLY = "gooddeals"
        private const val VALUE_HOTELS_STARS_FOUR = "4+"
        private const val VALUE_HOTELS_STARS_THREE = "3+"
        private const val VALUE_HOTELS_STARS_TWO = "2+"
        private const val VALUE_HOTELS_STARS_ANY = "any"
        private const val VALUE_HOTELS_STARS_FIVE = "5"
        private const val VALUE_HOTELS_REVIEWS_FOUR = "4+"
        private const val VALUE_HOTELS_REVIEWS_SIX = "6+"
        private const val VALUE_HOTELS_REVIEWS_EIGHT = "8+"
        private const val VALUE_HOTELS_REVIEWS_ANY = "any"
        private const val VALUE_STAYS_APARTMENT_HOTEL = "apartmentHotel"
        private const val VALUE_STAYS_APARTMENT_HOTEL_LOG = "apthotel"

        /**
         * Maps a raw star option to its log label, for example "3;" to "3+", while the top bucket
         * "5;" becomes plain "5". Any value not listed, including null, maps to an empty string.
         */
        private val HOTELS_STARS_VALUE_MAPPING: Function1<String?, String> = { value ->
            when (value) {
                FILTER_VALUE_STARS_ANY -> VALUE_HOTELS_STARS_ANY
                FILTER_VALUE_STARS_FIVE -> VALUE_HOTELS_STARS_FIVE
                FILTER_VALUE_STARS_FOUR -> VALUE_HOTELS_STARS_FOUR
                FILTER_VALUE_STARS_THREE -> VALUE_HOTELS_STARS_THREE
                FILTER_VALUE_STARS_TWO -> VALUE_HOTELS_STARS_TWO
                else -> ""
            }
        }

        /**
         * Same idea for review scores: "8;" becomes "8+" and "0;" becomes "any". Unlisted values,
         * and null, map to an empty string.
         */
        private val HOTELS_REVIEWS_VALUE_MAPPING: Function1<String?, String> = { value ->
            when (value) {
                FILTER_VALUE_REVIEWS_ANY -> VALUE_HOTELS_REVIEWS_ANY
                FILTER_VALUE_REVIEWS_EIGHT -> VALUE_HOTELS_REVIEWS_EIGHT
                FILTER_VALUE_REVIEWS_SIX -> VALUE_HOTELS_REVIEWS_SIX
                FILTER_VALUE_REVIEWS_FOUR -> VALUE_HOTELS_REVIEWS_FOUR
                else -> ""
            }
        }
    }

    /**
     * Call once for each filter state transition. With previousState null, every selection in
     * newState is reported as a change against empty defaults.
     */
    fun processHotelsFilterChange(
        previousState: HotelFilterData?,
        newState: HotelFilterData,
        searchId: String
    ) {
        // The order of the calls below fixes the order of events in the tracked batch.
        val events = mutableListOf<FilterEvent>()

        processPriceChanges(previousState, newState)?.let(events::add)
        processFreebieChanges(previousState, newState).let(events::addAll)
        processOtherChanges(previousState, newState).let(events::addAll)
        // The city-only toggle is logged under the LOCATION type, next to the location slider
        // event that follows.
        processCategoryFilterChange(
            previousState?.onlyHotelsInCity,
            newState.onlyHotelsInCity,
            FilterEventType.LOCATION,
            VALUE_HOTELS_CITY_ONLY
        )?.let(events::add)
        processLocationChanges(previousState, newState)?.let(events::add)
        processNameChanges(previousState, newState).let(events::addAll)
        processStarChanges(previousState, newState).let(events::addAll)
        processReviewChanges(previousState, newState).let(events::addAll)
        processAmenityChanges(previousState, newState).let(events::addAll)
        processAmbianceChanges(previousState, newState).let(events::addAll)
        processPropertyTypeChanges(previousState, newState).let(events::addAll)
        processSiteChanges(previousState, newState).let(events::addAll)
        processNeighborhoodChanges(previousState, newState).let(events::addAll)
        processCityChanges(previousState, newState).let(events::addAll)

        // Nothing is sent when the two states match in every tracked filter.
        if (events.isNotEmpty()) {
            tracker.trackHotelsFilterChanges(searchId, events)
        }
    }

    /**
     * Compares the selected slider indices, with a missing old or new price range counting as
     * index 0. On a change it looks up the price values at the new indices. For example, values
     * [0, 50, 100, 200] with pmin 1 and pmax 3 give "50,200". An index outside the array yields
     * null, which is written into the string as the text null.
     */
    private fun processPriceChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): FilterEvent? {
        val fmin = oldFilter?.prices?.selectedMinimum ?: 0
        val fmax = oldFilter?.prices?.selectedMaximum ?: 0
        val pmin = newFilter.prices?.selectedMinimum ?: 0
        val pmax = newFilter.prices?.selectedMaximum ?: 0
        if (fmin != pmin || fmax != pmax) {
            // The price mode comes from the current app setting at tracking time, not from either
            // filter state. Any setting other than the two listed strings is reported as per
            // night.
            val priceMode = when (applicationSettings.selectedHotelsPriceOption) {
                "NIGHTLY_TAXES" -> PriceModeOption.PER_NIGHT_PLUS_TAXES.trackingKey
                "TOTAL_TAXES" -> PriceModeOption.TOTAL_PLUS_TAXES.trackingKey
                else -> PriceModeOption.PER_NIGHT.trackingKey
            }
            val values = newFilter.prices?.values?.toTypedArray().orEmpty()
            val priceMin = values.getOrNull(pmin)
            val priceMax = values.getOrNull(pmax)
            val formattedValue = "$priceMin,$priceMax"
            return FilterEvent(
                FilterEventType.PRICE,
                formattedValue,
                null,
                priceMode
            )
        }
        return null
    }

    /**
     * Reports only options that are selected in the new list and were unselected or absent in the
     * old one; deselecting an option emits nothing. Options are matched by value, and when values
     * repeat, associateBy keeps the last one. For example, old {"3;" off, "4;" on} and new {"3;"
     * on, "4;" off} give one event, mapped to "3+".
     */
    private fun processRangedChanges(
        oldCollection: List<OptionFilter>?,
        newCollection: List<OptionFilter>?,
        typeToLog: FilterEventType,
        valueMap: Function1<String?, String>
    ): List<FilterEvent> {
        val oldValues = (oldCollection.orEmpty()).associateBy { it.value }
        val newValues = (newCollection.orEmpty()).associateBy { it.value }
        if (newValues.isEmpty()) {
            return emptyList()
        }
        val changedValues = mutableListOf<OptionFilter>()
        newValues.forEach { (key, value) ->
            val appliedValue = oldValues[key]
            // An option missing from the old list has a null appliedValue, so it differs from true
            // and counts as newly selected.
            if (appliedValue?.isSelected != value.isSelected && value.isSelected) {
                changedValues.add(value)
            }
        }
        return changedValues.map {
            FilterEvent(typeToLog, valueMap(it.value))
        }
    }

    /**
     * Missing filters count as unselected, so a toggle that appears already selected logs SELECT,
     * and one that disappears while selected logs UNSELECT.
     */
    private fun processCategoryFilterChange(
        oldFilter: CategoryFilter?,
        newFilter: CategoryFilter?,
        type: FilterEventType,
        typeToLog: String
    ): FilterEvent? {
        val previouslyApplied = oldFilter?.isSelected ?: false
        val newlyApplied = newFilter?.isSelected ?: false

        if (previouslyApplied != newlyApplied) {
            val action = if (newlyApplied) FilterAction.SELECT else FilterAction.UNSELECT
            return FilterEvent(type, typeToLog, action)
        } else {
            return null
        }
    }

    private fun processFreebieChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        return processOptionListChanges(
            oldFilter?.freebies,
            newFilter.freebies,
            FilterEventType.FREEBIES
        )
    }

    /**
     * Diffs two option lists keyed by value, with a null value keyed as an empty string, so such
     * entries collapse into one. The inherited splitOptionFilterList fills the two working lists
     * from the old and new maps. filterMapping builds one event per entry and defaults to the raw
     * value with the action from toFilterAction; callers pass their own mapping when the logged
     * text or the extra fields differ.
     */
    private fun processOptionListChanges(
        oldFilters: List<OptionFilter>?,
        newFilters: List<OptionFilter>?,
        filterName: FilterEventType,
        filterMapping: Function1<OptionFilter, FilterEvent> = { FilterEvent(filterName, it.value.orEmpty(), toFilterAction(it)) }
    ): List<FilterEvent> {
        val oldValues = (oldFilters.orEmpty()).associateBy { it.value.orEmpty() }
        val newValues = (newFilters.orEmpty()).associateBy { it.value.orEmpty() }
        // An empty or missing new list ends the diff at once, even if the old list had entries.
        if (newValues.isEmpty()) {
            return emptyList()
        }
        val selectedValues = mutableListOf<OptionFilter>()
        val unselectedValues = mutableListOf<OptionFilter>()
        splitOptionFilterList(selectedValues, unselectedValues, oldValues, newValues)
        // Bulk changes collapse into a single "none" or "all" event
        return when {
            // Both collapse rules need more than one entry in unselectedValues. "all" also needs
            // every option in the new map to be in selectedValues. Otherwise each entry in
            // unselectedValues becomes its own event through filterMapping.
            selectedValues.isEmpty() && unselectedValues.size > 1 -> {
                listOf(FilterEvent(filterName, "none"))
            }
            selectedValues.size == newValues.size && unselectedValues.size > 1 -> {
                listOf(FilterEvent(filterName, "all"))
            }
            else -> {
                unselectedValues.map(filterMapping)
            }
        }
    }

    /**
     * Same option diff as the default, except that the value "apartmentHotel" is logged as
     * "apthotel".
     */
    private fun processPropertyTypeChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        return processOptionListChanges(
            oldFilter?.propertyTypes,
            newFilter.propertyTypes,
            FilterEventType.PROPERTY_TYPE,
            { FilterEvent(
                FilterEventType.PROPERTY_TYPE,
                if (it.value.orEmpty() == VALUE_STAYS_APARTMENT_HOTEL) VALUE_STAYS_APARTMENT_HOTEL_LOG else it.value.orEmpty(),
                toFilterAction(it)
            ) }
        )
    }

    /**
     * Star filters use the ranged diff, so only newly selected star buckets are logged.
     */
    private fun processStarChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        return processRangedChanges(
            oldFilter?.rangedStars,
            newFilter.rangedStars,
            FilterEventType.STARS,
            HOTELS_STARS_VALUE_MAPPING
        )
    }

    /**
     * Review filters use the ranged diff with the review label mapping.
     */
    private fun processReviewChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        return processRangedChanges(
            oldFilter?.rangedReviews,
            newFilter.rangedReviews,
            FilterEventType.REVIEWS,
            HOTELS_REVIEWS_VALUE_MAPPING
        )
    }

    /**
     * Amenities use the default option mapping, so each event carries the option's raw value.
     */
    private fun processAmenityChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        return processOptionListChanges(
            oldFilter?.amenities,
            newFilter.amenities,
            FilterEventType.AMENITIES
        )
    }

    /**
     * Logs ambiance options under STYLE and strips a leading "ha:" prefix, so "ha:romantic" is
     * logged as "romantic". Values without the prefix pass through unchanged.
     */
    private fun processAmbianceChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        return processOptionListChanges(
            oldFilter?.ambience,
            newFilter.ambience,
            FilterEventType.STYLE,
            { FilterEvent(
                FilterEventType.STYLE,
                if (it.value.orEmpty().startsWith(VALUE_PREFIX_HOTELS_AMBIANCE)) it.value?.substring(VALUE_PREFIX_HOTELS_AMBIANCE.length).orEmpty() else it.value.orEmpty(),
                toFilterAction(it)
            ) }
        )
    }

    /**
     * Works like the price slider, but a change of the selected location alone also triggers an
     * event. The new selected location travels in the event's fourth argument, where price events
     * carry the price mode.
     */
    private fun processLocationChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): FilterEvent? {
        val fmin = oldFilter?.location?.selectedMinimum ?: 0
        val fmax = oldFilter?.location?.selectedMaximum ?: 0
        val pmin = newFilter.location?.selectedMinimum ?: 0
        val pmax = newFilter.location?.selectedMaximum ?: 0
        val foldLoc = oldFilter?.location?.selectedLocation
        val pnewLoc = newFilter.location?.selectedLocation
        if (fmin != pmin || fmax != pmax || foldLoc != pnewLoc) {
            val locations = newFilter.location?.values?.toTypedArray().orEmpty()
            val locMin = locations.getOrNull(pmin)
            val locMax = locations.getOrNull(pmax)
            val formattedValue = "$locMin,$locMax"
            return FilterEvent(
                FilterEventType.LOCATION,
                formattedValue,
                null,
                pnewLoc
            )
        }
        return null
    }

    /**
     * Uses set differences on the name entries: entries only in the new list log SELECT, and
     * entries only in the old list log UNSELECT, with all SELECT events first. Matching depends on
     * the equality of the entries. Order within each group follows the list order, since
     * toMutableSet keeps insertion order.
     */
    private fun processNameChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        val oldValues = oldFilter?.names?.names ?: emptyList()
        val newValues = newFilter.names.names

        val added = newValues.toMutableSet()
        added.removeAll(oldValues)
        val removed = oldValues.toMutableSet()
        removed.removeAll(newValues)
        val events = mutableListOf<FilterEvent>()
        added.forEach {
            // Hotel entities are logged as HOTEL_NAME with their id in the fifth argument. Every
            // other type is logged as HOTEL_CHAIN with its id in the sixth.
            val isHotelEntity = it.type == NameFilter.EntityType.HOTEL
            val filterEventType = if (isHotelEntity) FilterEventType.HOTEL_NAME else FilterEventType.HOTEL_CHAIN
            events.add(
                FilterEvent(
                    filterEventType,
                    it.label,
                    FilterAction.SELECT,
                    null,
                    if (isHotelEntity) it.id else null,
                    if (!isHotelEntity) it.id else null
                )
            )
        }
        removed.forEach {
            val isHotelEntity = it.type == NameFilter.EntityType.HOTEL
            val filterEventType = if (isHotelEntity) FilterEventType.HOTEL_NAME else FilterEventType.HOTEL_CHAIN
            events.add(
                FilterEvent(
                    filterEventType,
                    it.label,
                    FilterAction.UNSELECT,
                    null,
                    if (isHotelEntity) it.id else null,
                    if (!isHotelEntity) it.id else null
                )
            )
        }
        return events
    }

    /**
     * Booking sites are logged under PROVIDER with their raw option values.
     */
    private fun processSiteChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        return processOptionListChanges(
            oldFilter?.sites,
            newFilter.sites,
            FilterEventType.PROVIDER
        )
    }

    /**
     * Neighborhoods log the human-readable label as the event value and pass the option's value
     * separately as nhid.
     */
    private fun processNeighborhoodChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        return processOptionListChanges(
            oldFilter?.neighborhoods,
            newFilter.neighborhoods,
            FilterEventType.NEIGHBORHOOD,
            { FilterEvent(
                FilterEventType.NEIGHBORHOOD,
                it.label.orEmpty(),
                toFilterAction(it),
                nhid = it.value
            ) }
        )
    }

    /**
     * Cities reuse the neighborhood shape: the label is the logged value and the option value goes
     * into nhid.
     */
    private fun processCityChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        return processOptionListChanges(
            oldFilter?.cities,
            newFilter.cities,
            FilterEventType.CITIES,
            { FilterEvent(
                FilterEventType.CITIES,
                it.label.orEmpty(),
                toFilterAction(it),
                nhid = it.value
            ) }
        )
    }

    /**
     * Groups three independent toggles under OTHER. Each one adds at most one SELECT or UNSELECT
     * event, in the order no price, no photos, deals only.
     */
    private fun processOtherChanges(oldFilter: HotelFilterData?, newFilter: HotelFilterData): List<FilterEvent> {
        val events = mutableListOf<FilterEvent>()
        processCategoryFilterChange(oldFilter?.noPrice, newFilter.noPrice, FilterEventType.OTHER, VALUE_HOTELS_NO_PRICE)?.let(events::add)
        processCategoryFilterChange(oldFilter?.noPhotos, newFilter.noPhotos, FilterEventType.OTHER, VALUE_HOTELS_NO_PHOTO)?.let(events::add)
        processCategoryFilterChange(oldFilter?.dealsOnly, newFilter.dealsOnly, FilterEventType.OTHER, VALUE_HOTELS_DEALS_ONLY)?.let(events::add)
        return events
    }
}

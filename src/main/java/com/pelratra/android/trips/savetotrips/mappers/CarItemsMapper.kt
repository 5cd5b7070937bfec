/*
 * Turns saved car rentals into grouped list items for the trip drawer and the cart. There are
 * three paths in: results of a live search kept only if their ids were saved, stored
 * CarRentalDetails grouped by identical places, times and zones, and cart cars wrapped one per
 * group. Each car becomes a CarResultItem. It is built from a TripState poll response when that
 * response is valid for the car's trip event id, and from the stored details otherwise.
 * TripGroupItemMapper wraps each group with title, dates, minimum price and actions.
 */
package com.pelratra.android.trips.savetotrips.mappers

import android.content.Context
import android.net.Uri
import app.ixmetra.card.CarResultItem
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.linking.CarSearchUriParser
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.model.car.CarPollResponse
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.Place
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo
import app.datetime.DateTimeUtils
import app.datetime.TimeFormatter
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import search.results2.PageSource
import app.settings.ApplicationSettings

/**
 * The constructor dependencies are only read, never reassigned, so one instance can map
 * repeatedly. The context is used both for item construction and for resolving the group title
 * string.
 */
class CarItemsMapper(
    private val applicationSettings: ApplicationSettings,
    private val context: Context,
    private val savedItemsGroupFactory: TripGroupItemMapper,
) : CarMapper {

    /**
     * Rebuilds the search behind a fresh poll response from its sharing path, so the item can
     * reopen that exact search.
     */
    private fun createCarSearchRequestFrom(sharingPath: String?): StreamingCarSearchRequest {
        // A null sharing path short-circuits both lets, so CarSearchUriParser receives a null Uri.
        // Otherwise the path is first turned into a full server URL and then parsed.
        val searchUrl = sharingPath?.let { applicationSettings.getServerUrl(it) }?.let { Uri.parse(it) }
        return CarSearchUriParser(searchUrl).buildRequest()
    }

    /**
     * This overload serves a live search. Saved ids are matched against that search's own results
     * instead of stored trip events.
     */
    override fun mapSavedDrawerItems(
        activeTripId: String,
        currencyCode: String,
        searchResultBundle: SearchInfo.CarSearchInfo?,
        savedResultIds: List<String>,
        interactionBundle: SavedItemActions.CarSavedItemActions
    ): List<AdapterItem> {
        // A missing search bundle yields an empty list. So does a search where none of the saved
        // ids matched, because the helper then returns null and the elvis turns it into emptyList.
        return searchResultBundle?.let { bundle ->
            mapSavedItemsToAnyItems(
                activeTripId,
                savedResultIds,
                bundle,
                currencyCode,
                interactionBundle
            )
        } ?: emptyList()
    }

    /**
     * This overload serves stored trip events. Cars sharing pickup and drop-off place, timestamp
     * and zone form one group, each rendered with fresh prices where priceUpdateState has them.
     */
    override fun mapSavedDrawerItems(
        activeTripId: String,
        savedCars: List<EventDetails>,
        priceUpdateState: TripState?,
        currencyCode: String,
        interactionBundle: SavedItemActions.CarSavedItemActions
    ): List<AdapterItem> {
        // Non-car events are dropped first. groupBy keeps groups in the order of each key's first
        // occurrence and keeps cars in their list order, so the drawer order follows savedCars.
        return savedCars.filterIsInstance<CarRentalDetails>()
            .groupBy { CarGroupParam(it) }
            .map { group ->
                val groupMinPrice = calculateMinPrice(group, priceUpdateState)
                // Only the final car of each group gets isLastItemInGroup true.
                val lastItemInGroupIndex = group.value.lastIndex

                // resultPosition inside uses indexOf on the unfiltered savedCars, giving the
                // position of the first equal element in the whole list rather than within the
                // group. A group counts as expired only when every car in it is expired.
                // Re-running a search uses the group's first car, and removing the group passes
                // every trip event id in it.
                savedItemsGroupFactory.create(
                    SavedGroupBundle(
                        savedItemType = SavedItemType.CAR,
                        items = group.value.mapIndexed { index, result ->
                            createSavedCarItem(
                                priceUpdateState,
                                CarSavedItemInfoBundle(
                                    result = result,
                                    activeTripId = activeTripId,
                                    currencyCode = currencyCode,
                                    isLastItemInGroup = index == lastItemInGroupIndex,
                                    resultPosition = savedCars.indexOf(result)
                                ),
                                interactionBundle
                            )
                        },
                        isExpired = group.value.all { it.isExpired },
                        groupTitle = group.key.getTitle(context),
                        startDate = group.key.pickupLocalDateTime,
                        endDate = group.key.dropOffLocalDateTime,
                        currencyCode = currencyCode,
                        minPrice = groupMinPrice,
                        runSearchForGroupAction = { groupContext ->
                            interactionBundle.runSearchForGroupAction(
                                groupContext,
                                createCarSearchRequestFrom(group.value.first())
                            )
                        },
                        removeGroupAction = {
                            interactionBundle.removeGroupAction(group.value.map { it.tripEventId })
                        }
                    )
                )
            }
    }

    /**
     * Rebuilds a car search from stored details alone, used when there is no sharing path to
     * parse.
     */
    private fun createCarSearchRequestFrom(carRentalDetails: CarRentalDetails): StreamingCarSearchRequest {
        val pickupPlace = carRentalDetails.pickupPlace
        val dropOffPlace = carRentalDetails.dropoffPlace
        val pickupCity = pickupPlace.city
        val dropoffCity = dropOffPlace.city
        val pickupCityId = pickupPlace.cityId
        val dropoffCityId = dropOffPlace.cityId
        // A missing city is only logged with the place's identifiers. Building continues with the
        // raw address as a fallback.
        if (pickupCity == null) {
            Logger.errorWithExtras(message = "Pickup city is null") {
                addExtra("pickup-city-id", pickupPlace.cityId)
                addExtra("pickup-city-code", pickupPlace.cityCode)
                addExtra("pickup-city", pickupPlace.city)
                addExtra("pickup-localized-city", pickupPlace.localizedCity)
            }
        }
        if (dropoffCity == null) {
            Logger.errorWithExtras(message = "Drop-off city is null") {
                addExtra("dropoff-city-id", dropOffPlace.cityId)
                addExtra("dropoff-city-code", dropOffPlace.cityCode)
                addExtra("dropoff-city", dropOffPlace.city)
                addExtra("dropoff-localized-city", dropOffPlace.localizedCity)
            }
        }
        // Display name and search form text come from the same value, the city if present and the
        // raw address otherwise. The city id is passed through even when it is null.
        val pickupLocation = CarSearchLocationParams.Builder()
            .setDisplayName(pickupCity ?: carRentalDetails.pickupPlace.rawAddress)
            .setSearchFormPrimary(pickupCity ?: carRentalDetails.pickupPlace.rawAddress)
            .setCityId(pickupCityId)
            .build()
        val dropoffLocation = CarSearchLocationParams.Builder()
            .setDisplayName(dropoffCity ?: carRentalDetails.dropoffPlace.rawAddress)
            .setSearchFormPrimary(dropoffCity ?: carRentalDetails.dropoffPlace.rawAddress)
            .setCityId(dropoffCityId)
            .build()


        // Both timestamps are parsed to local date-times and then split into separate date and
        // time arguments of the request.
        val pickupTime = DateTimeUtils.parseLocalDateTime(carRentalDetails.pickupTimestamp)
        val dropoffTime = DateTimeUtils.parseLocalDateTime(carRentalDetails.dropoffTimestamp)
        return StreamingCarSearchRequest(
            pickupLocation,
            pickupTime.toLocalDate(),
            pickupTime.toLocalTime(),
            dropoffLocation,
            dropoffTime.toLocalDate(),
            dropoffTime.toLocalTime(),
            null,
            PageSource.FRONT_DOOR
        )
    }

    // Lowest price in the group: the first non-opaque fresh result when a valid poll response exists, else the stored price.
    private fun calculateMinPrice(
        mapEntry: Map.Entry<CarGroupParam, List<CarRentalDetails>>,
        priceUpdateState: TripState?
    ): BigDecimal {
        // The fold starts from Int.MAX_VALUE (2147483647) as a sentinel. A group whose fresh
        // responses contain only opaque agencies therefore reports that value as its minimum.
        // Mixed groups compare fresh and stored prices together, for example fresh 120 and stored
        // 95 give 95.
        return mapEntry.value.fold(BigDecimal(Int.MAX_VALUE)) { acc, result ->
            if (priceUpdateState != null && priceUpdateState.isPollResponseValid(result.tripEventId)
            ) {
                // The cast assumes that a valid poll response for a car event is a
                // CarPollResponse. Any other type would throw ClassCastException here.
                val freshPriceCarResult =
                    priceUpdateState.pollResponseByTripEventId[result.tripEventId] as CarPollResponse
                acc.min(
                    freshPriceCarResult.rawResults.find { !it.agency.isOpaque }?.totalPrice
                        ?: BigDecimal(Int.MAX_VALUE)
                ) ?: BigDecimal(Int.MAX_VALUE)
            } else acc.min(result.totalPrice)
        }
    }

    /**
     * Picks the data source for one car item: the fresh poll response when TripState holds a valid
     * one for this event, else the stored rental details.
     */
    private fun createSavedCarItem(
        tripState: TripState?,
        infoBundle: CarSavedItemInfoBundle,
        interactionBundle: SavedItemActions.CarSavedItemActions
    ): CarResultItem {
        val result = infoBundle.result
        // A null tripState always takes the stored-details branch.
        return if (tripState != null && tripState.isPollResponseValid(result.tripEventId)
        ) {
            val freshPriceCarResult =
                tripState.pollResponseByTripEventId[result.tripEventId] as CarPollResponse
            // The item shows the first raw result. Unlike calculateMinPrice, this pick does not
            // skip opaque agencies.
            val firstResult = freshPriceCarResult.rawResults.first()
            // The currency falls back to the caller's code when the response has none. Approval
            // info still comes from the stored event, because the fresh result carries none here.
            CarResultItem(
                context = context,
                carResult = firstResult,
                searchId = freshPriceCarResult.searchId,
                logoPath = freshPriceCarResult.getAgencyLogo(firstResult),
                currencyCode = freshPriceCarResult.currencyCode ?: infoBundle.currencyCode,
                request = createCarSearchRequestFrom(freshPriceCarResult.sharingPath),
                tripId = infoBundle.activeTripId,
                isLastItemInGroup = infoBundle.isLastItemInGroup,
                resultPosition = infoBundle.resultPosition,
                approvalInfo = result.approvalInfo,
                onResultSaved = interactionBundle.onSavedBadgeClicked
            )
        } else CarResultItem(
            context = context,
            carRentalDetails = result,
            request = createCarSearchRequestFrom(result),
            tripId = infoBundle.activeTripId,
            isLastItemInGroup = infoBundle.isLastItemInGroup,
            resultPosition = infoBundle.resultPosition,
            onResultSaved = interactionBundle.onSavedBadgeClicked
        )
    }

    /**
     * Returns null rather than an empty list when nothing matched, and mapSavedDrawerItems relies
     * on this to return emptyList. At most one group is produced, titled with the pickup search
     * form text.
     */
    private fun mapSavedItemsToAnyItems(
        activeTripId: String,
        savedResultIds: List<String>,
        searchResultBundle: SearchInfo.CarSearchInfo,
        currencyCode: String,
        interactionBundle: SavedItemActions.CarSavedItemActions
    ): List<AdapterItem>? {
        val searchLocationInfo = searchResultBundle.request
        val searchState = searchResultBundle.searchState
        val departureAirport = searchLocationInfo.pickupLocation.searchFormPrimary
        val rawResultIds = searchState.rawResultIds
        val searchId = searchState.searchId
        val agencyLogos = searchState.pollResponseDetails?.agencyLogos ?: mapOf()
        // Order follows the search's raw results, not the saved list. For example, raw [a, b, c]
        // with saved [c, a] gives [a, c]. Ids appear once per occurrence in rawResultIds.
        val resultIds = rawResultIds.filter { id -> savedResultIds.any { it == id } }
        // Ids that the search state cannot resolve are dropped silently, so positions and
        // isLastItemInGroup count only the resolved results.
        val searchResults = resultIds.mapNotNull { searchState.findResultById(it) }
        // Logos are looked up by agency code and are null when the poll details or the code are
        // absent. Every item shares the same search request.
        val pollItems = searchResults.mapIndexed { index, result ->
            CarResultItem(
                context = context,
                carResult = result,
                searchId = searchId,
                logoPath = agencyLogos[result.agency.agencyCode],
                currencyCode = currencyCode,
                request = searchLocationInfo,
                tripId = activeTripId,
                isLastItemInGroup = index == searchResults.lastIndex,
                resultPosition = index,
                approvalInfo = null,
                onResultSaved = interactionBundle.onSavedBadgeClicked
            )
        }
        // Results without a total price are left out of the minimum. If none has a price, the
        // group minimum is zero rather than the sentinel used for stored trips.
        val priceRangeItems = searchResults.mapNotNull { it.totalPrice }
        val minPrice = priceRangeItems.minOfOrNull { it } ?: BigDecimal.ZERO

        return if (pollItems.isEmpty()) {
            null
        } else listOf(
            savedItemsGroupFactory.create(
                SavedGroupBundle(
                    savedItemType = SavedItemType.CAR,
                    items = pollItems,
                    groupTitle = departureAirport,
                    startDate = searchResultBundle.request.pickupDate,
                    endDate = searchResultBundle.request.dropoffDate,
                    currencyCode = currencyCode,
                    minPrice = minPrice
                )
            )
        )
    }

    /**
     * Each cart car becomes its own one-item group with no cheapest price set, so each car is the
     * last item of its group.
     */
    override fun mapCartItems(
        savedCars: List<CarRentalDetails>,
        cartContext: CartSavedItemContext
    ): List<AdapterItem> {
        // index from mapIndexed goes to the menu action, while resultPosition uses indexOf on the
        // same list.
        return savedCars.mapIndexed { index, result ->
            val carItemInteractionBundle =
                cartContext.interactionBundle.carItemInteractionBundle
            // CarGroupParam is built here only for its title and local dates. No grouping happens
            // on the cart path.
            val carGroupParam = CarGroupParam(result)
            savedItemsGroupFactory.create(
                SavedGroupBundle(
                    savedItemType = SavedItemType.CAR,
                    items = listOf(
                        createSavedCarItem(
                            tripState = cartContext.priceUpdateState,
                            infoBundle = CarSavedItemInfoBundle(
                                result = result,
                                activeTripId = cartContext.activeTripId,
                                currencyCode = cartContext.currencyCode,
                                isLastItemInGroup = true,
                                resultPosition = savedCars.indexOf(result)
                            ),
                            interactionBundle = carItemInteractionBundle
                        )
                    ),
                    isExpired = result.isExpired,
                    groupTitle = carGroupParam.getTitle(context),
                    startDate = carGroupParam.pickupLocalDateTime,
                    endDate = carGroupParam.dropOffLocalDateTime,
                    currencyCode = cartContext.currencyCode,
                    groupMenuRes = AppResources.MenuResources.shoppingcart_item_menu,
                    runSearchForGroupAction = { groupContext ->
                        carItemInteractionBundle.runSearchForGroupAction(
                            groupContext,
                            createCarSearchRequestFrom(result)
                        )
                    },
                    removeGroupAction = {
                        carItemInteractionBundle.removeGroupAction(listOf(result.tripEventId))
                    },
                    onMenuItemClickedAction = { _ ->
                        carItemInteractionBundle.onSavedBadgeClicked
                            .invoke(null, null, cartContext.activeTripId, result.tripEventId, index)
                        true
                    }
                )
            )
        }
    }

    /**
     * Grouping key whose data-class equality compares places, raw timestamps and zone ids. Two
     * cars group together only when all six properties are equal, so the same day at different
     * times gives separate groups.
     */
    private data class CarGroupParam(
        val pickupPlace: Place,
        val dropOffPlace: Place,
        val pickupTimestamp: Long,
        val pickupZoneId: String,
        val dropOffTimestamp: Long,
        val dropOffZoneId: String
    ) {
        constructor(carDetails: CarRentalDetails) : this(
            pickupPlace = carDetails.pickupPlace,
            dropOffPlace = carDetails.dropoffPlace,
            pickupTimestamp = carDetails.pickupTimestamp,
            pickupZoneId = carDetails.startTimeZoneId,
            dropOffTimestamp = carDetails.dropoffTimestamp,
            dropOffZoneId = carDetails.endTimeZoneId,
        )

        /**
         * When pickup and drop-off places are equal, the title is just the pickup city, or an
         * empty string if that city is null. Otherwise the resource string is formatted with both
         * cities, and either of them may be null.
         */
        fun getTitle(context: Context): String {
            return if (pickupPlace == dropOffPlace)
                pickupPlace.city ?: ""
            else context.getString(
                AppResources.StringResources.SAVE_TO_TRIPS_CAR_TITLE,
                pickupPlace.city,
                dropOffPlace.city
            )
        }

        /**
         * Converts the epoch-millisecond timestamp to a date in the pickup zone. An instant late
         * in the UTC day can therefore show as the next calendar day in a zone ahead of UTC.
         */
        val pickupLocalDateTime: LocalDate
            get() {
                return Instant.ofEpochMilli(pickupTimestamp)
                    .atZone(TimeFormatter.getTimeZoneId(pickupZoneId))
                    .toLocalDate()
            }

        /**
         * Same conversion as pickup but with the drop-off zone, so the two dates may use different
         * zones.
         */
        val dropOffLocalDateTime: LocalDate
            get() {
                return Instant.ofEpochMilli(dropOffTimestamp)
                    .atZone(TimeFormatter.getTimeZoneId(dropOffZoneId))
                    .toLocalDate()
            }
    }

    /**
     * Carries the per-car values that createSavedCarItem needs besides the trip state and actions.
     */
    private data class CarSavedItemInfoBundle(
        val result: CarRentalDetails,
        val activeTripId: String,
        val currencyCode: String,
        val isLastItemInGroup: Boolean,
        val resultPosition: Int
    )
}

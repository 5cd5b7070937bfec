/*
 * Converts one Iris flight poll response into the generic flight search model and joins its id
 * references into nested objects. mapToResult first maps airlines and airports into code-keyed
 * caches, then segments (which look up airlines and airports), then legs (which look up segments,
 * airlines and airports), then result details; only after that are results built from those
 * caches. The caches and cachedResponse are instance state that stays between calls until
 * clearCache empties them, so a later poll overwrites entries with the same key and keeps the
 * others. Cache misses are logged, and a result whose details, legs or segments cannot all be
 * resolved is left out.
 */
package flight.search.mapping

import ads.impression.DraleVikData
import app.teldavo.mapper.TeldaVoMapper
import app.search.errors.IrisException
import app.search.errors.mappingIrisError
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.flight.data.filter.FilterMapper
import com.pelratra.android.search.flight.data.model.Airline
import com.pelratra.android.elvavo.model.TravelPolicySummary as AircraftFilterAccessor
import com.pelratra.android.search.flight.data.model.AirportInfo
import com.pelratra.android.search.flight.data.model.Alliance
import com.pelratra.android.search.flight.data.model.FlightSearchParameters
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.GenericFlightResult
import com.pelratra.android.search.flight.data.model.SearchResultExtras
import com.pelratra.android.search.flight.data.model.SortOption
import core.status.FlowPhase
import iris.flight.poll.BadgeDescription
import iris.flight.poll.FeatureToggle
import iris.flight.poll.IrisFlightPollResponse
import kotlin.math.roundToInt

class FlightSearchResponseMapper(
    private val filtersMapper: FilterMapper,
    private val teldaVoMapper: TeldaVoMapper,
) : FlightResultMapper {
    /**
     * The response being mapped. Lookups use it to put its searchId into log extras and to decide
     * from its status whether a leg, segment or details miss is logged.
     */
    private var cachedResponse: IrisFlightPollResponse? = null
    /**
     * Caches keyed by airline code, airport code, segment id, leg id and result id. Each is filled
     * by one of the mapAndCache or cacheResultDetails helpers and read through the getXFromCache
     * helpers.
     */
    private val airlinesCache = mutableMapOf<String, Airline>()
    private val airportsCache = mutableMapOf<String, AirportInfo>()
    private val segmentsCache = mutableMapOf<String, GenericFlightResult.Segment>()
    private val legsCache = mutableMapOf<String, GenericFlightResult.Leg>()
    private val resultDetailsCache = mutableMapOf<String, IrisFlightPollResponse.ResultDetails>()

    /**
     * Maps response into [GenericFlightPollResponse] model from Iris to Generic Flight Search.
     * Joins related data from iris to one model so further mappers don't need additional logic.
     */
    override fun mapToResult(response: IrisFlightPollResponse, searchParameters: FlightSearchParameters): GenericFlightPollResponse {
        // Set before any mapping so that log entries from the lookups below carry this response's
        // searchId and status.
        cachedResponse = response
        val filterData = response.filterData?.let { filtersMapper.mapToFilters(it) }
        val sortMap = mapToSortMap(response.sortMap)
        // Airlines and airports must be cached before segments and legs, and segments before legs,
        // because toSegment and toLeg resolve their references only from these caches.
        val airlineList = mapAndCacheAirlines(response.airlines.orEmpty())
        val airportList = mapAndCacheAirports(response.airports.orEmpty())
        mapAndCacheSegments(response.segments)
        mapAndCacheLegs(response.legs)
        cacheResultDetails(response.resultDetails)
        // Only details that have both a resultId and a shareUrl get an entry; if two details share
        // a resultId, the later one wins.
        val shareUrlMap = HashMap<String, String>()
        response.resultDetails?.forEach { resultDetails ->
            if (resultDetails.resultId != null && resultDetails.shareUrl != null) {
                shareUrlMap[resultDetails.resultId] = resultDetails.shareUrl
            }
        }
        // The extras get the caller's parameters with searchId, priceMode and lastRevision
        // replaced by this response's values.
        val searchResultExtras = createSearchResultExtras(
            response,
            searchParameters.copy(
                searchId = response.searchId,
                priceMode = response.priceMode,
                lastRevision = response.revision,
            ),
            airportList,
            airlineList,
            response.badgeList.orEmpty(),
        )
        val draleVikItems = teldaVoMapper.mapToItems(response.teldaVo)
        // Null collections in the response become empty ones. Display and price-check messages
        // that fail isNotEmpty are dropped before conversion.
        return GenericFlightPollResponse(
            filterData = filterData,
            filterHistory = response.filterHistory.orEmpty(),
            sortMap = sortMap,
            results = mapResults(response.results, response.currency, shareUrlMap),
            draleVikData = DraleVikData(
                teldaVoMapper.mapToConfiguration(response.teldaVo),
                draleVikItems,
                teldaVoMapper.mapToSortMap((response.draleVikSortMap ?: mapOf())),
            ),
            searchExtras = searchResultExtras,
            policySummary = AircraftFilterAccessor((response.policySummary?.policyItems ?: emptyList()).toMutableList()),
            displayMessages = response.displayMessages.orEmpty()
                .filter(IrisFlightPollResponse.DisplayMessage::isNotEmpty)
                .map { it.toSearchDisplayMessage() },
            savingMessages = response.savingMessages.orEmpty(),
            modalDialogs = response.modalDialogs,
            co2Banner = response.co2Banner,
            priceCheckMessages = response.priceCheckMessages.orEmpty()
                .filter(IrisFlightPollResponse.DisplayMessage::isNotEmpty)
                .map { it.toSearchDisplayMessage() },
            currency = response.currency,
        )
    }

    /**
     * Empties every cache and the cached response; until this runs, entries from earlier polls
     * stay available to later lookups.
     */
    override fun clearCache() {
        airlinesCache.clear()
        airportsCache.clear()
        segmentsCache.clear()
        legsCache.clear()
        resultDetailsCache.clear()
        cachedResponse = null
    }

    /**
     * Details without a resultId are logged with the current searchId and skipped, so results
     * pointing at them find no details and are dropped.
     */
    private fun cacheResultDetails(resultDetails: List<IrisFlightPollResponse.ResultDetails>?) {
        resultDetails?.forEach { details ->
            val resultId = details.resultId
            if (resultId == null) {
                Logger.errorWithExtras(throwable = IrisException("Result resultId is unavailable in search")) {
                    addExtra("searchId", cachedResponse?.searchId)
                }
                return@forEach
            }
            resultDetailsCache[resultId] = details
        }
    }

    /**
     * Keeps input order and drops every result that toFlight returns as null.
     */
    private fun mapResults(
        results: List<IrisFlightPollResponse.Result>?,
        currencyCode: String,
        shareUrlMap: Map<String, String>,
    ) = (results ?: emptyList())
        .asSequence()
        .mapNotNull { it.toFlight(currencyCode, shareUrlMap) }
        .toList()

    /**
     * Each airline is written into the cache under its map key and also returned in a list
     * presized to the map's size. A code already cached from an earlier poll is overwritten.
     */
    private fun mapAndCacheAirlines(airlines: Map<String, IrisFlightPollResponse.Airline>): List<Airline> {
        val airlineList = ArrayList<Airline>(airlines.size)
        for ((code, airline) in airlines) {
            val airlineData = airline.toAirline(code)
            this.airlinesCache[code] = airlineData
            airlineList.add(airlineData)
        }
        return airlineList
    }

    /**
     * Works like mapAndCacheAirlines, keyed by airport code.
     */
    private fun mapAndCacheAirports(airports: Map<String, IrisFlightPollResponse.Airport>): List<AirportInfo> {
        val airportList = ArrayList<AirportInfo>(airports.size)
        for ((code, airport) in airports) {
            val airportData = airport.toAirport(code)
            this.airportsCache[code] = airportData
            airportList.add(airportData)
        }
        return airportList
    }

    /**
     * The nested lists are flattened, so legs are cached only by id and their grouping is not
     * kept.
     */
    private fun mapAndCacheLegs(legs: List<List<IrisFlightPollResponse.Leg>>?) {
        for (leg in (legs ?: emptyList()).flatten()) {
            val legData = leg.toLeg()
            this.legsCache[legData.id] = legData
        }
    }

    /**
     * Segments that toSegment cannot build (airline or airport not cached) are not cached, so any
     * leg listing them is marked as having missing segments.
     */
    private fun mapAndCacheSegments(segments: List<IrisFlightPollResponse.Segment>?) {
        for (segment in segments.orEmpty()) {
            val segmentData = segment.toSegment()
            if (segmentData != null) {
                this.segmentsCache[segmentData.id] = segmentData
            }
        }
    }

    /**
     * Keys for which SortOption.of returns null are dropped; if two keys map to the same option,
     * toMap keeps the later one.
     */
    private fun mapToSortMap(sortMap: Map<String, IntArray>?) = (sortMap ?: emptyMap())
        .mapNotNull { (key, value): Map.Entry<String, IntArray> ->
            SortOption.of(key)?.let { it to value }
        }
        .toMap()

    /**
     * Returns null when resultId is null or empty, when its details are not cached, or when any
     * listed leg is missing or itself has missing segments. Example: details list legs L1 and L2,
     * L1 is cached and L2 is not, so legs becomes [L1], the flag is set and the result is dropped.
     */
    private fun IrisFlightPollResponse.Result.toFlight(
        currencyCode: String,
        shareUrlMap: Map<String, String>,
    ): GenericFlightResult? {
        var isContainMissingSegment = false
        var resultDetails: IrisFlightPollResponse.ResultDetails? = null
        // With no resultId, details are not looked up, legIds stays empty and the final takeUnless
        // drops the result anyway.
        if (!resultId.isNullOrEmpty()) {
            resultDetails = getResultDetailsFromCache(resultId)
            isContainMissingSegment = resultDetails == null
        }
        val legIds = resultDetails?.legs.orEmpty()

        // Missing legs are left out of the list, while a cached leg with missing segments is kept
        // in it; either case sets the flag.
        val legs = legIds.mapNotNull { legId ->
            val leg = getLegFromCache(legId)
            if (leg == null || leg.hasMissingSegments) {
                isContainMissingSegment = true
            }
            leg
        }
        val localizedOperationalDisclosures = resultDetails?.localizedOperationalDisclosures
        // A missing price or totalPrice becomes 0. roundToInt rounds half up, so 24.5 becomes 25,
        // and it throws on NaN. Results without an id or with missing details, legs or segments
        // are dropped (null).
        return GenericFlightResult(
            id = resultId.orEmpty(),
            price = price ?: 0,
            totalPrice = totalPrice ?: 0,
            currencyCode = currencyCode,
            score = featureScore,
            checkedBagsCount = checkedBagsCount,
            carryOnBagsCount = carryOnBagsCount,
            fareFamily = fareFamilyLabel,
            legs = legs,
            addFirstCheckedBagPrice = addFirstCheckedBagPrice?.roundToInt(),
            addFirstCarryOnPrice = addFirstCarryOnPrice?.roundToInt(),
            isCarryOnProhibited = isCarryOnProhibited,
            flexibilityLabel = flexibilityLabel,
            cabinClass = cabinClass,
            isStudent = isStudent == true,
            allBadges = badgeTypes,
            travelPolicy = travelPolicy,
            approvalDetails = approvalDetails,
            localizedOperationalDisclosures = localizedOperationalDisclosures,
            cheapestProviderBookingId = cheapestProviderBookingId,
            isSponsored = isSponsored,
            sponsoredTrackUrl = sponsoredTrackUrl,
            saveForLaterEnabled = resultDetails?.saveForLaterEnabled ?: false,
            personalized = resultDetails?.personalized,
            hasWhiskyBookingOption = hasWhiskyBookingOption,
            cheapestProviderName = cheapestProviderName,
            irisFlightCO2Info = co2Info,
            shareUrl = shareUrlMap[resultId],
            trackingUrlList = listOfNotNull(trackUrl, trackUrl2),
            numberOfProviders = numberOfProviders,
        ).takeUnless { resultId.isNullOrEmpty() || isContainMissingSegment }
    }

    /**
     * True only for a non-null response whose status is Complete.
     */
    private fun isCompletePhase(response: IrisFlightPollResponse?): Boolean =
        response?.status == FlowPhase.Complete

    /**
     * A missing leg is logged only when the cached response is Complete; in other phases, or when
     * no response is cached, the miss returns null without logging.
     */
    private fun getLegFromCache(id: String): GenericFlightResult.Leg? =
        legsCache[id].also { leg: GenericFlightResult.Leg? ->
            if (leg == null && isCompletePhase(cachedResponse)) {
                Logger.errorWithExtras(throwable = IrisException("Leg id was not parsed previously in search")) {
                    addExtra("legId", id)
                    addExtra("searchId", cachedResponse?.searchId)
                }
            }
        }

    /**
     * Same phase rule as getLegFromCache, applied to segments.
     */
    private fun getSegmentFromCache(id: String): GenericFlightResult.Segment? =
        segmentsCache[id].also { segment: GenericFlightResult.Segment? ->
            if (segment == null && isCompletePhase(cachedResponse)) {
                Logger.errorWithExtras(throwable = IrisException("Segment id was not parsed previously in search")) {
                    addExtra("segmentId", id)
                    addExtra("searchId", cachedResponse?.searchId)
                }
            }
        }

    /**
     * Same phase rule as getLegFromCache, applied to result details.
     */
    private fun getResultDetailsFromCache(id: String): IrisFlightPollResponse.ResultDetails? =
        resultDetailsCache[id].also {
            if (it == null && isCompletePhase(cachedResponse)) {
                Logger.errorWithExtras(throwable = IrisException("Result detail id was not parsed previously in search")) {
                    addExtra("resultId", id)
                    addExtra("searchId", cachedResponse?.searchId)
                }
            }
        }

    /**
     * Unlike the leg, segment and details lookups, a miss here is logged in every phase and lists
     * all cached airport codes. A null origin or destination becomes "", which is looked up and
     * logged as a miss.
     */
    private fun getAirportFromCache(code: String): AirportInfo? =
        airportsCache[code].also { airport: AirportInfo? ->
            if (airport == null) {
                Logger.errorWithExtras(message = "Airport is unavailable in search") {
                    addExtra("airportCode", code)
                    addExtra("airportsCache", airportsCache.keys.joinToString())
                }
            }
        }

    /**
     * A miss is logged in every phase with requestedFrom, which callers fill with the string form
     * of the Iris object doing the lookup, and with all cached airline codes.
     */
    private fun getAirlineFromCache(code: String, requestedFrom: String): Airline? =
        airlinesCache[code].also { airline: Airline? ->
            if (airline == null) {
                Logger.errorWithExtras(message = "Airline is unavailable in search") {
                    addExtra("airlineCode", code)
                    addExtra("requestedFrom", requestedFrom)
                    addExtra("airlineCodes", airlinesCache.keys.joinToString())
                }
            }
        }

    private fun IrisFlightPollResponse.Airline.toAirline(code: String): Airline {
        return Airline(
            code,
            name,
            logoUrl,
        )
    }

    private fun IrisFlightPollResponse.Airport.toAirport(code: String) = AirportInfo(
        code,
        name,
        city,
        cityCode,
        stationType,
        shortStationName,
    )

    /**
     * Builds a leg from cached airlines, segments and airports, so mapAndCacheSegments must have
     * run first for this response.
     */
    private fun IrisFlightPollResponse.Leg.toLeg(): GenericFlightResult.Leg {
        var isContainMissingSegment = false
        // Unknown airline codes are logged by getAirlineFromCache and left out; they do not mark
        // the leg as incomplete.
        val airlines = airlineCodes.orEmpty().mapNotNull { getAirlineFromCache(it, toString()) }
        // Each segment id not in the cache sets the missing-segments flag and is filtered out.
        // Example: ids [a, b] with only a cached gives segments [a] and the flag true. If
        // segmentIds is null, segments ends up empty and the flag stays false.
        val segments = segmentIds?.map {
            val segment = getSegmentFromCache(it)
            isContainMissingSegment = isContainMissingSegment || segment == null
            segment
        }?.filterNotNull()

        // A missing duration is logged and then replaced by 0 in the leg.
        if (durationMinutes == null) {
            Logger.errorWithExtras(throwable = IrisException("Leg id has no duration in search")) {
                addExtra("legId", id)
                addExtra("searchId", cachedResponse?.searchId)
            }
        }

        // A null id is passed to mappingIrisError instead of a value. Unknown origin or
        // destination airports stay null in the leg and do not set the flag.
        return GenericFlightResult.Leg(
            id ?: mappingIrisError("Field id in leg is missing"),
            getAirportFromCache(originCode.orEmpty()),
            getAirportFromCache(destinationCode.orEmpty()),
            departureTime,
            arrivalTime,
            durationMinutes ?: 0,
            stopsCount,
            airlines,
            localizedOperationalDisclosures,
            segments.orEmpty(),
            isContainMissingSegment,
        )
    }

    /**
     * Returns null when the airline, origin airport or destination airport is not cached, so the
     * segment is not cached and referring legs are marked incomplete.
     */
    private fun IrisFlightPollResponse.Segment.toSegment(): GenericFlightResult.Segment? {
        val airline = getAirlineFromCache(airline.orEmpty(), toString()) ?: return null

        // A missing duration is logged and then replaced by 0, the same as for legs.
        if (durationMinutes == null) {
            Logger.errorWithExtras(throwable = IrisException("Segment id has no duration in search")) {
                addExtra("segmentId", id)
                addExtra("searchId", cachedResponse?.searchId)
            }
        }

        return GenericFlightResult.Segment(
            id ?: mappingIrisError("Field id in segment is missing"),
            airline,
            flightNumber,
            getAirportFromCache(origin.orEmpty()) ?: return null,
            getAirportFromCache(destination.orEmpty()) ?: return null,
            arrivalTime,
            departureTime,
            durationMinutes ?: 0,
            equipmentType,
            transportType,
        )
    }

    /**
     * Airline codes missing from the cache are logged and left out of the alliance's list. This
     * runs from createSearchResultExtras, after the airlines of the same response have been
     * cached.
     */
    private fun IrisFlightPollResponse.Alliance.toAlliance(): Alliance = Alliance(
        name,
        airlines.orEmpty().mapNotNull { airlineCode ->
            getAirlineFromCache(airlineCode, toString())
        },
    )

    private fun IrisFlightPollResponse.DisplayMessage.toSearchDisplayMessage(): SearchDisplayMessage {
        return SearchDisplayMessage(
            header = header,
            text = text,
            linkText = linkText,
            linkUrl = linkUrl,
            id = id,
        )
    }

    /**
     * Gathers search-wide data: the response's share URL (null becomes ""), the already mapped
     * airport and airline lists, alliances, badges by type, status, feature toggles and payment
     * methods.
     */
    private fun createSearchResultExtras(
        irisFlightResponse: IrisFlightPollResponse,
        flightSearchParameters: FlightSearchParameters,
        airportList: List<AirportInfo>,
        airlineList: List<Airline>,
        searchResultBadgeList: List<BadgeDescription>,
    ): SearchResultExtras {
        // Badges without a badgeType are dropped; if two share a type, toMap keeps the later one.
        val badgeMap = searchResultBadgeList
            .mapNotNull { badgeDescription ->
                badgeDescription.badgeType?.let { it to badgeDescription }
            }
            .toMap()

        // Meta entries that FeatureToggle.of turns into null are dropped, duplicates collapse in
        // the set, and a null meta list gives an empty set.
        return SearchResultExtras(
            searchParameters = flightSearchParameters,
            searchUrl = irisFlightResponse.shareUrl.orEmpty(),
            currencyCode = irisFlightResponse.currency,
            airports = airportList,
            airlines = airlineList,
            alliances = irisFlightResponse.alliances.orEmpty().map { it.toAlliance() },
            badgeDescriptions = badgeMap,
            searchStatus = irisFlightResponse.status,
            meta = irisFlightResponse.meta?.mapNotNull { FeatureToggle.of(it) }?.toSet()
                ?: emptySet(),
            paymentMethods = irisFlightResponse.paymentMethods.orEmpty(),
        )
    }
}

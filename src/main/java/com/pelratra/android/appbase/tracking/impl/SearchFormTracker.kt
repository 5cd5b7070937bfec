/*
 * Turns search-form submissions into analytics events and hands them to the tracker. Each vertical
 * has its own public track method. Each builds a payload with a hasChanges flag, a component id
 * and two mapped copies of the form: the one first shown and the one submitted. It then passes
 * that payload to trackEvent, which wraps it with a reference, domain, client and timestamp
 * through createEvent and createEventContext. The private extension functions do the mapping from
 * form models to payload models, mostly by copying fields and switching enum to enum.
 * trackSearchFormView is a separate path that builds a view event inline, and the class holds only
 * its three constructor dependencies, so the track methods need no call order.
 */
package com.pelratra.android.appbase.tracking.impl

import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexCarSearchFormPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexCarSearchFormPayloadEventObject
import com.pelratra.android.core.lannenex.model.payload.LannenexCarSearchFormPayloadFormData
import com.pelratra.android.core.lannenex.model.payload.LannenexExploreSearchFormPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexExploreSearchFormPayloadFormData
import com.pelratra.android.core.lannenex.model.payload.LannenexExploreSearchFormPayloadFormDataDates
import com.pelratra.android.core.lannenex.model.payload.LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay
import com.pelratra.android.core.lannenex.model.payload.LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDays
import com.pelratra.android.core.lannenex.model.payload.LannenexExploreSearchFormPayloadFormDataStops
import com.pelratra.android.core.lannenex.model.payload.LannenexExploreSearchFormPayloadFormDataTheme
import com.pelratra.android.core.lannenex.model.payload.LannenexFlightMultiCitySearchFormPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexFlightMultiCitySearchFormPayloadFormData
import com.pelratra.android.core.lannenex.model.payload.LannenexFlightMultiCitySearchFormPayloadFormDataDatePrecisions
import com.pelratra.android.core.lannenex.model.payload.LannenexFlightMultiCitySearchFormPayloadFormDataDates
import com.pelratra.android.core.lannenex.model.payload.LannenexFlightSearchFormPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexFlightSearchFormPayloadEventObject
import com.pelratra.android.core.lannenex.model.payload.LannenexFlightSearchFormPayloadFormData
import com.pelratra.android.core.lannenex.model.payload.LannenexFlightSearchFormPayloadFormDataDatePrecision
import com.pelratra.android.core.lannenex.model.payload.LannenexFlightSearchFormPayloadFormDataDatePrecisions
import com.pelratra.android.core.lannenex.model.payload.LannenexHotelSearchFormPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexHotelSearchFormPayloadFormData
import com.pelratra.android.core.lannenex.model.payload.LannenexPackageSearchFormPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexPackageSearchFormPayloadFormData
import com.pelratra.android.core.lannenex.model.payload.LannenexPackageSearchFormPayloadFormDataDatePrecision
import com.pelratra.android.core.lannenex.model.payload.LannenexPackageSearchFormPayloadFormDataDatePrecisions
import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexSearchFormPayloadFormDataDates
import com.pelratra.android.core.lannenex.model.payload.LannenexSearchFormPayloadFormDataPTCCounts
import com.pelratra.android.core.lannenex.model.payload.LannenexSearchFormPayloadFormDataTimes
import com.pelratra.android.core.lannenex.model.payload.LannenexSearchFormPayloadSearchType
import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.ComponentType
import explore.search.ExploreSearchDates
import explore.search.ExploreSearchDatesExact
import explore.search.ExploreSearchDatesMonths
import explore.search.ExploreSearchDayOfWeek
import explore.search.ExploreSearchFormData
import explore.search.LannenexCabinClass
import explore.search.LannenexCarSearchFormData as VestigoCarSearchFormData
import explore.search.LannenexDateOption
import explore.search.LannenexEntertainment
import explore.search.LannenexRalviLorOption
import explore.search.LannenexFlexDatesOption
import explore.search.LannenexFormData
import explore.search.LannenexMultiCityFormData
import explore.search.LannenexPassengerType
import explore.search.LannenexRegularFormData
import explore.search.LannenexSearchFormData
import explore.search.LannenexSearchFormTracker
import explore.search.LannenexStops
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * The tracker both sends events and supplies the client part of each context, the settings supply
 * the domain, and componentIdUtil picks the component id from a component type and a flag.
 */
internal class SearchFormTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
    private val componentIdUtil: ComponentIdUtil
) : LannenexSearchFormTracker {

    /**
     * The reference built here sets only the vertical's tracking name and the page type, so every
     * search-form event of one vertical and page shares it; trackSearchFormView builds its own
     * reference because it also needs componentId and widgetId.
     */
    private fun createEventReference(vertical: Vertical, pageType: String): LannenexEventReference {
        return LannenexEventReference(
            vertical = vertical.trackingName,
            pageType = pageType
        )
    }

    /**
     * createContextClient is called anew for every event rather than cached, so each context
     * carries whatever client the tracker reports at that moment.
     */
    private fun createEventContext(vertical: Vertical, pageType: String): LannenexEventContext {
        return LannenexEventContext(
            reference = createEventReference(vertical, pageType),
            domain = applicationSettings.domain,
            client = lannenexTracker.createContextClient()
        )
    }

    /**
     * The timestamp comes from ZonedDateTime.now(), taken in the system default zone when the
     * event object is built, not when the tracker later sends it.
     */
    private fun createEvent(vertical: Vertical, pageType: String, payload: LannenexPayload): LannenexEvent {
        return LannenexEvent(
            type = LannenexEventType.EVENT,
            name = EVENT_NAME,
            payload = payload,
            context = createEventContext(vertical, pageType),
            timestamp = ZonedDateTime.now()
        )
    }

    /**
     * Single funnel for all five form events: trackEvent calls createEvent, which calls
     * createEventContext, which calls createEventReference, so changing the event envelope here
     * changes it for every vertical at once.
     */
    private fun trackEvent(vertical: Vertical, pageType: String, payload: LannenexPayload) {
        lannenexTracker.trackEvent(createEvent(vertical, pageType, payload))
    }

    /**
     * Maps the cabin enum to one-letter codes, for example BUSINESS gives "b"; the when has no
     * else branch, so adding a cabin value stops compilation until it gets a code here.
     */
    private fun LannenexCabinClass.toPayloadCabinClass(): String {
        return when (this) {
            LannenexCabinClass.ECONOMY -> CABIN_CLASS_ECONOMY
            LannenexCabinClass.PREMIUM_ECONOMY -> CABIN_CLASS_PREMIUM_ECONOMY
            LannenexCabinClass.BUSINESS -> CABIN_CLASS_BUSINESS
            LannenexCabinClass.FIRST -> CABIN_CLASS_FIRST
        }
    }

    /**
     * Origin and destination are nullable and fall through to null in the payload, while
     * departureDate is always present; a one-way form has a null returnDate, which nulls both the
     * to date and the to precision.
     */
    private fun LannenexRegularFormData.toLannenexPayloadFormData(): LannenexFlightSearchFormPayloadFormData {
        return LannenexFlightSearchFormPayloadFormData(
            origin = origin?.location,
            originType = origin?.locationType,
            destination = destination?.location,
            destinationType = destination?.locationType,
            dates = LannenexSearchFormPayloadFormDataDates(
                from = departureDate.date,
                to = returnDate?.date
            ),
            datePrecisions = LannenexFlightSearchFormPayloadFormDataDatePrecisions(
                from = departureDate.toLannenexDatePrecision(),
                to = returnDate?.toLannenexDatePrecision()
            ),
            ptc = ptc.toLannenexFlightSearchFormPayloadFormDataPTC(),
            cabinClass = cabin?.toPayloadCabinClass()
        )
    }

    /**
     * Hotel forms report check-in and checkout as the date range and derive the child count from
     * the ages list: childAges [4, 9] gives children 2 and kids [4, 9], and an empty list gives
     * children 0.
     */
    private fun LannenexSearchFormData.toLannenexHotelSearchFormPayloadFormData(): LannenexHotelSearchFormPayloadFormData {
        return LannenexHotelSearchFormPayloadFormData(
            destination = destination?.location,
            destinationType = destination?.locationType,
            dates = LannenexSearchFormPayloadFormDataDates(
                from = checkIn,
                to = checkout
            ),
            ptc = LannenexSearchFormPayloadFormDataPTCCounts(
                adults = adultCount,
                children = childAges.count()
            ),
            kids = childAges,
            rooms = roomCount
        )
    }

    /**
     * Builds one list per field instead of a list of legs, so entry i of every list describes leg
     * i; two legs give seven lists of size two each.
     */
    private fun LannenexMultiCityFormData.toLannenexFormData(): LannenexFlightMultiCitySearchFormPayloadFormData {
        val origins = mutableListOf<String>()
        val originTypes = mutableListOf<String>()
        val destinations = mutableListOf<String>()
        val destinationTypes = mutableListOf<String>()
        val dates = mutableListOf<LocalDate?>()
        val datePrecisions = mutableListOf<LannenexFlightSearchFormPayloadFormDataDatePrecision>()
        val cabins = mutableListOf<String?>()

        legs.forEach { leg ->
            origins.add(leg.origin.location)
            // Origin and destination are read without null checks here, so every leg of a
            // multi-city form is expected to carry both locations.
            originTypes.add(leg.origin.locationType)
            destinations.add(leg.destination.location)
            destinationTypes.add(leg.destination.locationType)
            // A leg without a departure date adds a null here, so the dates list keeps one entry
            // per leg like every other list and its positions line up with the legs.
            dates.add(leg.departureDate.date)
            // Unlike dates, precision is always non-null, because toLannenexDatePrecision reads
            // flexOption from the date option itself.
            datePrecisions.add(leg.departureDate.toLannenexDatePrecision())
            // A leg with no cabin adds null, keeping the cabin list aligned with the legs just
            // like the dates list.
            cabins.add(leg.cabin?.toPayloadCabinClass())
        }

        // Passenger counts are shared by all legs, so ptc is taken once from the form rather than
        // per leg.
        return LannenexFlightMultiCitySearchFormPayloadFormData(
            origin = origins,
            originType = originTypes,
            destination = destinations,
            destinationType = destinationTypes,
            dates = LannenexFlightMultiCitySearchFormPayloadFormDataDates(dates),
            datePrecisions = LannenexFlightMultiCitySearchFormPayloadFormDataDatePrecisions(datePrecisions),
            ptc = ptc.toLannenexFlightSearchFormPayloadFormDataPTC(),
            cabinClass = cabins
        )
    }

    /**
     * Package forms express flexibility in one of two ways: FRENCH sets a fixed date window,
     * GERMAN sets a duration, and any other option leaves both null.
     */
    private fun LannenexFormData.toLannenexFormData(): LannenexPackageSearchFormPayloadFormData {
        return LannenexPackageSearchFormPayloadFormData(
            origin = origin?.location,
            originType = origin?.locationType,
            destination = destination?.location,
            destinationType = destination?.locationType,
            dates = LannenexSearchFormPayloadFormDataDates(
                from = checkIn,
                to = checkout
            ),
            datePrecisions = if (flexDatesOption == LannenexFlexDatesOption.FRENCH) {
                // With FRENCH, the from date gets MINUS_THREE_DAYS and the to date
                // PLUS_THREE_DAYS, whatever the checkIn and checkout values are.
                LannenexPackageSearchFormPayloadFormDataDatePrecisions(
                    from = LannenexPackageSearchFormPayloadFormDataDatePrecision.MINUS_THREE_DAYS,
                    to = LannenexPackageSearchFormPayloadFormDataDatePrecision.PLUS_THREE_DAYS
                )
            } else {
                null
            },
            duration = if (flexDatesOption == LannenexFlexDatesOption.GERMAN) {
                // With GERMAN, duration is always the constant from the companion object, and
                // datePrecisions above is null because both branches test the same option.
                PACKAGE_SEARCHES_DURATION_GERMAN_OPTION
            } else {
                null
            },
            ptc = LannenexSearchFormPayloadFormDataPTCCounts(
                adults = adultCount,
                children = childAges.count()
            ),
            kids = childAges
        )
    }

    /**
     * Reads a null dropOff as "return the car where it was picked up"; the same test drives
     * eventObject in trackCarSearchFormEvent.
     */
    private fun VestigoCarSearchFormData.toLannenexCarSearchFormPayloadFormData(): LannenexCarSearchFormPayloadFormData {
        // Example: pickup A with dropOff null gives pickUp null and dropOff A; pickup A with
        // dropOff B gives pickUp A and dropOff B. The !! below runs only in the second case, where
        // dropOff is non-null.
        val hasSameDropOff = dropOff == null
        // With the same drop-off, the pickup is reported only as the drop-off location
        return LannenexCarSearchFormPayloadFormData(
            pickUp = pickup?.takeUnless { hasSameDropOff }?.location,
            pickUpType = pickup?.takeUnless { hasSameDropOff }?.locationType,
            dropOff = if (hasSameDropOff) pickup?.location else dropOff!!.location,
            dropOffType = if (hasSameDropOff) pickup?.locationType else dropOff!!.locationType,
            dates = LannenexSearchFormPayloadFormDataDates(
                from = pickupDate.toLocalDate(),
                to = dropOffDate.toLocalDate()
            ),
            times = LannenexSearchFormPayloadFormDataTimes(
                from = pickupDate.toLocalTime(),
                to = dropOffDate.toLocalTime()
            )
        )
    }

    /**
     * Origin is non-null for explore forms, while every field drawn from dayOfWeek turns null when
     * dayOfWeek is null. mapping themes through toSet drops duplicate themes.
     */
    private fun ExploreSearchFormData.toLannenexFormData(): LannenexExploreSearchFormPayloadFormData {
        return LannenexExploreSearchFormPayloadFormData(
            origin = origin.location,
            originType = origin.locationType,
            destination = destination?.location,
            destinationType = destination?.locationType,
            dates = dates.toLannenexDataDates(),
            datePrecisions = dates.toLannenexDate(),
            price = maximumPrice,
            minutes = maximumMinutes,
            stops = maximumStops.toLannenexDataStops(),
            themes = themes.map { it.toLannenexDataTheme() }.toSet(),
            weekDays = dayOfWeek.toLannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDays(),
            durationMonth = dayOfWeek?.month,
            isDirect = dayOfWeek?.isNonStopOnly,
            durationNights = dayOfWeek?.duration,
            travelDates = dayOfWeek.toLannenexFormDataDates()
        )
    }

    /**
     * Absent passenger types become null, not zero. Adults prefer ADULTS and fall back to
     * ADULTS_NO_SENIORS: the map {ADULTS_NO_SENIORS=2, CHILDREN=1} gives adults 2, children 1 and
     * the rest null.
     */
    private fun Map<LannenexPassengerType, Int>.toLannenexFlightSearchFormPayloadFormDataPTC(): LannenexSearchFormPayloadFormDataPTCCounts {
        return LannenexSearchFormPayloadFormDataPTCCounts(
            adults = get(LannenexPassengerType.ADULTS) ?: get(LannenexPassengerType.ADULTS_NO_SENIORS),
            students = get(LannenexPassengerType.STUDENTS),
            seniors = get(LannenexPassengerType.SENIORS),
            youths = get(LannenexPassengerType.YOUTHS),
            children = get(LannenexPassengerType.CHILDREN),
            seatInfants = get(LannenexPassengerType.SEAT_INFANTS),
            lapInfants = get(LannenexPassengerType.LAP_INFANTS)
        )
    }

    /**
     * Only the flex option of the date matters for precision; the date value itself is copied
     * separately by the callers.
     */
    private fun LannenexDateOption.toLannenexDatePrecision(): LannenexFlightSearchFormPayloadFormDataDatePrecision {
        return flexOption.toLannenexFlightSearchFormPayloadFormDataDatePrecision()
    }

    /**
     * Renames each day-window option one to one, for example PLUS_MINUS_TWO_DAYS gives
     * PLUS_MINUS_TWO; being an exhaustive when, a new option must be mapped here before the code
     * compiles.
     */
    private fun LannenexRalviLorOption.toLannenexFlightSearchFormPayloadFormDataDatePrecision(): LannenexFlightSearchFormPayloadFormDataDatePrecision {
        return when (this) {
            LannenexRalviLorOption.EXACT -> LannenexFlightSearchFormPayloadFormDataDatePrecision.EXACT
            LannenexRalviLorOption.MINUS_ONE_DAY -> LannenexFlightSearchFormPayloadFormDataDatePrecision.MINUS_ONE
            LannenexRalviLorOption.PLUS_ONE_DAY -> LannenexFlightSearchFormPayloadFormDataDatePrecision.PLUS_ONE
            LannenexRalviLorOption.PLUS_MINUS_ONE_DAY -> LannenexFlightSearchFormPayloadFormDataDatePrecision.PLUS_MINUS_ONE
            LannenexRalviLorOption.PLUS_MINUS_TWO_DAYS -> LannenexFlightSearchFormPayloadFormDataDatePrecision.PLUS_MINUS_TWO
            LannenexRalviLorOption.PLUS_MINUS_THREE_DAYS -> LannenexFlightSearchFormPayloadFormDataDatePrecision.PLUS_MINUS_THREE
        }
    }

    /**
     * Returns null both when dayOfWeek is null and when it has no interval, and otherwise copies
     * the interval's from and to unchanged.
     */
    private fun ExploreSearchDayOfWeek?.toLannenexFormDataDates(): LannenexSearchFormPayloadFormDataDates? {
        return this?.interval?.let {
            LannenexSearchFormPayloadFormDataDates(from = it.from, to = it.to)
        }
    }

    /**
     * Precisions exist only for exact dates: month ranges and null dates give null here, although
     * toLannenexDataDates still fills its slots for months.
     */
    private fun ExploreSearchDates?.toLannenexDate(): LannenexFlightSearchFormPayloadFormDataDatePrecisions? {
        if (this !is ExploreSearchDatesExact) return null

        return LannenexFlightSearchFormPayloadFormDataDatePrecisions(
            from = fromFlexOption.toLannenexFlightSearchFormPayloadFormDataDatePrecision(),
            to = toFlexOption.toLannenexFlightSearchFormPayloadFormDataDatePrecision()
        )
    }

    /**
     * Converts the from and to week days separately through toLannenexExploreDayOfWeek; a null
     * dayOfWeek or null weekDays gives null.
     */
    private fun ExploreSearchDayOfWeek?.toLannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDays(): LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDays? {
        return this?.weekDays?.let {
            LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDays(
                from = it.from.toLannenexExploreDayOfWeek(),
                to = it.to.toLannenexExploreDayOfWeek()
            )
        }
    }

    /**
     * One-to-one theme mapping; because the when is exhaustive, a new entertainment value must get
     * a theme here before the code compiles.
     */
    private fun LannenexEntertainment.toLannenexDataTheme(): LannenexExploreSearchFormPayloadFormDataTheme {
        return when (this) {
            LannenexEntertainment.BEACH -> LannenexExploreSearchFormPayloadFormDataTheme.BEACH
            LannenexEntertainment.FAMILY -> LannenexExploreSearchFormPayloadFormDataTheme.FAMILY
            LannenexEntertainment.GAMBLING -> LannenexExploreSearchFormPayloadFormDataTheme.GAMBLING
            LannenexEntertainment.GOLF -> LannenexExploreSearchFormPayloadFormDataTheme.GOLF
            LannenexEntertainment.NUDE -> LannenexExploreSearchFormPayloadFormDataTheme.NUDE
            LannenexEntertainment.ISLAND -> LannenexExploreSearchFormPayloadFormDataTheme.ISLAND
            LannenexEntertainment.ROMANTIC -> LannenexExploreSearchFormPayloadFormDataTheme.ROMANTIC
            LannenexEntertainment.SKI -> LannenexExploreSearchFormPayloadFormDataTheme.SKI
        }
    }

    /**
     * A missing stops limit means no filter, so null maps to ANY rather than being left null in
     * the payload.
     */
    private fun LannenexStops?.toLannenexDataStops(): LannenexExploreSearchFormPayloadFormDataStops {
        return when (this) {
            null -> LannenexExploreSearchFormPayloadFormDataStops.ANY
            LannenexStops.NON_STOP -> LannenexExploreSearchFormPayloadFormDataStops.NON_STOP
            LannenexStops.ONE_STOP -> LannenexExploreSearchFormPayloadFormDataStops.ONE_STOP
        }
    }

    /**
     * The dates object has four positions: a month range fills the first two, exact dates fill the
     * last two, and a null or other dates type leaves all four null, so at most one pair is ever
     * set.
     */
    private fun ExploreSearchDates?.toLannenexDataDates(): LannenexExploreSearchFormPayloadFormDataDates {
        return when (this) {
            is ExploreSearchDatesMonths -> LannenexExploreSearchFormPayloadFormDataDates(from, to, null, null)
            is ExploreSearchDatesExact -> LannenexExploreSearchFormPayloadFormDataDates(null, null, from, to)
            else -> LannenexExploreSearchFormPayloadFormDataDates(null, null, null, null)
        }
    }

    /**
     * Exhaustive mapping of java.time.DayOfWeek to the payload's week-day enum, one constant per
     * day.
     */
    private fun DayOfWeek.toLannenexExploreDayOfWeek(): LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay {
        return when (this) {
            DayOfWeek.MONDAY -> LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay.MONDAY
            DayOfWeek.TUESDAY -> LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay.TUESDAY
            DayOfWeek.WEDNESDAY -> LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay.WEDNESDAY
            DayOfWeek.THURSDAY -> LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay.THURSDAY
            DayOfWeek.FRIDAY -> LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay.FRIDAY
            DayOfWeek.SATURDAY -> LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay.SATURDAY
            DayOfWeek.SUNDAY -> LannenexExploreSearchFormPayloadFormDataDayOfWeekWeekDay.SUNDAY
        }
    }

    /**
     * isFrontDoor picks the page type ("frontdoor" or "results") and, negated, the second argument
     * of getComponentId; hasChanges compares the two forms with equals.
     */
    override fun trackFlightSearchFormEvent(
        isFrontDoor: Boolean,
        original: LannenexRegularFormData,
        submitted: LannenexRegularFormData
    ) {
        trackEvent(
            vertical = Vertical.FLIGHTS,
            pageType = if (isFrontDoor) "frontdoor" else "results",
            payload = LannenexFlightSearchFormPayload(
                eventObject = if (submitted.returnDate == null) {
                    LannenexFlightSearchFormPayloadEventObject.ONE_WAY
                } else {
                    LannenexFlightSearchFormPayloadEventObject.ROUND_TRIP
                },
                hasChanges = submitted != original,
                componentId = componentIdUtil.getComponentId(ComponentType.FLIGHTS, !isFrontDoor),
                originalFormData = original.toLannenexPayloadFormData(),
                submittedFormData = submitted.toLannenexPayloadFormData()
            )
        )
    }

    /**
     * Shares the flights vertical and component id with the one-way and round-trip method but
     * sends a payload without an eventObject, since only the leg lists differ.
     */
    override fun trackFlightMultiCitySearchFormEvent(
        isFrontDoor: Boolean,
        original: LannenexMultiCityFormData,
        submitted: LannenexMultiCityFormData
    ) {
        trackEvent(
            vertical = Vertical.FLIGHTS,
            pageType = if (isFrontDoor) "frontdoor" else "results",
            payload = LannenexFlightMultiCitySearchFormPayload(
                hasChanges = original != submitted,
                componentId = componentIdUtil.getComponentId(ComponentType.FLIGHTS, !isFrontDoor),
                originalFormData = original.toLannenexFormData(),
                submittedFormData = submitted.toLannenexFormData()
            )
        )
    }

    /**
     * Same envelope as the flight method with HOTELS as vertical and component type; hotel forms
     * have no origin, so only the destination side is sent.
     */
    override fun trackHotelSearchFormEvent(
        isFrontDoor: Boolean,
        original: LannenexSearchFormData,
        submitted: LannenexSearchFormData
    ) {
        trackEvent(
            vertical = Vertical.HOTELS,
            pageType = if (isFrontDoor) "frontdoor" else "results",
            payload = LannenexHotelSearchFormPayload(
                hasChanges = submitted != original,
                componentId = componentIdUtil.getComponentId(ComponentType.HOTELS, !isFrontDoor),
                originalFormData = original.toLannenexHotelSearchFormPayloadFormData(),
                submittedFormData = submitted.toLannenexHotelSearchFormPayloadFormData()
            )
        )
    }

    /**
     * Package events use the same front-door logic; the flex-date choice of each form shows up
     * through datePrecisions or duration in its mapped form data.
     */
    override fun trackPackageSearchFormEvent(
        isFrontDoor: Boolean,
        original: LannenexFormData,
        submitted: LannenexFormData
    ) {
        trackEvent(
            vertical = Vertical.PACKAGES,
            pageType = if (isFrontDoor) "frontdoor" else "results",
            payload = LannenexPackageSearchFormPayload(
                hasChanges = submitted != original,
                componentId = componentIdUtil.getComponentId(ComponentType.PACKAGES, !isFrontDoor),
                originalFormData = original.toLannenexFormData(),
                submittedFormData = submitted.toLannenexFormData()
            )
        )
    }

    /**
     * Cars follow the same pattern, and the submitted form alone decides the drop-off event
     * object, as with trip type for flights.
     */
    override fun trackCarSearchFormEvent(
        isFrontDoor: Boolean,
        original: VestigoCarSearchFormData,
        submitted: VestigoCarSearchFormData
    ) {
        trackEvent(
            vertical = Vertical.CARS,
            pageType = if (isFrontDoor) "frontdoor" else "results",
            payload = LannenexCarSearchFormPayload(
                eventObject = if (submitted.dropOff == null) {
                    LannenexCarSearchFormPayloadEventObject.SAME_DROP_OFF
                } else {
                    LannenexCarSearchFormPayloadEventObject.DIFFERENT_DROP_OFF
                },
                hasChanges = submitted != original,
                componentId = componentIdUtil.getComponentId(ComponentType.CARS, !isFrontDoor),
                originalFormData = original.toLannenexCarSearchFormPayloadFormData(),
                submittedFormData = submitted.toLannenexCarSearchFormPayloadFormData()
            )
        )
    }

    override fun trackExploreSearchFormEvent(
        isFrontDoor: Boolean,
        isFlightsSearch: Boolean,
        original: ExploreSearchFormData,
        submitted: ExploreSearchFormData
    ) {
        // Explore differs from the other verticals: the page type is "frontdoor" or "destination",
        // and the component id is always requested with false, whatever isFrontDoor says.
        trackEvent(
            vertical = Vertical.EXPLORE,
            pageType = if (isFrontDoor) "frontdoor" else "destination",
            payload = LannenexExploreSearchFormPayload(
                hasChanges = submitted != original,
                componentId = componentIdUtil.getComponentId(ComponentType.EXPLORE, false),
                originalFormData = original.toLannenexFormData(),
                submittedFormData = submitted.toLannenexFormData(),
                searchType = if (isFlightsSearch) {
                    LannenexSearchFormPayloadSearchType.FLIGHTS
                } else {
                    LannenexSearchFormPayloadSearchType.HOTELS
                }
            )
        )
    }

    /**
     * Builds the whole event inline instead of using createEvent, so it gets VIEW as type, the
     * "show" name, UNKNOWN vertical, "unknown" page and component, and the activity's simple class
     * name as widgetId; no payload argument is given.
     */
    override fun trackSearchFormView(activityClass: Class<Any>) {
        lannenexTracker.trackEvent(
            event = LannenexEvent(
                type = LannenexEventType.VIEW,
                name = EVENT_NAME_SHOW,
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = Vertical.UNKNOWN.trackingName,
                        pageType = "unknown",
                        componentId = "unknown",
                        widgetId = activityClass.simpleName
                    ),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    /**
     * Strings and numbers written into payloads; the cabin codes are only reached through
     * toPayloadCabinClass.
     */
    companion object {
        private const val CABIN_CLASS_BUSINESS = "b"
        private const val CABIN_CLASS_ECONOMY = "e"
        private const val CABIN_CLASS_FIRST = "f"
        private const val CABIN_CLASS_PREMIUM_ECONOMY = "p"
        private const val EVENT_NAME = "searchform"
        private const val EVENT_NAME_SHOW = "show"
        /**
         * Sent as the package duration only when the flex option is GERMAN; toLannenexFormData
         * never computes it from the form's dates.
         */
        private const val PACKAGE_SEARCHES_DURATION_GERMAN_OPTION = 7
    }
}

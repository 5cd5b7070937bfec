/*
 * Feeds the front-door trips unit: update() loads upcoming trip summaries, fetches each trip's
 * details, keeps only trips with booked events that have started or start within 30 days, and
 * publishes them to upcomingTrips. Tracked flights per trip id live in flightTrackers, and
 * adapterItems is a MediatorLiveData that rebuilds every FrontDoorTripItem when either source
 * changes. After the trip list is set, tracked flights are refreshed and replace the map, which
 * triggers a second rebuild. Clicks reach observers through SingleLiveEvent commands.
 */
package com.pelratra.android.frontdoor.trips

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateTimeUtils
import app.lorrazo.content.ItemGapDecoration
import app.feed.DynamicUnitData
import app.feed.StyleResolver
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.lorrazo.viewmodels.DynamicUnitViewModel
import com.pelratra.android.flighttracker.FlightStatus
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.summaries.TripSummariesController
import com.pelratra.android.trips.util.TripDateFormatter
import home.models.HomeSection
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Collections
import resources.ContextColors
import schedulers.SchedulersProvider

internal class TripsFrontDoorViewModel(
    app: Application,
    private val schedulers: SchedulersProvider,
    private val tripsSummariesController: TripSummariesController,
    private val tripsDetailsController: TripsDetailsController,
    private val applicationSettings: ApplicationSettings,
    private val flightTrackerController: FlightTrackerController,
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder
) : BaseViewModel(app), DynamicUnitViewModel {
    /**
     * Starts as an empty list so the flightTrackers source below can use upcomingTrips.value!!
     * before any update() has finished.
     */
    private val upcomingTrips = MutableLiveData<List<TripSummary>>(emptyList())
    /**
     * Starts non-null because update() writes into it with value!!. The map is synchronized
     * because that write happens inside the filter on the io scheduler, while the main thread
     * reads it.
     */
    private val flightTrackers = MutableLiveData<MutableMap<String, List<FlightTrackerResponse>>>(Collections.synchronizedMap(mutableMapOf()))

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.front_door_trips, 56)
    override val data: DynamicUnitData = DynamicUnitData.fromClientFeature(HomeSection.MY_TRIP)
    val listSnapHelper = StyleResolver.getCarouselSnapHelper(context)
    val tripsListScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        }
    val adapterItems = MediatorLiveData<List<AdapterItem>>()
    /**
     * True only when at least one trip card exists, so an empty or failed load hides the unit.
     */
    val isVisible = adapterItems.map { it!!.isNotEmpty() }
    val openTripsCommand = SingleLiveEvent<Unit>()
    val openTripDetailsCommand = SingleLiveEvent<Intent>()

    init {
        // Rebuilds all cards when the trip list changes, looking up each trip's cached flights by
        // encodedTripId. A trip with no entry gets null, which means no warning.
        adapterItems.addSource(upcomingTrips) {
            adapterItems.value = it.map { tripSummary ->
                mapTripDetailsToAdapterItem(tripSummary, flightTrackers.value?.get((tripSummary.encodedTripId)))
            }
        }
        // Rebuilds all cards from the current trip list whenever the whole tracker map is
        // replaced.
        adapterItems.addSource(flightTrackers) { tripTrackedFlights ->
            adapterItems.value = upcomingTrips.value!!.map { tripSummary ->
                mapTripDetailsToAdapterItem(tripSummary, tripTrackedFlights[tripSummary.encodedTripId])
            }
        }
    }

    fun onShowAllClick() {
        openTripsCommand.call()
    }

    /**
     * Trips whose details come back empty are paired with null details, so they fail the
     * booked-events check and are dropped. On any error upcomingTrips is emptied, which hides the
     * unit.
     */
    fun update() {
        tripsSummariesController.getUpcomingTrips()
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapSingle { tripSummary ->
                tripsDetailsController.getTripDetailsByTripId(tripSummary.encodedTripId)
                    .map<Pair<TripSummary, TripDetails?>> { response -> tripSummary to response.trip }
                    .defaultIfEmpty(tripSummary to null)
            }
            // Keeps trips with booked events that already started or start within 30 days,
            // caching the locally stored tracked flights of every trip with booked events.
            .filter { (tripSummary, tripDetails) ->
                val hasBookedEvents = tripDetails?.hasBookedEvents() ?: false
                val tripStartDate = DateTimeUtils.parseLocalDate(tripSummary.startTimestamp)
                val today = LocalDate.now()
                if (hasBookedEvents) {
                    // This blocks the io thread until the local database emits. Writing into the
                    // map in place does not notify observers; the cached flights are picked up
                    // when upcomingTrips is set.
                    val tripTrackedFlights = flightTrackerController.getTripTrackedFlightsFromLocalDatabase(tripSummary.encodedTripId).blockingFirst()
                    flightTrackers.value!![tripSummary.encodedTripId] = tripTrackedFlights
                }
                // Take a trip starting today: the gap is 0 days, so it passes. A trip 30 days out
                // passes and one 31 days out fails. A trip that started yesterday passes through
                // isAfter.
                hasBookedEvents && (today.isAfter(tripStartDate) || ChronoUnit.DAYS.between(today, tripStartDate) <= 30)
            }
            .map { it.first }
            .toList()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                {
                    upcomingTrips.value = it
                    // The trip list is set first so cards appear with cached warnings, and the
                    // refresh then replaces those warnings.
                    updateTripsTrackedFlights()
                },
                RxErrorHandlers.rx3LogExceptions { upcomingTrips.value = emptyList() }
            )
            .autoDispose()
    }

    // A second flight with a schedule change turns the warning into a combined one.
    private fun generateFlightWarningMessageIfNeeded(flightTrackers: List<FlightTrackerResponse>): Triple<String, Int, Int>? {
        // Holds the first warning found while the loop walks the flights in list order. On-time
        // flights leave it unchanged.
        var result: Triple<String, Int, Int>? = null

        flightTrackers.forEach {
            // Given flights that are on time, delayed and then canceled, the delayed one sets a
            // yellow warning. The canceled one then finds result already set and returns the red
            // multiple-changes message at once.
            if (result != null &&
                (it.isCanceled() || it.isDepartureDelayed() || it.statusType.isDiverted())) {
                return Triple(getString(AppResources.StringResources.FRONT_DOOR_TRIP_UNIT_MULTIPLE_FLIGHT_SCHEDULE_CHANGES),
                    AppResources.ColorResources.tripWarningRedTextColor,
                    AppResources.DrawableResources.trip_warning_red_badge_bg)
            } else {

                var color: Int? = null
                var drawableId: Int? = null

                // Cancellation or diversion is checked before delay, so a flight that is both
                // canceled and delayed is shown in red.
                if (it.isCanceled() || it.statusType.isDiverted()) {
                    color = AppResources.ColorResources.tripWarningRedTextColor
                    drawableId = AppResources.DrawableResources.trip_warning_red_badge_bg
                } else if (it.isDepartureDelayed()) {
                    color = AppResources.ColorResources.tripWarningYellowTextColor
                    drawableId = AppResources.DrawableResources.trip_warning_yellow_badge_bg
                }

                // Repeats the branch conditions, so color and drawableId are always set when this
                // runs. The message uses both airport codes, the airline code joined to the flight
                // number, and the short status text.
                if (it.isCanceled() || it.statusType.isDiverted() || it.isDepartureDelayed()) {
                    result = Triple(
                        getString(
                            AppResources.StringResources.FRONT_DOOR_TRIPS_UNIT_FLIGHT_STATUS, it.departureAirportCode!!,
                            it.arrivalAirportCode!!, it.airlineCode + it.flightNumber,
                            FlightStatus.valueOf(it.statusType.name).getShortDescription(context, false, it)
                        ), color!!, drawableId!!
                    )
                }
            }
        }
        // Null when the list is empty or no flight is canceled, diverted or delayed.
        return result
    }

    private fun mapTripDetailsToAdapterItem(tripSummary: TripSummary, flightTrackers: List<FlightTrackerResponse>?): FrontDoorTripItem {
        // This is the number of days from today until the start date, and it is negative once the
        // trip has begun.
        val tripsStartTimestamp = ChronoUnit.DAYS.between(LocalDate.now(), DateTimeUtils.parseLocalDate(tripSummary.startTimestamp)).toInt()
        val dateString = tripsStartTimestamp.let {
            // A trip starting in 5 days shows its dates plus the plural string for quantity 5. A
            // trip that starts today or has already started shows only its dates.
            if (it > 0) {
                getString(
                    AppResources.StringResources.FRONT_DOOR_TRIP_UNIT_DATES_SUBTITLE,
                    TripDateFormatter.tripDates(tripSummary.startTimestamp, tripSummary.endTimestamp),
                    getQuantityString(AppResources.AppPluralResources.PACKAGE_DURATION_NUMBER_OF_NIGHTS, it)
                )
            } else {
                TripDateFormatter.tripDates(tripSummary.startTimestamp, tripSummary.endTimestamp)
            }
        }
        val destinationImageUrl = applicationSettings.getServerImageUrl(tripSummary.destinationImageUrl)
        val warning = flightTrackers?.let { generateFlightWarningMessageIfNeeded(it) }

        // The warning triple is split into text, color resource id and drawable, and the drawable
        // is resolved from its id here. The warnings flag is true only when a warning exists.
        return FrontDoorTripItem(
            tripSummary, tripSummary.tripName!!, dateString,
            destinationImageUrl, warning?.first, warning?.second,
            warning?.third?.let { ContextColors.getDrawable(context, it) },
            tripSummary.isBusiness,
            warning != null
        ) {
            // Observers of openTripDetailsCommand receive the details intent built for this trip's
            // id and hash.
            val tripId = tripSummary.encodedTripId
            openTripDetailsCommand.value = tripDetailsIntentBuilder.newIntent(context, tripId, tripSummary.tripHash)
        }

    }

    /**
     * Refreshes tracked flights for the current trips. Trips whose details are empty are skipped
     * by flatMapMaybe. On success the result replaces the map wholesale, which triggers the
     * mediator. An error is only logged, so the old cache stays.
     */
    private fun updateTripsTrackedFlights() {
        val tripSummaryList = upcomingTrips.value
        if (tripSummaryList != null) {
            Observable.fromIterable(tripSummaryList)
                .flatMapMaybe {
                    tripsDetailsController.getTripDetailsByTripId(it.encodedTripId)
                }
                .map { it.trip }
                .toList()
                .flatMap { tripDetails ->
                    flightTrackerController.updateTripsTrackedFlights(tripDetails)
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { flightTrackers.value = Collections.synchronizedMap(it.toMutableMap()) },
                    RxErrorHandlers.rx3LogExceptions()
                )
                .autoDispose()
        }
    }

    /**
     * Adds one item-gap decoration whose pixel size comes from a dimension resource.
     */
    fun decorations() = listOf(
        ItemGapDecoration(context.resources.getDimensionPixelSize(AppResources.DimenResources.cheddar_carousel_item_gap))
    )

}

/*
 * Shows the details of one train segment inside a trip: a status card with carrier, cities, times,
 * seat, duration and a manage-booking action, two station rows, a booking receipt view and an
 * optional notes row. Callers must first pass the whole event through setTripEventDetails, which
 * stores it and fills the receipt view. setEventDetails then locates the segment from the stored
 * leg and segment numbers and builds the card and station view models from it, so the stored
 * tripEventDetails is where both init methods read their data.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.trips.common.ManageBookingListener
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.details.TripDetailsFormatter
import com.pelratra.android.trips.events.TripsEventDetailsLayout
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.details.events.TripEventDetails
import com.pelratra.android.trips.util.DurationFormatter
import com.pelratra.android.trips.viewmodel.ManageBookingViewModel
import com.pelratra.android.trips.viewmodel.TripTrainEventViewModel
import com.pelratra.android.trips.viewmodel.TripTrainStationViewModel
import locator.ServiceLocator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TripsTrainDetailsLayout : TripsEventDetailsLayout<TransitTravelSegment>, KoinComponent {

    /**
     * Resolved through Koin on first use, not at construction.
     */
    private val formatter by inject<TripDetailsFormatter>()

    private val bookingProcessingLayout: TripsBookingReceiptView
    private var segment: TransitTravelSegment? = null

    private var tripEventDetails: TripEventDetails? = null

    /**
     * These three are looked up without a null check, so a layout lacking their ids just skips
     * their updates.
     */
    private var trainStatusCard: TripTrainStatusCardView? = null
    private var trainArrivalStationView: TripTrainStationView? = null
    private var trainDepartureStationView: TripTrainStationView? = null

    /**
     * Casts the view's context on every access, so the view must be created with a BaseActivity
     * context.
     */
    val activity: BaseActivity
        get() = context as BaseActivity

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.trips_train_event_detail_layout_content, this)
        // Must exist in the inflated layout, or the non-null assertion throws during construction.
        bookingProcessingLayout = findViewById<TripsBookingReceiptView>(R.id.bookingProcessingLayout)!!
        trainStatusCard = findViewById(R.id.trainStatusCard)
        trainArrivalStationView = findViewById(R.id.trainArrivalStation)
        trainDepartureStationView = findViewById(R.id.trainDepartureStation)
    }

    /**
     * Both init methods locate the segment from tripEventDetails, so setTripEventDetails must run
     * before this.
     */
    override fun setEventDetails(eventDetails: TransitTravelSegment?) {
        segment = eventDetails
        initSegmentView()
        initStationsView()
    }

    /**
     * Returns the place's city when it is non-null, else a name derived from the raw address by
     * TripEventUtils; a blank city is still returned as is.
     */
    private fun getCityName(cityCode: String?, rawAddress: String): CharSequence = cityCode
            ?: TripEventUtils.getFlightCityName(rawAddress)

    // Picks the segment addressed by the leg and segment numbers of the current event details
    private fun getTransitTravelSegment(): TransitTravelSegment {
        // Leg and segment numbers are zero-based indexes; a missing number or one out of range
        // yields null and the final cast to a non-null segment throws, as does the first cast when
        // no details were stored.
        val eventDetails = tripEventDetails?.eventDetails as TransitDetails
        val leg = tripEventDetails?.legNumber?.let { eventDetails.legs.getOrNull(it) }
        return tripEventDetails?.segmentNumber?.let { leg?.segments?.getOrNull(it) } as TransitTravelSegment
    }

    private fun initSegmentView() {
        val transitTravelSegment = getTransitTravelSegment()
        val startCityName = getCityName(transitTravelSegment.departurePlace.city, transitTravelSegment.departurePlace.rawAddress)
        val startCityCode = transitTravelSegment.departurePlace.name
        val endCityName = getCityName(transitTravelSegment.arrivalPlace.city, transitTravelSegment.arrivalPlace.rawAddress)
        val endCityCode = transitTravelSegment.arrivalPlace.name
        // Confirmation number, booking URL and suggested trip name come from the whole event, not
        // the segment.
        val confirmationNumber: String? = tripEventDetails?.eventDetails?.confirmationNumber
        val manageBookingUrl: String? = (tripEventDetails?.eventDetails)?.bookingUrl

        val i18nUtils = ServiceLocator.get(I18NUtils::class.java)
        // The title uses the flight name-and-number string with the marketing carrier; a null
        // carrier number is passed as an empty argument.
        val eventName = i18nUtils.getString(
                R.string.TRIPS_FLIGHT_EVENT_NAME_NUMBER_TITLE,
                transitTravelSegment.marketingCarrierName, transitTravelSegment.marketingCarrierNumber ?: ""
        )
        val suggestedTripName: String? = tripEventDetails?.eventDetails?.suggestedTripName
        var operatingCarrierName: String? = null
        // The operating carrier is shown only when it differs, e.g. a train marketed by one
        // carrier and run by another; if both names match it stays null.
        if (transitTravelSegment.operatingCarrierName != null && transitTravelSegment.operatingCarrierName != transitTravelSegment.marketingCarrierName) {
            operatingCarrierName = transitTravelSegment.operatingCarrierName
        }
        val eventArrivalTime = formatter.formatEventTime(transitTravelSegment.arrivalTimestamp)
        val eventDepartureTime = formatter.formatEventTime(transitTravelSegment.departureTimestamp)
        val seatNumbers = TripEventUtils.getSeatNumbers(transitTravelSegment)
        val durationHumanized = DurationFormatter.duration(transitTravelSegment.durationMinutes)


        // Built with the trip's booking URL, suggested name and both city names as plain strings;
        // the callback below runs on a manage-booking tap.
        val manageBookingViewModel = ManageBookingViewModel(manageBookingUrl, suggestedTripName, endCityName.toString(),
                startCityName.toString(), EventType.TRAIN) {
            url, title ->
            val activity = activity
            // The tap is forwarded only if the hosting activity implements
            // ManageBookingListener. Otherwise it is ignored.
            if (activity is ManageBookingListener) {
                activity.onManageBookingButtonPressed(url, title)
            }
        }


        // Only the first seat number reaches the card, and getSeatNumbers must return a non-null
        // list or the assertion throws; both times are passed raw and formatted.
        val eventViewModel = TripTrainEventViewModel(
                context,
                eventName,
                startCityName,
                startCityCode,
                seatNumbers!!.firstOrNull(),
                endCityName,
                endCityCode,
                transitTravelSegment.departureTimestamp,
                transitTravelSegment.arrivalTimestamp,
                eventArrivalTime,
                eventDepartureTime,
                confirmationNumber, operatingCarrierName,
                durationHumanized,
                manageBookingUrl, suggestedTripName,
                manageBookingViewModel
        )

        trainStatusCard?.setViewModel(eventViewModel, activity)
    }

    /**
     * Repeats the segment lookup and time formatting of initSegmentView, so each station row gets
     * its own title, built from the city name, and its formatted time.
     */
    private fun initStationsView() {
        val transitTravelSegment = getTransitTravelSegment()
        val trainArrivalStation = context.getString(R.string.TRIPS_TRAIN_ARRIVAL_STATION_TITLE,
                getCityName(transitTravelSegment.arrivalPlace.city, transitTravelSegment.arrivalPlace.rawAddress))
        val trainDepartureStation = context.getString(R.string.TRIPS_TRAIN_DEPARTURE_STATION_TITLE,
                getCityName(transitTravelSegment.departurePlace.city, transitTravelSegment.departurePlace.rawAddress))
        val eventArrivalTime = formatter.formatEventTime(transitTravelSegment.arrivalTimestamp)
        val eventDepartureTime = formatter.formatEventTime(transitTravelSegment.departureTimestamp)
        val viewModelArrivalStation = TripTrainStationViewModel(trainArrivalStation, eventArrivalTime)
        val viewModelDepartureStation = TripTrainStationViewModel(trainDepartureStation, eventDepartureTime)

        trainArrivalStationView?.setViewModel(viewModelArrivalStation, activity)
        trainDepartureStationView?.setViewModel(viewModelDepartureStation, activity)
    }

    override fun setNotes(notes: String?) {
        val transportNotesContainer = findViewById<View>(R.id.trips_tranport_notes_container)!!
        // Null or empty notes hide the whole container; otherwise the row shows the notes under
        // the notes label, without its divider.
        if (notes == null || notes.isEmpty()) {
            transportNotesContainer.visibility = View.GONE
        } else {
            val row = findViewById<TripCopyableRow>(R.id.trips_transport_notes)!!
            row.initRow(R.string.TRIPS_NOTES_LABEL, notes)
            row.hideDivider()
            transportNotesContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Only stores the details and fills the receipt view; the card and station rows are built
     * later by setEventDetails.
     */
    override fun setTripEventDetails(tripEventDetails: TripEventDetails, onBookingReceiptViewClickListener: OnClickListener) {
        this.tripEventDetails = tripEventDetails
        bookingProcessingLayout.setEventDetails(tripEventDetails.eventDetails, true, onBookingReceiptViewClickListener)
    }
}

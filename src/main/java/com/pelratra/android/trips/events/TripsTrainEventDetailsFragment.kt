/*
 * Fragment that shows one train segment of a transit event. newInstance stores the caller's bundle
 * as arguments. onCreateView inflates the root, fills the view stub with the train layout and
 * binds an EventViewDelegate to the views. setEvent then picks the leg and segment by eventLegNum
 * and segNum and binds them to the delegate. It also builds the toolbar title and subtitle.
 * updateSegment swaps tripEventDetails for a copy that points at another leg and segment.
 */
package com.pelratra.android.trips.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import app.datetime.DateComparisons
import com.pelratra.android.AppResources
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.events.editing.TripsTransitEventEditActivity
import com.pelratra.android.trips.models.details.Permissions
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.details.events.TripEventDetails

class TripsTrainEventDetailsFragment : TripsBaseEventDetailsFragment() {

    companion object {
        const val TAG: String = "TripsTrainEventDetailsFragment"

        fun newInstance(fragmentBundle: Bundle?): TripsTrainEventDetailsFragment {
            val fragment = TripsTrainEventDetailsFragment()
            fragment.arguments = fragmentBundle
            return fragment
        }
    }

    /**
     * Null until initView runs; every call goes through ?. so binding before onCreateView is
     * skipped instead of crashing.
     */
    private var eventViewDelegate: EventViewDelegate<TransitTravelSegment>? = null
    /**
     * Holds the segment chosen in setEvent, which updateEventTitle reads for places and times.
     */
    private var segment: TransitTravelSegment? = null

    override fun getEventDetails(): EventDetails = tripEventDetails.eventDetails

    override fun getTripEventDetails(): TripEventDetails = tripEventDetails

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(AppResources.LayoutIds.trips_train_event_details_fragment, container, false)
        val viewStub: View = findViewById(AppResources.ViewIds.eventViewStub)
        // The stub has to be inflated before findViews and initView, because they look up views
        // inside the inflated train layout.
        inflateViewStub(viewStub as ViewStub)
        findViews()
        initView(savedInstanceState)
        scrollToTheBookingEmailsViewIfNeeded()
        return mRootView
    }

    override fun inflateViewStub(viewStub: ViewStub) {
        viewStub.layoutResource = AppResources.LayoutIds.trips_train_event_detail_layout
        viewStub.inflate()
    }

    override fun initView(savedInstanceState: Bundle?) {
        eventViewDelegate = EventViewDelegate(context)
        eventViewDelegate!!.bindViews(mRootView)
    }

    override fun setEvent(tripEventDetails: TripEventDetails) {
        super.setEvent(tripEventDetails)
        // Throws ClassCastException if the event is not transit details.
        val eventDetails = tripEventDetails.eventDetails as TransitDetails
        // Fall back to the first leg/segment when the stored index is out of range
        if (eventLegNum >= eventDetails.legs.size) {
            eventLegNum = 0
        }
        // For example, with two legs and eventLegNum 3 the check above resets the index to 0, so
        // the first leg is shown.
        val transitLeg = eventDetails.legs[eventLegNum]
        if (segNum >= transitLeg.segments.size) {
            segNum = 0
        }
        // Each segment of a train leg is expected to be a TransitTravelSegment; any other type
        // fails this cast.
        val segment = transitLeg.segments[segNum] as TransitTravelSegment
        this.segment = segment
        eventViewDelegate?.bindEvent(tripEventDetails, segment, onTopBookingReceiptViewClickListener)
        updateEventTitle()
        setupLocationFinder()
    }

    private fun getCityName(city: String?, rawAddress: String?): CharSequence? {
        // A city from the place data wins; only when it is null is a name derived from the raw
        // address.
        return city ?: TripEventUtils.getFlightCityName(rawAddress)
    }

    private fun updateEventTitle() {
        // Formats as origin to destination, using the departure and arrival places of the selected
        // segment.
        eventTitle = i18NUtils.getString(
            AppResources.StringResources.FLIGHT_TRACKER_ORIGIN_TO_DESTINATION,
            getCityName(segment?.getDeparturePlace()?.getCity(), segment?.getDeparturePlace()?.getRawAddress()),
            getCityName(segment?.getArrivalPlace()?.getCity(), segment?.getArrivalPlace()?.getRawAddress())
        )
        // Left null when no segment has been selected.
        eventSubtitle = segment
            ?.let {
                DateComparisons.getFormattedTime(it.getDepartureTimestamp(), it.getArrivalTimestamp(), requireContext())
            }
        setToolbarTitle()
    }

    override fun editEvent() {
        // Opens the transit editor with request code 0.
        TripsTransitEventEditActivity.startActivityForResult(activity, tripEventDetails, 0)
    }

    val permissions: Permissions get() = tripEventDetails.permissions

    fun hideRefreshing() {
        eventViewDelegate?.hideRefreshing()
    }

    override fun updateSegment(legnum: Int, segnum: Int) {
        // Does nothing until event details have been set.
        tripEventDetails?.let {
            // Builds a copy of the current details with the given leg and segment indices, so the
            // same event can point at another segment.
            tripEventDetails = TripEventDetails(it, legnum, segnum)
            showReportInaccuracyLayoutIfPossible()
        }
    }
}

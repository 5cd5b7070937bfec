package com.pelratra.android.trips.details

import ck.o_2
import ck.q_2
import com.pelratra.android.k4b.network.model.EventApprovalInfo
import com.pelratra.android.k4b.network.model.TripBusinessDetailsResponse
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.summaries.TripSummary
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.math.BigDecimal
import res.TripStringResources

class TripsDetailsControllerImpl {
    /**
     * Flattens the [EventDetails] of a trip into individual [EventDetails] emissions.
     */
    private object EventDetailsFlattener : o_2<TripDetailsResponse, ObservableSource<out EventDetails>> {
        /**
         * A null event list produces an empty stream rather than an error.
         */
        override fun apply(tripDetails: TripDetailsResponse): ObservableSource<out EventDetails> = Observable.fromIterable(tripDetails.trip.eventDetails.orEmpty())
    }

    private object EventDetailsFlatMapper : o_2<TripDetailsResponse, ObservableSource<out EventDetails>> {
        override fun apply(tripDetails: TripDetailsResponse): ObservableSource<out EventDetails> = Observable.fromIterable(tripDetails.trip.eventDetails.orEmpty())
    }

    /**
     * Tests [EventDetails] emitted by the previous step, whether the [EventDetails.getTripEventId] matches the id that was used when constructing the filter.
     */
    private class TripEventIdFilter(
        private val tripEventId: Long,
    ) : q_2<EventDetails> {
        override fun test(eventDetails: EventDetails): Boolean = eventDetails.tripEventId == tripEventId
    }

    private object TransitDetailsFilter : q_2<EventDetails> {
        /**
         * Passes only TransitDetails, so later steps typed on TransitDetails can accept the event.
         */
        override fun test(eventDetails: EventDetails): Boolean = eventDetails is TransitDetails
    }

    private class TransitEventIdFilter(
        private val tripEventId: Long,
    ) : q_2<EventDetails> {
        override fun test(transitDetails: EventDetails): Boolean = transitDetails.tripEventId == tripEventId
    }

    private class TransitLegAtIndex(
        private val index: Int,
    ) : o_2<TransitDetails, TransitLeg> {
        /**
         * An index outside the legs throws rather than skipping the event.
         */
        override fun apply(transitDetails: TransitDetails): TransitLeg = transitDetails.legs[index]
    }

    private class TransitTravelSegmentFilter(
        private val index: Int,
    ) : q_2<TransitLeg> {
        /**
         * The cast in TransitTravelSegmentAtIndex holds only for legs this filter passed with the
         * same index.
         */
        override fun test(event: TransitLeg): Boolean = event.segments[index] is TransitTravelSegment
    }

    private class TransitTravelSegmentAtIndex(
        private val index: Int,
    ) : o_2<TransitLeg, TransitTravelSegment> {
        /**
         * Throws if the segment at this index is not a TransitTravelSegment.
         */
        override fun apply(event: TransitLeg): TransitTravelSegment = event.segments[index] as TransitTravelSegment
    }

    /**
     * Copies the approval and travel policy info of the business details onto the matching trip events.
     */
    private class BusinessApprovalMerger(
        private val response: TripDetailsResponse,
        private val controller: TripsDetailsControllerImpl,
    ) : o_2<TripBusinessDetailsResponse, TripDetailsResponse> {
        override fun apply(businessDetails: TripBusinessDetailsResponse): TripDetailsResponse {
            val businessInfos = businessDetails.businessEventsInfo.orEmpty()
            val eventDetails = response.trip.eventDetails.orEmpty()
            // When either list is empty, the response is returned untouched.
            if (businessInfos.isNotEmpty() && eventDetails.isNotEmpty()) {
                businessInfos.forEach { businessInfo ->
                    val approvalInfo = businessInfo.approvalInfo ?: return@forEach
                    val bookingOptionId = approvalInfo.bookingOptionId
                    eventDetails.forEach { details ->
                        val searchResultContext = details.searchResultContext ?: return@forEach
                        val resultId = details.resultId
                        val searchBookingOptionId = searchResultContext.bookingOptionId
                        val state = approvalInfo.approvalStatus
                        val travelPolicyInfo = businessInfo.travelPolicyInfo
                        val policyResultId = travelPolicyInfo?.resultId
                        // An event matches on either the same booking option id or the same result
                        // id. One business info can therefore update several events.
                        if (bookingOptionId == searchBookingOptionId || resultId == policyResultId) {
                            val price = approvalInfo.price?.price
                            // BigDecimal.valueOf goes through the double's shortest decimal
                            // string. For example, 0.1 becomes 0.1 rather than
                            // 0.1000000000000000055...
                            val tripPriceValue = price?.let { BigDecimal.valueOf(it.toDouble()) }
                            val policyReasonsSummary = travelPolicyInfo?.policyReasonsSummary.orEmpty()
                            // Comparing with == true turns a missing travel policy into false for
                            // each of these flags.
                            val isInPolicy = travelPolicyInfo?.inPolicy == true
                            val isRequiresApproval = travelPolicyInfo?.isApprovalRequired == true
                            val isDisabledPolicy = travelPolicyInfo?.isDisabledPolicy == true
                            // If several business infos match one event, the last one handled
                            // overwrites the approval info set by earlier ones.
                            details.approvalInfo = EventApprovalInfo(
                                state,
                                policyReasonsSummary,
                                tripPriceValue,
                                TravelPolicy(
                                    isInPolicy,
                                    controller.context.getString(
                                        if (isInPolicy) TripStringResources.IN_POLICY_LABEL else TripStringResources.OUT_OF_POLICY_LABEL,
                                    ),
                                    policyReasonsSummary,
                                    isRequiresApproval,
                                ),
                                CompanyRestriction(
                                    isDisabledPolicy, policyReasonsSummary,
                                ),
                            )
                        }
                    }
                }
                // Reached only with a non-empty list, which orEmpty returns as the original list,
                // so the events were already updated in place.
                response.trip.eventDetails = eventDetails
            }
            // Returns the same response instance it was built with, now mutated.
            return response
        }
    }

    private object CheckinUrlMapper : o_2<TransitLeg, String> {
        override fun apply(it: TransitLeg): String = it.checkinUrl
    }

    private object MarketingCarrierNameMapper : o_2<TransitTravelSegment, String> {
        override fun apply(it: TransitTravelSegment): String = it.marketingCarrierName
    }

    /**
     * Loads the trip from the network and passes the response through the not-logged-in error handling.
     */
    private suspend fun refreshTripDetailsCoroutine(
        controller: TripsDetailsControllerImpl,
        tripId: String,
        params: Map<String, String>,
    ): TripDetailsResponse = controller.tripsDetailsRetrofitService.getTrip(tripId, params).let {
        // The value returned by the handler, not the raw network response, becomes the result.
        controller.tripsNotLoggedInHandler.suspendHandleNotLoggedInError(it)
    }

    private suspend fun outdatedUpcomingTripsIdsCoroutine(
        controller: TripsDetailsControllerImpl,
        trips: List<TripSummary>,
    ): List<String> = trips
        .filter {
            // Both checks must hold. Input order is kept, and an empty list yields an empty list.
            controller.isUpcomingTripOutdated(it) && controller.isNotWishlist(it)
        }
        .map { it.encodedTripId }
}

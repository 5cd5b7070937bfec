/*
 * Builds the timeline entries for a layover between two transit segments. It finds the layover
 * segment by leg and segment number, then asks the trip view model for the neighbouring segments
 * and any live flight status for them. When both neighbours are travel segments, it recomputes the
 * layover length from updated times and decides whether a warning banner is needed. It returns
 * either the layover item alone, or a warning banner, a medium divider and the layover item in
 * that order. Tapping the banner dispatches an action through the creation context's dispatcher to
 * open an airline contact dialog.
 */
package com.pelratra.android.trips.details.eventbuilders;

import trips.timeline.LayoverItemFactory;

import com.pelratra.android.trips.timeline.DividerItem;
import com.pelratra.android.trips.timeline.DividerSize;

import android.content.Context;

import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.trips.details.DirectoryAirlineMappingKt;
import com.pelratra.android.trips.details.TripDetailsAction;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.data.TripDirectoryAirline;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitSegmentPlaces;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;

import app.trips.display.TimezoneIndependentTimes;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LayoverEventBuilder implements EventBuilder {

    /**
     * A plane change with a layover shorter than this many minutes raises the flight-change
     * banner; exactly 30 minutes does not.
     */
    private static final long MINIMUM_LAYOVER_DURATION_MINUTES = 30;

    private final LayoverItemFactory layoverItemFactory;
    
    public LayoverEventBuilder(LayoverItemFactory layoverItemFactory) {
        this.layoverItemFactory = layoverItemFactory;
    }

    /**
     * Counts as the same plane only when both the marketing airline code and the marketing carrier
     * number match under StringUtils.eq; a difference in either field counts as a change.
     */
    private boolean isSamePlane(TransitTravelSegment segment1, TransitTravelSegment segment2) {
        return StringUtils.eq(segment1.getMarketingAirlineCode(), segment2.getMarketingAirlineCode()) &&
                StringUtils.eq(segment1.getMarketingCarrierNumber(), segment2.getMarketingCarrierNumber());
    }

    @Override
    public List<TimelineItem> build(TimelineItemCreationContext creationContext) {
        TripDetailsWrapper tripViewModel = creationContext.getTripViewModel();
        EventFragment fragment = creationContext.getEventFragment();
        TransitDetails details = (TransitDetails) creationContext.getEventDetails();
        int legNum = fragment.getLegnum();
        int segNum = fragment.getSegnum();
        // Direct index lookups, so a leg number or segment number outside the lists throws.
        TransitSegment segment = details.getLegs().get(legNum).getSegments().get(segNum);
        TransitSegment previousSegment = tripViewModel.getPreviousTransitSegment(fragment);
        TransitSegment nextSegment = tripViewModel.getNextTransitSegment(fragment);
        TransitTravelSegment lastSegmentInLeg = tripViewModel.getLastSegmentOfFlightsLeg(fragment);

        FlightTrackerResponse previousFlightStatus = null;
        FlightTrackerResponse nextFlightStatus = null;

        // Flight status is fetched only for travel segments, because the cast to
        // TransitTravelSegment would fail on a layover neighbour.
        if (previousSegment != null && !previousSegment.isLayover()) {
            previousFlightStatus = tripViewModel.getFlightStatus((TransitTravelSegment) previousSegment);
        }
        if (nextSegment != null && !nextSegment.isLayover()) {
            nextFlightStatus = tripViewModel.getFlightStatus((TransitTravelSegment) nextSegment);
        }

        // Starts as the scheduled duration and is replaced only when both neighbours exist and
        // neither is a layover.
        int layoverDuration = segment.getDurationMinutes();
        boolean isFlightChangeBanner = false;
        boolean isCanceledFlightBanner = false;
        String impactedAirlineCode = null;

        // Live flight status times are preferred, with the scheduled timestamps as the fallback.
        // For example, an arrival at 10:00 and a departure at 10:25 differ by 1,500,000 ms, which
        // gives 25 minutes. toMinutes truncates, so 29 min 59 s gives 29, and a departure before
        // the arrival gives a negative value that is also below the minimum.
        if (nextSegment != null && !nextSegment.isLayover() && previousSegment != null && !previousSegment.isLayover()) {
            long nextDeparture = nextFlightStatus != null ?
                    TimezoneIndependentTimes.getUpdatedTimezoneIndependentDepartureTime(nextFlightStatus) : ((TransitTravelSegment) nextSegment)
                    .getDepartureTimestamp();
            long previousArrival = previousFlightStatus != null ?
                    TimezoneIndependentTimes.getUpdatedTimezoneIndependentArrivalTime(previousFlightStatus) : ((TransitTravelSegment) previousSegment)
                    .getArrivalTimestamp();
            layoverDuration = (int) TimeUnit.MILLISECONDS.toMinutes(nextDeparture - previousArrival);

            TransitTravelSegment previousTravelSegment = (TransitTravelSegment) previousSegment;
            TransitTravelSegment nextTravelSegment = (TransitTravelSegment) nextSegment;
            boolean changedPlane = !isSamePlane(previousTravelSegment, nextTravelSegment);

            // A canceled next flight takes priority and blames the next segment's airline.
            // Otherwise a plane change with a short layover or a canceled previous flight blames
            // the previous segment's airline.
            if (nextFlightStatus != null && nextFlightStatus.getStatusType().isCanceled()) {
                isCanceledFlightBanner = true;
                impactedAirlineCode = nextTravelSegment.getMarketingAirlineCode();
            } else if (changedPlane && (layoverDuration < MINIMUM_LAYOVER_DURATION_MINUTES ||
                    previousFlightStatus != null && previousFlightStatus.getStatusType().isCanceled())) {
                isFlightChangeBanner = true;
                impactedAirlineCode = previousTravelSegment.getMarketingAirlineCode();
            }
        }

        // Strictly after, so on the last segment's departure day itself this is still false and
        // the flight-change banner can still show.
        boolean isLastSegmentDeparted = lastSegmentInLeg != null && LocalDate.now().isAfter(lastSegmentInLeg.getDepartureDate());

        Context context = creationContext.getContext();
        // The context may not be a TripDetailsActivity; in that case airline stays null and no
        // banner is built.
        TripDetailsActivity tripDetailsActivity = ContextUtils.castContextTo(context, TripDetailsActivity.class);
        DirectoryAirline airline = tripDetailsActivity == null ? null : tripDetailsActivity.getAirline(impactedAirlineCode);

        // The previous segment's arrival place is preferred, and the next segment's departure
        // place is used only when that is null.
        Place arrivalPlace = TransitSegmentPlaces.getArrivalPlaceOrNull(previousSegment);
        Place departurePlace = TransitSegmentPlaces.getDeparturePlaceOrNull(nextSegment);

        // The layover item receives both the scheduled duration and the possibly recomputed one.
        TimelineItem layoverItem = layoverItemFactory.createLayoverItem(context, segment.getDurationMinutes(),
                layoverDuration,
                arrivalPlace != null ? arrivalPlace : departurePlace,
                creationContext.getStickyHeader());

        // The banner needs a resolved airline. A cancellation banner shows regardless of dates,
        // while a flight-change banner is dropped once the leg's last segment has departed.
        if ((isCanceledFlightBanner || (isFlightChangeBanner && !isLastSegmentDeparted)) && airline != null) {
            final DirectoryAirline finalAirline = airline;
            return Arrays.asList(layoverItemFactory.createLayoverWarningBannerItem(isCanceledFlightBanner,
                    airline.getLocalizedName(),
                    view -> {
                        // The airline is mapped and the action built only when the banner is
                        // tapped, not when the list is built.
                        TripDirectoryAirline tripDirectoryAirline = DirectoryAirlineMappingKt.toTrip(finalAirline);
                        TripDetailsAction.OpenContactAirlineDialog action =
                                new TripDetailsAction.OpenContactAirlineDialog(tripDirectoryAirline);
                        creationContext.getDispatcher().dispatch(action);
                    }, creationContext.getStickyHeader()), new DividerItem(DividerSize.MEDIUM), layoverItem);
        }

        return Collections.singletonList(layoverItem);
    }
}

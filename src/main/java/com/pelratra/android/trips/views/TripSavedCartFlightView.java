/*
 * Renders a saved flight card. bind fills one inflated row per transit leg, sets the airline name
 * and logos, and draws price and change through the base class. It then sets a hacker-fare badge
 * for split itineraries and the business-trip badge. A later poll reaches internalUpdate through
 * setFlightPollResponse, which recomputes the hacker-fare badge from the poll, hands the new price
 * to updatePrice, and rebuilds the approval badge using the bound event's approval price. The poll
 * path reads eventDetails, so bind, reached through setTransitDetails, is expected to run first.
 */
package com.pelratra.android.trips.views;

import kotlin.Unit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.common.uicomponents.StackImageView;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.k4b.network.model.ApprovalInfo2;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.trips.details.TripDetailsResources;
import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.util.TripDateFormatter;

import java.math.BigDecimal;
import java.util.List;

import locator.ServiceLocator;

public class TripSavedCartFlightView extends TripSavedCartEventView<TransitDetails> {

    /**
     * Fetched again from the ServiceLocator because the base class keeps its helper private. Used
     * here for the display price, arrival time and hacker-fare badge text.
     */
    private final TripSavedHelper tripSavedHelper;

    /**
     * Holds the text views of one leg row so each is found once; the holder is also stored as the
     * row's tag. The stop count goes into the view with the smartItem id.
     */
    private static class LegViewHolder {
        public final TextView departureDate;
        public final TextView departureTime;
        public final TextView originCode;
        public final TextView stops;
        public final TextView arrivalTime;
        public final TextView destinationCode;

        private LegViewHolder(View itemView) {
            this.departureDate = (TextView) itemView.findViewById(TripDetailsResources.Ids.departureDate);
            this.departureTime = (TextView) itemView.findViewById(TripDetailsResources.Ids.departureTime);
            this.originCode = (TextView) itemView.findViewById(TripDetailsResources.Ids.originCode);
            this.stops = (TextView) itemView.findViewById(TripDetailsResources.Ids.smartItem);
            this.arrivalTime = (TextView) itemView.findViewById(TripDetailsResources.Ids.arrivalTime);
            this.destinationCode = (TextView) itemView.findViewById(TripDetailsResources.Ids.destinationCode);
        }
    }

    public TripSavedCartFlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tripSavedHelper = ServiceLocator.get(TripSavedHelper.class);
    }

    @Override
    public void bind(TransitDetails transitDetails) {
        // Assigns the base field directly, which has the same effect as calling super.bind.
        eventDetails = transitDetails;
        TextView textView = (TextView) findViewById(TripDetailsResources.Ids.airline);

        populateLegs(transitDetails.getLegs());
        textView.setText(transitDetails.getAirlineName());
        List<String> logoUrls = transitDetails.getAirlineLogoUrls();
        StackImageView imageView = (StackImageView) findViewById(TripDetailsResources.Ids.logo);
        // Logos are set only for a non-null list; a null list leaves the image view as it was. An
        // empty list is still passed on, and is also logged with the transit type, airline and
        // result id.
        if (logoUrls != null) {
            imageView.setImages(logoUrls, null);
        }
        if (logoUrls != null && logoUrls.isEmpty()) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null,
                    "Watched transit details has no logo image URL", null, errorExtras -> {
                errorExtras.addExtra("transitType", transitDetails.getType().name());
                errorExtras.addExtra("airlineName", transitDetails.getAirlineName());
                errorExtras.addExtra("resultId", transitDetails.getResultId());
                return Unit.INSTANCE;
            });
        }

        // Base price rendering; getInfoPriceText below supplies the flight wording for info
        // prices.
        setPrice(transitDetails);
        setPriceChange(transitDetails);

        // The hacker-fare badge is only shown for split itineraries. It is hidden when the price
        // is an info price or the event is expired.
        if (transitDetails.isSplit()) {
            BigDecimal price = tripSavedHelper.getUpdatedDisplayPrice(transitDetails);
            // Expiry is checked here as well because setPrice's expired branch never touches this
            // badge.
            if (PriceComparisons.isInfoPrice(price) || transitDetails.isExpired()) {
                hideHackerFareBadge();
            } else {
                showHackerFareBadge();
            }
        } else {
            hideHackerFareBadge();
        }

        // A null approval info hides the badge.
        updateBusinessTripBadge(transitDetails.getApprovalInfo());
    }

    private void hideHackerFareBadge() {
        findViewById(TripDetailsResources.Ids.hackerFareBadge).setVisibility(GONE);
    }

    /**
     * Rebuilds the leg rows from scratch. Clearing the container first keeps a repeated bind from
     * appending duplicate rows. Each row is inflated with attachToRoot false and then added
     * explicitly, so it gets the container's layout params without being attached twice.
     */
    private void populateLegs(List<TransitLeg> legs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup legsContainer = (ViewGroup) findViewById(TripDetailsResources.Ids.legsContainer);
        legsContainer.removeAllViews();

        int legsCount = legs.size();
        for (int i = 0; i < legsCount; i++) {
            View row = inflater.inflate(TripDetailsResources.layout.trip_detail_saved_flight_leg_row,
                    legsContainer, false);
            LegViewHolder viewHolder = new LegViewHolder(row);
            row.setTag(viewHolder);
            legsContainer.addView(row);

            TransitLeg leg = legs.get(i);
            TransitTravelSegment firstSegment = leg.getFirstSegment();
            // A missing first segment is logged with the segment count but not treated as fatal.
            // The row is still filled, and the time and date formatters receive null timestamps.
            if (firstSegment == null) {
                LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null,
                        "First segment is unavailable", null, errorExtras -> {
                    errorExtras.addExtra("segmentSize", leg.getSegments().size());
                    return Unit.INSTANCE;
                });
            }
            viewHolder.originCode.setText(TransitTravelSegmentKt.getDepartureName(firstSegment));
            String departureTime = TripDateFormatter.hoursAndMinutes(firstSegment == null ? null : firstSegment.getDepartureTimestamp());
            String departureDate = TripDateFormatter.monthDayDigits(firstSegment == null ? null : firstSegment.getDepartureTimestamp());
            viewHolder.departureDate.setText(departureDate);
            viewHolder.departureTime.setText(departureTime);

            TransitTravelSegment lastSegment = leg.getLastSegment();
            viewHolder.destinationCode.setText(TransitTravelSegmentKt.getArrivalName(lastSegment));
            // Built by the helper from the whole leg, not from the last segment alone.
            CharSequence arrivalTime = tripSavedHelper.getFormattedArrivalTimeWithNextDay(viewHolder.arrivalTime.getContext(), leg);
            viewHolder.arrivalTime.setText(arrivalTime);

            // Stops are the layover segments in the leg; for example, two flights joined by one
            // layover segment give 1. With none, the stops view is hidden. Each row is freshly
            // inflated, so no earlier visibility carries over.
            int stops = 0;
            for (TransitSegment segment : leg.getSegments()) {
                if (segment.isLayover()) {
                    stops++;
                }
                segment.getDurationMinutes();
            }

            if (stops > 0) {
                viewHolder.stops.setText(String.valueOf(stops));
            } else {
                viewHolder.stops.setVisibility(GONE);
            }
        }
    }

    private void showHackerFareBadge() {
        TextView badge = (TextView) findViewById(TripDetailsResources.Ids.hackerFareBadge);
        badge.setText(tripSavedHelper.getHackerFareBadge(getContext()));
        badge.setVisibility(VISIBLE);
    }

    @Override
    protected int getInfoPriceText() {
        return TripDetailsResources.string.FLIGHT_RESULT_NO_PRICE_AVAILABLE;
    }

    /**
     * Applies a flight price poll. A poll with any raw-result count other than exactly one is
     * logged, then still applied using the poll's price and currency.
     */
    public void internalUpdate(IxmeTraListFactory.FlightPoll flightPoll) {
        if (flightPoll.getNumberOfRawResults() != 1) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null,
                    "Price refresh response has zero or more than one flight", null, errorExtras -> {
                errorExtras.addExtra("rawResults", flightPoll.getNumberOfRawResults());
                return Unit.INSTANCE;
            });
        }

        String currencyCode = flightPoll.getCurrencyCode();
        BigDecimal price = flightPoll.getPrice();

        // The badge is only shown when the poll reports a hacker fare.
        if (flightPoll.isHackerFare()) {
            if (PriceComparisons.isInfoPrice(price)) {
                hideHackerFareBadge();
            } else {
                showHackerFareBadge();
            }
        } else {
            hideHackerFareBadge();
        }

        // Shows the new amount, and compares it with the bound event's original price only when
        // the currencies match.
        updatePrice(currencyCode, price);

        // The approval price is taken from the bound event, not the poll; it stays null when
        // nothing is bound or the event has no approval info.
        BigDecimal previousApprovalPrice = null;
        if (eventDetails != null && eventDetails.getApprovalInfo() != null) {
            previousApprovalPrice = eventDetails.getApprovalInfo().getPrice();
        }

        TripApprovalDetails approvalDetails = flightPoll.getApprovalDetails();
        // When the poll has no approval details, the badge stays as bind left it rather than being
        // hidden.
        if (approvalDetails != null) {
            updateBusinessTripBadge(new ApprovalInfo2(
                    approvalDetails.getApprovalState(),
                    approvalDetails.getApprovalMessage(),
                    previousApprovalPrice,
                    flightPoll.getTravelPolicy(),
                    flightPoll.getCompanyRestriction()
            ));
        }
    }

    /**
     * Only flight polls are applied; any other poll type, such as a hotel poll, is ignored.
     */
    public void setFlightPollResponse(IxmeTraListFactory pollResponse) {
        if (pollResponse instanceof IxmeTraListFactory.FlightPoll) {
            internalUpdate((IxmeTraListFactory.FlightPoll) pollResponse);
        }
    }

    /**
     * A null argument is ignored, leaving the previous binding on screen.
     */
    public void setTransitDetails(TransitDetails details) {
        if (details == null) {
            return;
        }
        bind(details);
    }

}

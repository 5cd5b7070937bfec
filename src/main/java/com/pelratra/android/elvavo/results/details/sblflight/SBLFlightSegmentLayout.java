/*
 * Fills one segment row with the airline logo and name, codeshare wording, times, duration, origin
 * and destination, and optional dates. It also fills an expanded block with cabin, distance,
 * equipment, a next-day arrival note and amenity messages. configure or restore stores the
 * show-dates flag, the leg's departure date, and the segment and codeshare objects, and updateUi
 * then reads only those fields and views found by id. Because SavedState parcels the whole segment
 * and codeshare objects, a restored row redraws itself without the leg view configuring it.
 */
package com.pelratra.android.elvavo.results.details.sblflight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.appbase.util.DateDays;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.distance.DistanceUnit;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.elvavo.model.flight.FlightCodeshareSegment;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultSegment;
import com.pelratra.android.trips.util.DurationFormatter;
import com.squareup.picasso.Picasso;

import org.b.a.f;
import org.b.a.g;
import org.b.a.b.b_2;

public class SBLFlightSegmentLayout extends LinearLayout {

    /**
     * The Parcel holds the flag, the leg date, the segment and the codeshare, written through
     * ParcelUtils. The Parcel constructor reads them back in that order, using each model's
     * CREATOR.
     */
    private static class SavedState extends BaseSavedState {

        private final boolean showDates;

        private final f legDepartureDate;

        private final SBLMergedFlightSearchResultSegment segment;

        private final FlightCodeshareSegment codeshareSegment;

        private SavedState(Parcelable superState, SBLFlightSegmentLayout layout) {
            super(superState);
            this.showDates = layout.showDates;
            this.legDepartureDate = layout.legDepartureDate;
            this.segment = layout.segment;
            this.codeshareSegment = layout.codeshareSegment;
        }

        private SavedState(Parcel in) {
            super(in);
            this.showDates = ParcelUtils.readBoolean(in);
            this.legDepartureDate = ParcelUtils.readLocalDate(in);
            this.segment = ParcelUtils.readParcelable(in, SBLMergedFlightSearchResultSegment.CREATOR);
            this.codeshareSegment = ParcelUtils.readParcelable(in, FlightCodeshareSegment.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            ParcelUtils.writeBoolean(out, showDates);
            ParcelUtils.writeLocalDate(out, legDepartureDate);
            ParcelUtils.writeParcelable(out, segment, flags);
            ParcelUtils.writeParcelable(out, codeshareSegment, flags);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private boolean showDates;

    private f legDepartureDate;

    private SBLMergedFlightSearchResultSegment segment;

    private FlightCodeshareSegment codeshareSegment;

    public SBLFlightSegmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each argument is stored and then dereferenced by updateUi. Segment and codeshare must be
     * non-null, and so must legDepartureDate whenever showDates is true.
     */
    public void configure(boolean showDates, f legDepartureDate, SBLMergedFlightSearchResultSegment segment,
                          FlightCodeshareSegment codeshareSegment) {
        this.showDates = showDates;
        this.legDepartureDate = legDepartureDate;
        this.segment = segment;
        this.codeshareSegment = codeshareSegment;
        updateUi();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.showDates = savedState.showDates;
            this.legDepartureDate = savedState.legDepartureDate;
            this.segment = savedState.segment;
            this.codeshareSegment = savedState.codeshareSegment;
            // Redraws every field from the parcelled segment, since the leg view only reinflates
            // rows on restore and does not configure them.
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    private void updateUi() {
        ImageView logoView = (ImageView) findViewById(R.id.logo);
        Picasso.b().a(segment.getAirlineLogoUrl()).a(logoView);

        TextView codeshareView = (TextView) findViewById(R.id.sblLegDetailsCodeshare);
        // For a codeshare, a format string is filled with the operating airline name, the flight
        // number and the segment's airline name, in that order. A conditional segment uses the
        // on-demand wording. Otherwise only the airline name is shown.
        if (codeshareSegment.isCodeshare()) {
            int textId = segment.isConditional() ? R.string.FLIGHT_RESULT_ROW_CODE_SHARE_ON_DEMAND_TEXT : R.string.SBL_FLIGHT_RESULT_ROW_CODE_SHARE_TEXT;
            codeshareView.setText(getContext().getString(textId, codeshareSegment.getOperatingAirlineName(), segment.getFlightNumber(), segment.getAirlineName()));
        } else {
            codeshareView.setText(segment.getAirlineName());
        }

        TextView departureTime = (TextView) findViewById(R.id.departureTime);
        departureTime.setText(DateDays.formatTimeComponent(getContext(), segment.getDepartureDateTime()));

        TextView arrivalTime = (TextView) findViewById(R.id.arrivalTime);
        arrivalTime.setText(DateDays.formatTimeComponent(getContext(), segment.getArrivalDateTime()));

        TextView duration = (TextView) findViewById(R.id.duration);
        // The segment's total duration goes through the same smartDuration formatter as layover
        // lengths and then into the leg-duration string resource.
        String durationText = DurationFormatter.smartDuration(segment.getDurationMinutes());
        duration.setText(getContext().getString(R.string.SBL_FLIGHT_LEG_DURATION, durationText));

        TextView originCity = (TextView) findViewById(R.id.sblLegDetailsOriginCity);
        originCity.setText(segment.getOriginCity());

        TextView originAirportCode = (TextView) findViewById(R.id.originAirportCode);
        originAirportCode.setText(segment.getOriginAirportCode());

        TextView originAirport = (TextView) findViewById(R.id.originAirport);
        originAirport.setText(segment.getOriginAirportName());

        TextView destinationCity = (TextView) findViewById(R.id.sblLegDetailsDestinationCity);
        destinationCity.setText(segment.getDestinationCity());

        TextView destinationAirportCode = (TextView) findViewById(R.id.destinationAirportCode);
        destinationAirportCode.setText(segment.getDestinationAirportCode());

        TextView destinationAirport = (TextView) findViewById(R.id.destinationAirport);
        destinationAirport.setText(segment.getDestinationAirportName());

        // Dates are filled in only when the leg view reports a next-day arrival. Otherwise the
        // date views are left as inflated.
        if (showDates) {
            b_2 formatPattern = b_2.a(getContext().getString(R.string.SBL_LEG_DETAIL_DATE));

            TextView departureDate = (TextView) findViewById(R.id.departureDate);
            populateDateView(formatPattern, departureDate, segment.getDepartureDateTime());

            TextView arrivalDate = (TextView) findViewById(R.id.arrivalDate);
            populateDateView(formatPattern, arrivalDate, segment.getArrivalDateTime());
        }

        populateExpandedDetails();
    }

    private void populateDateView(b_2 formatPattern, TextView view, g dateTime) {
        // A date that matches the leg's departure date stays black, and one that differs turns
        // red. Both sides are derived from a date-time the same way the leg view derives
        // legDepartureDate. For example, a segment leaving on the leg's first day and landing the
        // next day shows a black departure date and a red arrival date.
        int textColor = legDepartureDate.equals(dateTime.j()) ? R.color.text_black : R.color.text_red;
        view.setTextColor(ContextCompat.getColor(getContext(), textColor));
        view.setText(dateTime.a(formatPattern));
        // Visibility is set only here, so a date view appears only after a date has been written
        // into it.
        view.setVisibility(View.VISIBLE);
    }

    private void populateExpandedDetails() {
        ((TextView) findViewById(R.id.expandedCabinClass)).setText(segment.getCabinClass());

        TextView expandedDistanceView = (TextView) findViewById(R.id.expandedDistance);
        // A distance of zero or less hides the row. Metric users get the value converted from
        // miles to kilometres and rounded to the nearest whole number, so 804.7 becomes 805.
        // Others get the miles value unchanged.
        if (segment.getDistance() > 0) {
            String distance;
            if (CurrencyPreferences.isMetricUnits()) {
                int distanceInKilometers = (int) Math.round(DistanceUnit.MILES.toKilometers(segment.getDistance()));
                distance = getContext().getString(R.string.SBL_FLIGHT_LEG_DISTANCE_KILOMETERS, distanceInKilometers);
            } else {
                distance = getContext().getString(R.string.SBL_FLIGHT_LEG_DISTANCE_MILES, segment.getDistance());
            }
            expandedDistanceView.setText(distance);
            // The row is also hidden when the formatted string has no text.
            expandedDistanceView.setVisibility(StringUtils.hasText(distance) ? View.VISIBLE : View.GONE);
        } else {
            expandedDistanceView.setVisibility(View.GONE);
        }

        ViewUtils.setTextOrMakeGone((TextView) findViewById(R.id.expandedEquipment), segment.getEquipmentType());

        TextView redeyeMessage = (TextView) findViewById(R.id.redeyeArrivalMessage);
        // The note appears when the arrival's day comes after the departure's day, meaning
        // daysBetween returns more than zero. Red-eye segments use the red-eye wording and others
        // the arrival-day wording. The chosen resource string is itself a date pattern applied to
        // the arrival date-time, which puts the arrival date into the message.
        if (DateDays.daysBetween(segment.getDepartureDateTime().j(), segment.getArrivalDateTime().j()) > 0) {
            redeyeMessage.setVisibility(View.VISIBLE);

            int messageResId = segment.isRedEye() ? R.string.FLIGHT_SEGMENT_REDEYE_ARRIVAL : R.string.FLIGHT_SEGMENT_ARRIVAL_DAY;
            String messagePattern = getResources().getString(messageResId);
            redeyeMessage.setText(segment.getArrivalDateTime().a(b_2.a(messagePattern)));
        } else {
            redeyeMessage.setVisibility(View.GONE);
        }

        // Each amenity message always gets its text, but its visibility follows the segment's
        // matching flag. Message text alone never makes a row appear.
        TextView wifiMessage = (TextView) findViewById(R.id.wifiMessage);
        wifiMessage.setText(segment.getWifiMessage());
        wifiMessage.setVisibility(segment.isWifi() ? View.VISIBLE : View.GONE);

        TextView entertainmentMessage = (TextView) findViewById(R.id.entertainmentMessage);
        entertainmentMessage.setVisibility(segment.isEntertainment() ? View.VISIBLE : View.GONE);
        entertainmentMessage.setText(segment.getEntertainmentMessage());

        TextView powerMessage = (TextView) findViewById(R.id.powerMessage);
        powerMessage.setText(segment.getPowerMessage());
        powerMessage.setVisibility(segment.isPower() ? View.VISIBLE : View.GONE);

        TextView foodMessage = (TextView) findViewById(R.id.foodMessage);
        foodMessage.setText(segment.getFreshFoodMessage());
        foodMessage.setVisibility(segment.hasFreshFood() ? View.VISIBLE : View.GONE);

        TextView legroomMessage = (TextView) findViewById(R.id.legroomMessage);
        legroomMessage.setText(segment.getLegroomMessage());
        legroomMessage.setVisibility(segment.hasLegroom() ? View.VISIBLE : View.GONE);
    }

}

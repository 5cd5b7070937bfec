/*
 * Inflates one leg row of a flight search result and fills its views from the request leg and the
 * result leg at the same index. setData checks the index, picks both legs, then runs one populate
 * helper per view group: tag, departure date, logos, times, layovers, airport codes and duration.
 * Highlight colours and the highlight drawable are resolved once in the constructor and shared by
 * the helpers. Airport mismatches are decided by the injected highlighter; the date mismatch is
 * computed here. Rows can be bound more than once, so helpers set both states, such as clearing a
 * background.
 */
package com.pelratra.android.elvavo.results.list.flight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.datetime.TimeFormatter;
import app.settings.RightToLeftSettings;
import com.pelratra.android.common.uicomponents.StackImageView;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.AppResources;
import com.pelratra.android.search.flight.data.model.FlightSearchType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.ui.results.FlightResultIconsKt;
import com.pelratra.android.search.views.LayoversView;
import com.pelratra.android.elvavo.model.flight.FlightSegmentLocationsKt;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultLeg;
import com.pelratra.android.trips.util.DurationFormatter;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import locator.ServiceLocator;

public class FlightResultLegLayout extends LinearLayout {

    /**
     * Gives the time, one space, then a signed day offset, for example "06:40 +1"; the span start
     * in populateArrivalTime counts on that single space.
     */
    private static final String ARRIVAL_TIME_DAYS_BETWEEN_FORMAT = "%s %+d";

    /** Injected dependency */
    private final FlightLegHighlighter airportHandler = ServiceLocator.get(FlightLegHighlighter.class);

    private final StackImageView logoView;
    private final TextView departureDateView;
    private final TextView departureTimeView;
    private final TextView originCodeView;
    private final LayoversView layoversCountView;
    private final TextView arrivalTimeView;
    private final TextView destinationCodeView;
    private final TextView durationView;

    /**
     * Null-checked wherever it is used, so layouts without a stacked logo view still work and fall
     * back to logoView.
     */
    private final StackImageView stackedLogoView;

    /**
     * Resolved once here so each bind reuses them: the colour is for the departure date
     * background, and the drawable is for mismatched airport codes.
     */
    private final int backgroundHighlightColor;
    private final Drawable backgroundHighlight;
    private final int textLegAirportColorDefault;
    private final int textLegAirportColorMismatch;

    public FlightResultLegLayout(Context context) {
        super(context);

        // Passing this as root attaches the inflated children to this layout, and the findViewById
        // calls below depend on that.
        inflate(context, AppResources.LayoutIds.elvavo_flights_results_listitem_searchresult_leg, this);

        logoView = findViewById(AppResources.ViewIds.airlineLegLogo);
        departureDateView = findViewById(AppResources.ViewIds.departureDate);
        departureTimeView = findViewById(AppResources.ViewIds.departureTime);
        originCodeView = findViewById(AppResources.ViewIds.originCode);
        layoversCountView = findViewById(AppResources.ViewIds.layoversCount);
        arrivalTimeView = findViewById(AppResources.ViewIds.arrivalTime);
        destinationCodeView = findViewById(AppResources.ViewIds.destinationCode);
        durationView = findViewById(AppResources.ViewIds.duration);

        stackedLogoView = findViewById(AppResources.ViewIds.airlineLegLogoStacked);

        backgroundHighlightColor = ContextCompat.getColor(context, AppResources.ColorResources.flight_search_result_leg_date_background_mismatched);
        backgroundHighlight = ContextCompat.getDrawable(getContext(), AppResources.DrawableResources.flights_airport_code_highlight);
        textLegAirportColorDefault = ContextCompat.getColor(context, AppResources.ColorResources.flight_search_result_leg_airport_text_default);
        textLegAirportColorMismatch = ContextCompat.getColor(context, AppResources.ColorResources.flight_search_result_leg_airport_text_mismatched);
    }

    private TextAppearanceSpan getArrivalTimeNextDayAnnotationSpannable() {
        return new TextAppearanceSpan(getContext(), AppResources.StyleResources.FlightLegNextDayAnnotationHighlight);
    }

    /**
     * Returns 0 when the station type key maps to no FlightSearchType;
     * setCompoundDrawablesWithIntrinsicBounds treats 0 as no drawable.
     */
    private int getTransportLogo(MergedFlightSearchResultLeg leg) {

        final FlightSearchType type = FlightSearchType.fromApiKey(leg.getAirportStationType());
        //noinspection ConstantConditions
        return type != null ? FlightResultIconsKt.getFlightResultSmallIconRes(type) : 0;
    }

    /**
     * Uses the same lookup as getTransportLogo, so a terminus always has an icon resource and a
     * non-terminus gets 0.
     */
    private boolean isPublicTransportTerminus(MergedFlightSearchResultLeg leg) {
        return FlightSearchType.fromApiKey(leg.getAirportStationType()) != null;
    }

    private void loadLogoImages(StackImageView imageView, MergedFlightSearchResultLeg leg) {
        imageView.setImages(leg.getAirlineLogos(), null);
    }

    /**
     * Shows the arrival time and adds a styled day offset when the last segment lands on a
     * different calendar date from the first segment's departure.
     */
    private void populateArrivalTime(MergedFlightSearchResultLeg leg) {
        final LocalDateTime departureDateTime = leg.getFirstSegment().getDepartureDateTime();
        final LocalDateTime arrivalDateTime = leg.getLastSegment().getArrivalDateTime();
        final String arrivalTime = TimeFormatter.formatTimeComponent(getContext(), arrivalDateTime);
        // The spoken description uses the TRUE variant of the formatter and never includes the day
        // offset.
        String arrivalTimeContentDescription = getContext().getString(AppResources.StringResources.ACCESSIBILITY_ARRIVAL_TIME, TimeFormatter.formatTimeComponent(getContext(), arrivalDateTime, Boolean.TRUE));
        final CharSequence arrivalTimeText;
        // Compares calendar dates only, so a short leg landing just after midnight still gets
        // "+1".
        if (!departureDateTime.toLocalDate().equals(arrivalDateTime.toLocalDate())) {
            final String arrivalTimeWithDaysBetween;

            final int daysBetween = TimeFormatter.daysBetween(departureDateTime.toLocalDate(), arrivalDateTime.toLocalDate());
            final String text = String.format(Locale.getDefault(), ARRIVAL_TIME_DAYS_BETWEEN_FORMAT, arrivalTime, daysBetween);
            arrivalTimeWithDaysBetween = text;
            final SpannableString arrivalTimeWithDaysBetweenSpannable = new SpannableString(arrivalTimeWithDaysBetween);
            final int arrivalTimeLength = arrivalTime.length();
            // The +1 skips the space, so the span covers only the sign and digits; "06:40 +1"
            // gives a span from index 6 to 8.
            final int nextDayStart = arrivalTimeLength + 1;
            final int nextDayEnd = arrivalTimeWithDaysBetween.length();
            arrivalTimeWithDaysBetweenSpannable.setSpan(getArrivalTimeNextDayAnnotationSpannable(), nextDayStart, nextDayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            arrivalTimeText = arrivalTimeWithDaysBetweenSpannable;
        } else {
            arrivalTimeText = arrivalTime;
        }

        arrivalTimeView.setText(arrivalTimeText);
        arrivalTimeView.setContentDescription(arrivalTimeContentDescription);
        setTimeTextColor(arrivalTimeView);
    }

    /**
     * Dates are shown only for multi-city or flexible-date searches. When the actual departure
     * date differs from the requested one, the whole date text gets a background highlight and a
     * different spoken description.
     */
    private void populateDepartureDate(StreamingFlightSearchRequest request, StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResultLeg legResult) {
        if (shouldShowLegDates(request)) {
            final DateTimeFormatter legDateWithDigitsFormatter = DateTimeFormatter.ofPattern(getContext().getString(AppResources.StringResources.MONTH_DAY_DIGITS));
            final LocalDateTime departureDateTime = legResult.getFirstSegment().getDepartureDateTime();
            final SpannableString departureDateSpannable = new SpannableString(legDateWithDigitsFormatter.format(departureDateTime));

            boolean departureDateMismatch = shouldHighlightRalviLor(requestLeg, legResult);
            if (departureDateMismatch) {
                departureDateSpannable.setSpan(new BackgroundColorSpan(backgroundHighlightColor), 0, departureDateSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            final int contentDescription = departureDateMismatch ? AppResources.StringResources.ACCESSIBILITY_DAY_OF_MONTH_AND_MONTH_HIGHLIGHTED : AppResources.StringResources.ACCESSIBILITY_DAY_OF_MONTH_AND_MONTH;

            // The month is passed as the Month enum constant name, for example "MARCH", not as a
            // localized name.
            departureDateView.setContentDescription(departureDateView.getContext().getString(contentDescription, departureDateTime.getDayOfMonth(), departureDateTime.getMonth().name()));
            departureDateView.setText(departureDateSpannable);
            departureDateView.setVisibility(VISIBLE);
        } else if (departureDateView != null) {
            departureDateView.setVisibility(GONE);
        }
    }

    private void populateDepartureTime(MergedFlightSearchResultLeg leg) {
        final LocalDateTime departureDateTime = leg.getFirstSegment().getDepartureDateTime();
        final String text = TimeFormatter.formatTimeComponent(getContext(), departureDateTime);

        String contentDescription = getContext().getString(AppResources.StringResources.ACCESSIBILITY_DEPARTURE_TIME, TimeFormatter.formatTimeComponent(getContext(), departureDateTime, Boolean.TRUE));
        setTimeTextColor(departureTimeView);
        departureTimeView.setText(text);
        departureTimeView.setContentDescription(contentDescription);
    }

    /**
     * Highlights the destination code when the highlighter reports a mismatch and clears the
     * background otherwise, so a reused row does not keep an old highlight.
     */
    private void populateDestinationCode(StreamingFlightSearchRequest request, StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResult searchResult, MergedFlightSearchResultLeg resultLeg,
                                         int legIndex) {
        final boolean airportMismatch = airportHandler.shouldHighlightDestination(request, requestLeg, searchResult, resultLeg, legIndex);
        if (airportMismatch) {
            destinationCodeView.setBackground(backgroundHighlight);
        } else {
            destinationCodeView.setBackground(null);
        }
        destinationCodeView.setTextColor(airportMismatch ? textLegAirportColorMismatch : textLegAirportColorDefault);
        // A bus or train terminus shows its location display name instead of the last segment's
        // destination airport code.
        final String toCode = isPublicTransportTerminus(resultLeg) ?
                FlightSegmentLocationsKt.getDestinationLocationDetail(resultLeg.getLastSegment()).getDisplayName() : resultLeg.getLastSegment().getDestinationAirportCode();
        destinationCodeView.setText(toCode);

        final AppFeatureConfig config = ServiceLocator.get(AppFeatureConfig.class);

        // When the flag is off, the compound drawables are left as they are.
        if (config.Feature_Buses_And_Trains()) {

            final int trainOrBusResource = getTransportLogo(resultLeg);

            // Uses absolute left and right slots, so the icon goes on the left for right-to-left
            // layouts and on the right otherwise.
            final boolean rightToLeft = ServiceLocator.get(RightToLeftSettings.class).isRTL();
            destinationCodeView.setCompoundDrawablesWithIntrinsicBounds(
                    rightToLeft ? trainOrBusResource : 0,
                    0,
                    rightToLeft ? 0 : trainOrBusResource,
                    0
            );
        }
    }

    private void populateDuration(MergedFlightSearchResultLeg leg) {
        final int durationMinutes = leg.getDurationMinutes();
        final String duration = DurationFormatter.duration(durationMinutes);
        String durationContentDescription = DurationFormatter.durationForAccessibility(durationMinutes);
        durationView.setText(duration);
        durationView.setContentDescription(durationContentDescription);
    }

    private void populateLayovers(MergedFlightSearchResultLeg leg) {
        layoversCountView.setLayoversCount(leg.getLayoverCount());
    }

    /**
     * The stacked logo is used only when that view exists and leg dates are shown; otherwise the
     * regular logo is shown and the stacked one hidden.
     */
    private void populateLogos(StreamingFlightSearchRequest request, MergedFlightSearchResultLeg leg) {
        if (stackedLogoView != null && shouldShowLegDates(request)) {
            logoView.setVisibility(GONE);
            setStackedLogoVisibility(VISIBLE);
            loadLogoImages(stackedLogoView, leg);
        } else {
            logoView.setVisibility(VISIBLE);
            setStackedLogoVisibility(GONE);
            loadLogoImages(logoView, leg);
        }
    }

    /**
     * Mirrors populateDestinationCode for the first segment. The highlighter takes resultLeg
     * before searchResult here, the reverse of the destination call.
     */
    private void populateOriginCode(StreamingFlightSearchRequest request, StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResultLeg resultLeg,
                                    MergedFlightSearchResult searchResult, int legIndex) {
        final boolean airportMismatch = airportHandler.shouldHighlightOrigin(request, requestLeg, resultLeg, searchResult, legIndex);
        if (airportMismatch) {
            originCodeView.setBackground(backgroundHighlight);
        } else {
            originCodeView.setBackground(null);
        }
        originCodeView.setTextColor(airportMismatch ? textLegAirportColorMismatch : textLegAirportColorDefault);
        final String fromCode = isPublicTransportTerminus(resultLeg) ?
                FlightSegmentLocationsKt.getOriginLocationDetail(resultLeg.getFirstSegment()).getDisplayName() : resultLeg.getFirstSegment().getOriginAirportCode();
        originCodeView.setText(fromCode);

        final AppFeatureConfig config = ServiceLocator.get(AppFeatureConfig.class);

        if (config.Feature_Buses_And_Trains()) {

            final int trainOrBusResource = getTransportLogo(resultLeg);

            final boolean rightToLeft = ServiceLocator.get(RightToLeftSettings.class).isRTL();
            originCodeView.setCompoundDrawablesWithIntrinsicBounds(
                    rightToLeft ? trainOrBusResource : 0,
                    0,
                    rightToLeft ? 0 : trainOrBusResource,
                    0
            );
        }
    }

    /**
     * Tags the duration view per leg, for example "duration_leg0"; Locale.ENGLISH keeps the digits
     * ASCII on any device locale.
     */
    private void populateTags(int legIndex) {
        durationView.setTag(String.format(Locale.ENGLISH, "duration_leg%d", legIndex));
    }

    private void setStackedLogoVisibility(int visibility) {
        if (stackedLogoView != null) {
            stackedLogoView.setVisibility(visibility);
        }
    }

    private void setTimeTextColor(TextView textView) {
        // Resets both time views to the default time colour on each bind.
        textView.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.flightResultsTimeTextColorDefault));
    }

    /**
     * True when the requested departure date differs from the calendar date of the first segment's
     * departure; this drives the departure date highlight.
     */
    private boolean shouldHighlightRalviLor(StreamingFlightSearchRequestLeg requestLeg, MergedFlightSearchResultLeg resultLeg) {
        return !requestLeg.getDepartureDate().equals(resultLeg.getFirstSegment().getDepartureDateTime().toLocalDate());
    }

    /**
     * Multi-city or flexible-date searches show per-leg dates; this choice also selects the
     * stacked logo in populateLogos.
     */
    private boolean shouldShowLegDates(StreamingFlightSearchRequest request) {
        return request.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY || request.isFlexDated();
    }

    public void setData(StreamingFlightSearchRequest request, MergedFlightSearchResult searchResult, int legIndex) {
        // Returns without touching any view when either list has no leg at this index, so the row
        // keeps what it showed before.
        if (legIndex >= request.getLegs().size() || legIndex >= searchResult.getLegs().size()) {
            return;
        }

        final MergedFlightSearchResultLeg resultLeg = searchResult.getLegs().get(legIndex);
        final StreamingFlightSearchRequestLeg requestLeg = request.getLegs().get(legIndex);

        populateTags(legIndex);
        populateDepartureDate(request, requestLeg, resultLeg);
        populateLogos(request, resultLeg);
        populateDepartureTime(resultLeg);
        populateLayovers(resultLeg);
        populateArrivalTime(resultLeg);
        populateOriginCode(request, requestLeg, resultLeg, searchResult, legIndex);
        populateDuration(resultLeg);
        populateDestinationCode(request, requestLeg, searchResult, resultLeg, legIndex);
    }

}

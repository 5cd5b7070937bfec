/*
 * Shows one search-location row: a label, an optional airport code and a display name, filled from
 * flight, multi-city, hotel or car search parameters or from a string resource. The constructor
 * inflates the child views and applies the label, hint and right margin from XML attributes. The
 * code and name views are kept as fields, so the display overloads, clearDisplay, setHint and
 * isCurrentLocationDisplayed all rewrite the same two views. Each display overload sets both views
 * and hides the code view when it has nothing to show.
 */
package com.pelratra.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.hotels.model.HotelSearchLocationParams;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;

import java.util.List;
import java.util.Objects;

public class LocationParamsLayout extends LinearLayout {

    private TextView airportCode;

    private TextView displayName;

    /**
     * The styled attributes are read and recycled before inflation, and a missing margin attribute
     * defaults to 0 pixels. The cast to LinearLayout.LayoutParams relies on displayName's parent
     * in the inflated layout being a LinearLayout, or it throws ClassCastException.
     */
    public LocationParamsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LocationParamsLayout);
        String labelText = typedArray.getString(R.styleable.LocationParamsLayout_labelText);
        String hintText = typedArray.getString(R.styleable.LocationParamsLayout_displayNameHint);
        int displayNameMarginRight = typedArray.getDimensionPixelSize(R.styleable.LocationParamsLayout_displayNameMarginRight, 0);
        typedArray.recycle();

        View.inflate(context, R.layout.searchparams_location_layout, this);

        TextView label = (TextView) findViewById(R.id.label);
        airportCode = (TextView) findViewById(R.id.airportCode);
        displayName = (TextView) findViewById(R.id.displayName);

        label.setText(labelText);
        LinearLayout.LayoutParams displayNameLayoutParams = (LinearLayout.LayoutParams)displayName.getLayoutParams();
        displayNameLayoutParams.rightMargin = displayNameMarginRight;
        displayName.setLayoutParams(displayNameLayoutParams);

        displayName.setHint(hintText);
    }

    public void display(FlightSearchAirportParams params) {
        Objects.requireNonNull(params);

        String airportCodeValue = params.getAirportCode();
        airportCode.setText(airportCodeValue);
        // A null or empty code gives GONE, so the code view takes no space and the name shifts
        // into its place.
        airportCode.setVisibility(StringUtils.hasText(airportCodeValue) ? VISIBLE : GONE);

        String placeName = buildAirportText(params);
        displayName.setText(placeName);
    }

    public void display(List<StreamingFlightSearchRequestLeg> legs) {
        Objects.requireNonNull(legs);

        // An empty leg list is rejected before any view is changed, so the row keeps its previous
        // content.
        if (legs.isEmpty()) {
            throw new IllegalArgumentException();
        }

        // A multi-city row shows no single code, because the route string built below already
        // holds every code.
        airportCode.setText(null);
        airportCode.setVisibility(GONE);

        String placeName = buildMulticityAirportsText(legs);
        displayName.setText(placeName);
    }

    public void display(HotelSearchLocationParams params) {
        Objects.requireNonNull(params);

        String airportCodeValue = params.getAirportCode();
        airportCode.setText(airportCodeValue);
        airportCode.setVisibility(StringUtils.hasText(airportCodeValue) ? VISIBLE : GONE);

        String locationName = params.getDisplayName();
        displayName.setText(locationName);
    }

    public void display(CarSearchLocationParams params) {
        Objects.requireNonNull(params);

        String airportCodeValue = params.getAirportCode();
        airportCode.setText(airportCodeValue);
        airportCode.setVisibility(StringUtils.hasText(airportCodeValue) ? VISIBLE : GONE);

        String locationName = params.getDisplayName();
        displayName.setText(locationName);
    }

    /**
     * The int is passed to setText as a string resource id, and the code view is hidden as in
     * clearDisplay.
     */
    public void display(int messageResId) {
        airportCode.setText(null);
        airportCode.setVisibility(GONE);
        displayName.setText(messageResId);
    }

    private String buildAirportText(FlightSearchAirportParams params) {
        String displayNameString = params.getDisplayName();
        // With nearby airports included, the name is inserted into the AIRPORT_DISPLAY_WITH_NEARBY
        // format string; otherwise it is shown unchanged.
        if (params.isIncludeNearbyAirports()) {
            return getContext().getString(R.string.AIRPORT_DISPLAY_WITH_NEARBY, displayNameString);
        }
        return displayNameString;
    }

    /**
     * Builds one route string, writing an origin only for the first leg or when it differs from
     * the previous leg's destination. Legs A→B, B→C, D→E give "A → B → C, D → E": B is skipped
     * because it equals the last destination, and D is added after a comma because it does not.
     */
    private static String buildMulticityAirportsText(List<StreamingFlightSearchRequestLeg> legs) {
        StringBuilder builder = new StringBuilder();

        String lastDestination = null;

        for (StreamingFlightSearchRequestLeg leg : legs) {

            String origin = leg.getOrigin().getAirportCode();
            String destination = leg.getDestination().getAirportCode();

            if (lastDestination == null) {
                builder.append(origin);
            } else if (!origin.equals(lastDestination)) {
                builder.append(", ").append(origin);
            }

            builder.append(" → ").append(destination);

            lastDestination = destination;
        }

        return builder.toString();
    }

    /**
     * Clear the current display state.
     */
    public void clearDisplay() {
        // This leaves the same state as display(int), except that no message is shown and the hint
        // can appear again.
        airportCode.setText(null);
        airportCode.setVisibility(GONE);
        displayName.setText(null);
    }

    /**
     * Return whether the current location is showing the current location string.
     *
     * @return if displaying the current location string.
     */
    public boolean isCurrentLocationDisplayed() {
        // True only when the shown text equals the CURRENT_LOCATION_LABEL string. The hint never
        // counts, because getText returns the set text and not the hint.
        CharSequence text = displayName.getText();
        String currentLocation = getContext().getString(R.string.CURRENT_LOCATION_LABEL);
        return text.equals(currentLocation);
    }

    /**
     * Sets the hint of the display name.
     */
    public void setHint(int hintId) {
        displayName.setHint(hintId);
    }
}

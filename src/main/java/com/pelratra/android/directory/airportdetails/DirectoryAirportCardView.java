/*
 * Displays an airport's code, localized city and localized name in a card with a directions
 * button. The directions action is handed to a handler that the caller supplies. The map URI
 * format is public so that the details fragment can build its directions intent from it.
 */
package com.pelratra.android.directory.airportdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.functions.Action1;

import com.pelratra.android.AppResources;
import com.pelratra.android.directory.model.DirectoryAirport;

public class DirectoryAirportCardView extends CardView {

    /**
     * The two %s slots take latitude and then longitude; for example, 40.5 and -73.7 format as
     * daddr=40.5,-73.7.
     */
    public static final String MAP_URI_FORMAT = "https://maps.google.com/maps?daddr=%s,%s";

    private final TextView airportCode;
    private final TextView airportCity;
    private final TextView airportName;
    private final View divider;
    private final View directions;
    private final View spacer;

    public DirectoryAirportCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, AppResources.LayoutIds.directory_airportdetails_airportcard, this);

        airportCode = (TextView) findViewById(AppResources.ViewIds.airportCode);
        airportCity = (TextView) findViewById(AppResources.ViewIds.airportCity);
        airportName = (TextView) findViewById(AppResources.ViewIds.airportName);
        divider = findViewById(AppResources.ViewIds.divider);
        directions = findViewById(AppResources.ViewIds.directions);
        spacer = findViewById(AppResources.ViewIds.spacer);
    }

    public void setAirport(DirectoryAirport airport, Action1<DirectoryAirport> directionsHandler) {
        airportCode.setText(airport.getAirportCode());
        airportCity.setText(airport.getLocalizedCityDisplay());
        airportName.setText(airport.getLocalizedAirportName());
        // With a null handler the button stays tappable but does nothing. The listener captures
        // the airport so the handler receives it.
        directions.setOnClickListener(v -> {
            if (directionsHandler != null) {
                directionsHandler.call(airport);
            }
        });

        // Every bind sets the divider, the directions button, the spacer and the card itself to
        // visible, undoing any GONE set earlier by the hosting fragment.
        divider.setVisibility(VISIBLE);
        directions.setVisibility(VISIBLE);
        spacer.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

}

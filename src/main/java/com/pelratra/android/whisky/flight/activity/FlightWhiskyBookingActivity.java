/*
 * Builds the launch intent for the flight booking screen and adapts the shared booking activity to
 * flights. The overrides narrow the base class's fetch response and fragments to their flight
 * types, and report feedback under the flight search category. The screen title and the reminder
 * name are read from the flight arguments.
 */
package com.pelratra.android.whisky.flight.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cf.flightsearch.R;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.whisky.common.activity.BaseWhiskyBookingActivity;
import com.pelratra.android.whisky.common.model.WhiskyType;
import com.pelratra.android.whisky.flight.fragment.FlightWhiskyBookingFragment;
import com.pelratra.android.whisky.flight.fragment.FlightWhiskyConfirmationFragment;
import com.pelratra.android.whisky.flight.model.FlightWhiskyArguments;
import com.pelratra.android.whisky.flight.model.api.FlightWhiskyFetchResponse;

public class FlightWhiskyBookingActivity extends BaseWhiskyBookingActivity {

    /**
     * The arguments are put in the intent together with the flight type tag and the provider code
     * read from those same arguments, so arguments must not be null.
     */
    public static Intent getWhiskyIntent(Context ctx, FlightWhiskyArguments arguments) {
        return new Intent(ctx, FlightWhiskyBookingActivity.class)
                .putExtra("BaseWhiskyBookingActivity.EXTRA_WHISKY_ARGUMENTS", arguments)
                .putExtra("BaseWhiskyBookingActivity.EXTRA_WHISKY_TYPE", WhiskyType.FLIGHT)
                .putExtra("BaseWhiskyBookingActivity.EXTRA_PROVIDER_CODE", arguments.getProviderCode());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A generic booking label is the default, and the airline name replaces it when present.
        // Only null is checked, so an empty airline name still replaces the default.
        String actionBarTitle = getString(R.string.HOTEL_RESULT_DETAIL_SCREEN_BUTTON_SHOWVIEW_BOOK);
        // The cast expects the arguments stored by getWhiskyIntent; any other argument type throws
        // ClassCastException here.
        String airlineName = ((FlightWhiskyArguments) getWhiskyArguments()).getAirlineName();
        if (airlineName != null) {
            actionBarTitle = airlineName;
        }
        getSupportActionBar().a(actionBarTitle);
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.FLIGHTS_SEARCH;
    }

    /**
     * These covariant overrides cast the base class's objects to their flight types, so each
     * throws ClassCastException if the base holds a different type.
     */
    @Override
    public FlightWhiskyFetchResponse getFetchResponse() {
        return (FlightWhiskyFetchResponse) super.getFetchResponse();
    }

    @Override
    public FlightWhiskyBookingFragment getBookingFragment() {
        return (FlightWhiskyBookingFragment) super.getBookingFragment();
    }

    @Override
    public FlightWhiskyConfirmationFragment getConfirmationFragment() {
        return (FlightWhiskyConfirmationFragment) super.getConfirmationFragment();
    }

    @Override
    public void trackConversion() {
        FlightWhiskyArguments whiskyArguments = (FlightWhiskyArguments) getWhiskyArguments();
    }

    @Override
    public String getReminderResultName() {
        // Reminders are named after the destination city of the flight arguments.
        return ((FlightWhiskyArguments) getWhiskyArguments()).getDestinationCityName();
    }
}

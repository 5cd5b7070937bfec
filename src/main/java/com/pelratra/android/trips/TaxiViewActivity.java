/*
 * Shows a place's names, address lines, phone number and agency name on a full-screen view without
 * an action bar, with a done button that closes it. The TripsPlaceAddress arrives as a parcelable
 * extra placed by newIntent. It is written back to the saved state under the same key, so after
 * recreation it is read from the Bundle instead of the Intent.
 */
package com.pelratra.android.trips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.trips.util.TripsPlaceAddress;

public class TaxiViewActivity extends BaseActivity {

    /**
     * Used both as the Intent extra key and as the saved-state key.
     */
    public static final String TRIP_PLACE_ADDRESS = "com.pelratra.android.trips.TripsPlaceAddress";
    private TripsPlaceAddress tripsPlaceAddress;

    public static Intent newIntent(Context context, TripsPlaceAddress tripsPlaceAddress) {
        final Intent intent = new Intent(context, TaxiViewActivity.class);
        intent.putExtra(TRIP_PLACE_ADDRESS, tripsPlaceAddress);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.tab_trips_taxiview);
        // Hidden so that the layout's own done button is the way out.
        getSupportActionBar().hide();
        findViewById(AppResources.ViewIds.doneButton).setOnClickListener(v -> finish());

        // On first creation the address comes from the launching Intent; after recreation it comes
        // from the saved Bundle, which onSaveInstanceState fills.
        if (savedInstanceState == null) {
            tripsPlaceAddress = getIntent().getParcelableExtra(TRIP_PLACE_ADDRESS);
        }
        else {
            tripsPlaceAddress = savedInstanceState.getParcelable(TRIP_PLACE_ADDRESS);
        }

        // With no address, none of the text views are filled.
        if (tripsPlaceAddress != null) {
            // Each field goes into its own TextView through setTextOrGone.
            TextViewExtensionsKt.setTextOrGone((TextView) findViewById(AppResources.ViewIds.locationName),
                    tripsPlaceAddress.getClientLocalizedName());
            TextViewExtensionsKt.setTextOrGone((TextView) findViewById(AppResources.ViewIds.locationLocalizedName),
                    tripsPlaceAddress.getLocalizedName());
            TextViewExtensionsKt.setTextOrGone((TextView) findViewById(AppResources.ViewIds.locationAddress1),
                    tripsPlaceAddress.getAddressLine1());
            TextViewExtensionsKt.setTextOrGone((TextView) findViewById(AppResources.ViewIds.locationAddress2),
                    tripsPlaceAddress.getAddressLine2());
            TextViewExtensionsKt.setTextOrGone((TextView) findViewById(AppResources.ViewIds.locationHotelNumber),
                    tripsPlaceAddress.getPhoneNumber());
            TextViewExtensionsKt.setTextOrGone((TextView) findViewById(AppResources.ViewIds.carAgencyName),
                    tripsPlaceAddress.getAgencyName());

            // Runs after the phone number text is set, because Linkify scans the view's current
            // text; Linkify.ALL makes phone numbers, web URLs, email and map addresses in it
            // clickable.
            Linkify.addLinks((TextView)findViewById(AppResources.ViewIds.locationHotelNumber), Linkify.ALL);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored even when null, so a restore with no address stays without one.
        outState.putParcelable(TRIP_PLACE_ADDRESS, tripsPlaceAddress);
    }

}

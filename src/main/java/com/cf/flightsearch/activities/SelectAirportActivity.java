/*
 * Lets the user pick an airport on the shared selection screen and returns it under
 * selected_airport with RESULT_OK. The caller's request_code picks the tracked screen name: 1
 * means the departure field, and any other value means the destination.
 */
package com.cf.flightsearch.activities;

import android.content.Intent;
import android.os.Bundle;

import com.cf.flightsearch.R;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.models.apis.airportselection.AirportLocation;

public class SelectAirportActivity extends BaseSelectionActivity {

    @Override
    public void onBackPressed() {
        finish();
        // Back leaves with a fade-in and a push-out-to-bottom animation instead of the default
        // transition.
        overridePendingTransition(R.anim.fade_in_anim, R.anim.push_out_to_bottom_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must pass request_code in the extras; it is stored in the inherited
        // requestCode field that onResume reads.
        requestCode = this.getIntent().getExtras().getInt("request_code");

        initViews();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String screenName = requestCode == 1 ?
                "flight search - departure" : "flight search - destination";
        Analytics.getInstance().trackScreen(screenName);
    }

    @Override
    protected void onLocationSelected(AirportLocation selectedLocation) {
        Intent data = new Intent();
        data.putExtra("selected_airport", selectedLocation);
        setResult(RESULT_OK, data);
        finish();
    }
}

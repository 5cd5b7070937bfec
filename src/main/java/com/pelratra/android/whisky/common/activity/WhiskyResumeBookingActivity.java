package com.pelratra.android.whisky.common.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelratra.android.tracking.Tracker;

/**
 * Entry point for the abandoned booking reminder notification.
 * Tracks the click and finishes.
 */
public class WhiskyResumeBookingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracker.trackEvent("abandon-reminder-notification-clicked");

        // Finishing in onCreate means no layout is set and nothing is ever shown.
        finish();
    }
}

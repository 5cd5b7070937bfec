/*
 * A screen that fetches one trip event's details on the io scheduler and then, on the main
 * scheduler, loads the chosen leg's check-in URL into a web view with JavaScript on. The two
 * newIntent builders put the trip id, event id, leg and segment numbers into extras under private
 * keys, and onCreate reads the first three back. Besides the empty URL case, the subscription's
 * error and completion callbacks also call finish.
 */
package com.pelratra.android.trips.checkin.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.details.TripsDetailsController;
import com.pelratra.android.trips.details.items.timeline.TimelineItem2;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;

import locator.ServiceLocator;
import schedulers.SchedulersProvider;

/**
 * The check-in screen of a flight leg: it opens the leg's check-in page. A leg with no check-in
 * page, or an event that is not a flight, closes the screen.
 */
public class AssistedCheckInActivity extends BaseActivity {

    /**
     * Each key is prefixed with the class name so it does not clash with other extras in the same
     * intent.
     */
    private static final String KEY_TRIP_ID = "AssistedCheckInActivity.KEY_TRIP_ID";
    private static final String KEY_EVENT_ID = "AssistedCheckInActivity.KEY_EVENT_ID";
    private static final String KEY_LEG_NUM = "AssistedCheckInActivity.KEY_LEG_NUM";
    private static final String KEY_SEG_NUM = "AssistedCheckInActivity.KEY_SEG_NUM";

    /**
     * Both are looked up from the service locator when the activity object is built, before
     * onCreate runs.
     */
    private final TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    /**
     * The leg and segment come from the timeline item's event fragment when it has one, else the
     * given defaults.
     */
    public static Intent newIntent(Context context, TimelineItem2 timelineItem, int defaultLegNum, int defaultSegNum) {
        // Leg and segment each come from the event fragment when it is non-null. For example, a
        // fragment with legnum 1 gives leg 1 whatever defaultLegNum is.
        return newIntent(timelineItem.getTripId(), timelineItem.getTripEventId(),
                timelineItem.getEventFragment() != null ? timelineItem.getEventFragment().getLegnum() : defaultLegNum,
                timelineItem.getEventFragment() != null ? timelineItem.getEventFragment().getSegnum() : defaultSegNum,
                context);
    }

    public static Intent newIntent(String tripId, int eventId, int legNum, int segNum, Context context) {
        return new Intent(context, AssistedCheckInActivity.class)
                .putExtra(KEY_TRIP_ID, tripId)
                .putExtra(KEY_EVENT_ID, eventId)
                .putExtra(KEY_LEG_NUM, legNum)
                .putExtra(KEY_SEG_NUM, segNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.assisted_check_in_activity);
        final WebView webView = findViewById(ViewIds.checkInWebView);
        // JavaScript is off by default in a WebView and is turned on for the check-in page.
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps the pages this web view navigates to inside it
        // instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient());

        final String tripId = getIntent().getStringExtra(KEY_TRIP_ID);
        // A missing event id reads as 0, and a missing leg number as 0, the first leg.
        final int eventId = getIntent().getIntExtra(KEY_EVENT_ID, 0);
        final int legNum = getIntent().getIntExtra(KEY_LEG_NUM, 0);
        // Observed on the main scheduler because loadUrl and finish touch the screen.
        addSubscription(tripsDetailsController.getTripEventDetails(tripId, eventId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(eventDetails -> {
                    // Stays null unless the event is a transit event with a leg at legNum.
                    String checkInUrl = null;
                    // The size check keeps get from throwing. For example, with two legs, a legNum
                    // of 2 leaves the URL null and the screen closes.
                    if (eventDetails instanceof TransitDetails && legNum < ((TransitDetails) eventDetails).getLegs().size()) {
                        TransitLeg leg = ((TransitDetails) eventDetails).getLegs().get(legNum);
                        checkInUrl = leg.getCheckinUrl();
                    }
                    // isEmpty treats a null URL and an empty one alike, and both close the screen.
                    if (TextUtils.isEmpty(checkInUrl)) {
                        finish();
                    } else {
                        webView.loadUrl(checkInUrl);
                    }
                }, RxErrorHandlers.rx3LogExceptions(error -> finish()), this::finish));
    }
}

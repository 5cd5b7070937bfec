package com.pelratra.android.trips.events.editing;

import android.app.Activity;
import android.content.Intent;

import com.pelratra.android.trips.events.editing.views.EventEditView;
import com.pelratra.android.trips.events.editing.views.TripsTransitEventEditView;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

/**
 * Train, bus and ferry variant (started from the train event screen): the transit segment edit
 * form on the shared editing screen.
 */
public class TripsTransitEventEditActivity extends TripsEventEditingActivity {

    private TripsTransitEventEditView transitEditView;

    /**
     * The caller receives this activity's result under requestCode.
     */
    public static void startActivityForResult(Activity activity, TripEventDetails tripEventDetails, int requestCode) {
        Intent intent = new Intent(activity, TripsTransitEventEditActivity.class);
        intent.putExtra(KEY_TRIPS_EVENT_DETAILS, tripEventDetails);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected EventEditView createEventEditView() {
        transitEditView = new TripsTransitEventEditView(this);
        return transitEditView;
    }

    @Override
    protected EventEditView getEventEditView() {
        return transitEditView;
    }
}

package com.pelratra.android.trips.events.editing;

import android.app.Activity;
import android.content.Intent;

import com.pelratra.android.trips.events.editing.views.EventEditView;
import com.pelratra.android.trips.events.editing.views.TripsCustomEventEditView;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

/**
 * Custom-event variant (the parking event screen names it, with its edit item hidden): the custom event edit form on the
 * shared editing screen.
 */
public class TripsCustomEventEditActivity extends TripsEventEditingActivity {

    private TripsCustomEventEditView customEditView;

    /**
     * The caller receives this activity's result under requestCode.
     */
    public static void startActivityForResult(Activity activity, TripEventDetails tripEventDetails, int requestCode) {
        Intent intent = new Intent(activity, TripsCustomEventEditActivity.class);
        intent.putExtra(KEY_TRIPS_EVENT_DETAILS, tripEventDetails);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected EventEditView createEventEditView() {
        customEditView = new TripsCustomEventEditView(this);
        return customEditView;
    }

    @Override
    protected EventEditView getEventEditView() {
        return customEditView;
    }
}

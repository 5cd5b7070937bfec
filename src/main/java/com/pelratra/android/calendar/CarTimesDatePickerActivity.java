/*
 * Extends the date picker with a pickup time and a drop-off time. The base onCreate first calls
 * the overridden initializers, from the saved bundle or the intent. It then calls
 * inflateFooterStub, findViews and assignListeners, so the car-times footer exists before its
 * views are looked up. Only after all that does this onCreate fill the two labels. Each label
 * opens a 24-entry popup, and the chosen entry replaces the stored time and refreshes both labels.
 * The result intent carries the date range together with both times.
 */
package com.pelratra.android.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.appbase.datetime.DateDays;
import com.pelratra.android.core.functions.ChoiceCallback;

public class CarTimesDatePickerActivity extends DatePickerActivity {

    private static final String KEY_PICKUP_TIME = "CarTimesDatePickerActivity.KEY_PICKUP_TIME";
    private static final String KEY_DROPOFF_TIME = "CarTimesDatePickerActivity.KEY_DROPOFF_TIME";

    /**
     * The three pickup fields and the three drop-off fields form parallel pairs. Each pair is a
     * value, a tappable container and the label that shows the value.
     */
    private org.b.a.h pickupTime;
    private View pickupTimeContainer;
    private TextView pickupTimeValue;
    private org.b.a.h dropoffTime;
    private View dropoffTimeContainer;
    private TextView dropoffTimeValue;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_PICKUP_TIME, pickupTime);
        outState.putSerializable(KEY_DROPOFF_TIME, dropoffTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must follow super.onCreate, because findViews inside it assigns the two labels.
        // Before that call they are still null.
        updateTextViews();
    }

    @Override
    protected void initializeStateFromBundle(Bundle savedInstanceState) {
        super.initializeStateFromBundle(savedInstanceState);

        // The keys mirror onSaveInstanceState. The base onCreate calls this only when the saved
        // bundle is non-null.
        pickupTime = (org.b.a.h) savedInstanceState.getSerializable(KEY_PICKUP_TIME);
        dropoffTime = (org.b.a.h) savedInstanceState.getSerializable(KEY_DROPOFF_TIME);
    }

    @Override
    protected void initializeStateFromIntent(Intent intent) {
        super.initializeStateFromIntent(intent);

        pickupTime = TimeIntentExtras.getPickupTime(intent);
        dropoffTime = TimeIntentExtras.getDropoffTime(intent);
    }

    @Override
    protected void inflateFooterStub() {
        // This replaces the base footer with one that holds the time containers. The base onCreate
        // calls it before findViews, so the lookups below find those views.
        ViewStub footerStub = ((ViewStub) findViewById(R.id.footerStub));
        footerStub.setLayoutResource(R.layout.date_picker_footer_car_times);
        footerStub.inflate();
    }

    @Override
    protected void findViews() {
        super.findViews();

        pickupTimeContainer = findViewById(R.id.pickupTimeContainer);
        pickupTimeValue = (TextView) findViewById(R.id.pickupTimeValue);

        dropoffTimeContainer = findViewById(R.id.dropoffTimeContainer);
        dropoffTimeValue = (TextView) findViewById(R.id.dropoffTimeValue);
    }

    @Override
    protected void assignListeners() {
        super.assignListeners();

        // The popup anchors at the value label. The method reference decides which of the two
        // fields the chosen entry is written to.
        pickupTimeContainer.setOnClickListener(view -> showPopupMenu(pickupTimeValue, this::onPickupTimeChoice));
        dropoffTimeContainer.setOnClickListener(view -> showPopupMenu(dropoffTimeValue, this::onDropoffTimeChoice));
    }

    private void showPopupMenu(View anchorView, final ChoiceCallback<org.b.a.h, Boolean> callback) {
        PopupMenu popup = new PopupMenu(this, anchorView);
        // One menu entry for each value of i from 0 to 23. The time value and the label text are
        // built per entry, and the entries follow the loop order.
        for (int i = 0; i < 24; i++) {
            org.b.a.h time = org.b.a.h.a(i, 0);
            String label = DateDays.formatTimeComponentCars(this, time);
            popup.getMenu().add(label)
                    .setOnMenuItemClickListener(item -> callback.call(time));
        }
        popup.show();
    }

    private boolean onPickupTimeChoice(org.b.a.h time) {
        pickupTime = time;
        updateTextViews();
        // Returning true reports the menu click as handled.
        return true;
    }

    private boolean onDropoffTimeChoice(org.b.a.h time) {
        dropoffTime = time;
        updateTextViews();
        return true;
    }

    private void updateTextViews() {
        pickupTimeValue.setText(DateDays.formatTimeComponentCars(this, pickupTime));
        dropoffTimeValue.setText(DateDays.formatTimeComponentCars(this, dropoffTime));
    }

    @Override
    protected Intent buildResultIntent() {
        // dateRange has already passed through finalizeRange in the base apply handler by the time
        // this runs.
        return CalendarResults.createDateRangeTimesResult(dateRange, pickupTime, dropoffTime);
    }

}

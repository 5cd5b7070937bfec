/*
 * Hosts a screen for creating or editing one trip event. A subclass supplies the EventEditView,
 * which is added into the container, while this base class handles the toolbar, the save menu,
 * date-picker results and saving. Event details come from the launching intent or the saved state,
 * and onPostCreate fills the view with an existing event or starts a new one. Saving needs the
 * device online and a valid form, may first show a disclaimer once per trip, then shows loading
 * and hands the view's requests to TripsEventEditNetworkFragment. That fragment answers through
 * onEventEdited, which sets the result and finishes, or onEventEditError, which brings the form
 * back.
 */
package com.pelratra.android.trips.events.editing;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.view.ViewDimensions;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.dateselector.DateSelectorResults;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.common.TripsBaseListener;
import com.pelratra.android.trips.common.TripsPreferences2;
import com.pelratra.android.trips.common.TripsReactiveUtils;
import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.dialogs.TripsErrorDialog;
import com.pelratra.android.trips.events.editing.views.EventEditView;
import com.pelratra.android.trips.model.CashBackInfo;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

import java.time.LocalDate;
import java.util.List;

import locator.ServiceLocator;

public abstract class TripsEventEditingActivity extends BaseActivity implements TripsBaseListener, TripsEventEditNetworkFragment.EventEditCallback, SaveDisclaimerDialog.Listener {

    public static final String KEY_EVENT_ID = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_EVENT_ID";
    public static final String KEY_TRIPS_EVENT_DETAILS = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_TRIPS_EVENT_DETAILS";
    public static final String KEY_LOADING = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_LOADING";
    /**
     * The two focus keys are result extras, set only when the edited event is transit; the other
     * keys name saved-state and intent entries.
     */
    public static final String KEY_FOCUS_LEGNUM = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_FOCUS_LEGNUM";
    public static final String KEY_FOCUS_SEGNUM = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_FOCUS_SEGNUM";
    public static final String KEY_IS_EDITING = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_IS_EDITING";

    private final TripsPreferences2 tripsPreferences = ServiceLocator.get(TripsPreferences2.class);

    protected TripEventDetails tripEventDetails;

    protected View container;
    protected LoadingLayout progress;
    protected int eventId;
    protected Toolbar toolbar;

    /**
     * Read by onPrepareOptionsMenu; showLoading clears it so the save item is hidden while a
     * request is running, and showContent sets it again.
     */
    private boolean saveVisible = true;
    /**
     * True when the event already had content. It is set in onPostCreate on first creation and
     * read back from the saved bundle after recreation.
     */
    private boolean isEditing;

    /**
     * Called once from onCreate. The returned object is cast to View and added to the container,
     * and getEventEditView must return this same instance.
     */
    protected abstract EventEditView createEventEditView();

    protected abstract EventEditView getEventEditView();

    public boolean isEditingEvent() {
        return isEditing;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; request codes are compared with integer resources,
        // and unmatched codes fall through for subclasses to handle.
        if (resultCode == RESULT_OK) {
            if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_START_DATE_PICKER)) {
                LocalDate startDate = DateSelectorResults.getSingleDate(data);
                getEventEditView().setStartDate(startDate);
            } else if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_END_DATE_PICKER)) {
                LocalDate endDate = DateSelectorResults.getSingleDate(data);
                getEventEditView().setEndDate(endDate);
            } else if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_TRIPS_BOOKING_DATE_PICKER)) {
                LocalDate date = DateSelectorResults.getSingleDate(data);
                getEventEditView().setBookingDate(date);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.trips_event_edit_activity);
        initializeView(savedInstanceState);

        // The network fragment is added only on first creation; saveEventDetails later looks it up
        // with getFragment, including after recreation.
        if (savedInstanceState == null) {
            tripEventDetails = getIntent().getParcelableExtra(KEY_TRIPS_EVENT_DETAILS);
            TripsEventEditNetworkFragment.addFragment(this);
        } else {
            tripEventDetails = savedInstanceState.getParcelable(KEY_TRIPS_EVENT_DETAILS);
            isEditing = savedInstanceState.getBoolean(KEY_IS_EDITING);
        }

        if (tripEventDetails != null) {
            // This maps the model's event type onto CashBackInfo by constant name. valueOf throws
            // IllegalArgumentException if CashBackInfo has no constant with that name.
            CashBackInfo eventType = CashBackInfo.valueOf(tripEventDetails.getEventType().name());
            toolbar.setTitle(eventType.getEditLabel());
        } else {
            Logger.error(null, "tripEventDetails on TripsEventEditingActivity is NULL", null);
        }

        // This runs after initializeView has found the container; the view is filled later in
        // onPostCreate.
        EventEditView eventEditView = createEventEditView();
        ((ViewGroup) container).addView((View) eventEditView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(AppResources.MenuResources.save_menu, menu);
        menu.findItem(AppResources.ViewIds.save).setTitle(AppResources.StringResources.MENU_OPTION_SAVE);

        return true;
    }

    @Override
    public void onEventEditError(Throwable e) {
        // The form and save item come back first, so the user can retry after the error is
        // handled.
        showContent();
        TripsReactiveUtils.checkApiRetrofitErrorOrThrow(this, e);
    }

    @Override
    public void onEventEdited(TripDetailsResponse response) {
        Intent intent = new Intent();
        TripDetails tripDetails = response.getTrip();
        // The response's focus event id picks the edited event out of the trip's event list.
        EventDetails eventDetails = TripEventUtils.getEventDetails(tripDetails.getFocusTripEventId(), tripDetails.getEventDetails());

        // transit events pass back which leg and segment to focus on
        if (eventDetails instanceof TransitDetails) {
            int legnum = tripDetails.getFocusLegnum();
            List<TransitLeg> legList = ((TransitDetails) eventDetails).getLegs();
            // The focus leg number is used as a zero-based list index, so legnum 1 picks the
            // second leg; the leg then maps the focus segment number to its own segment number.
            TransitLeg transitLeg = legList.get(legnum);
            int segnum = transitLeg.getSegmentNumber(tripDetails.getFocusSegnum());

            intent.putExtra(KEY_FOCUS_LEGNUM, legnum);
            intent.putExtra(KEY_FOCUS_SEGNUM, segnum);
        }

        // For non-transit events the result intent carries no extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selectedMenuId = item.getItemId();
        if (selectedMenuId == AppResources.ViewIds.save) {
            // The toolbar is passed as the view used to hide the soft keyboard; super is still
            // called and its value returned.
            onSaveClicked(toolbar);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only on first creation; after recreation isEditing comes from the bundle and the view is
        // not filled again here.
        if (savedInstanceState == null) {
            // An empty event means a new one is being created, so createEvent is used instead of
            // setEvent.
            isEditing = !tripEventDetails.isEventEmpty();

            if (isEditing) {
                getEventEditView().setEvent(tripEventDetails);
            } else {
                getEventEditView().createEvent(tripEventDetails);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(AppResources.ViewIds.save);
        if (menuItem != null) {
            menuItem.setVisible(saveVisible);
        }
        return true;
    }

    @Override
    public void onSaveDisclaimerDialogConfirmed() {
        // Storing the trip id makes shouldShowDisclaimer return false for later saves on the same
        // trip.
        saveEventDetails();
        tripsPreferences.saveTripEventEditWarned(tripEventDetails.getTripId());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_EVENT_ID, eventId);
        outState.putParcelable(KEY_TRIPS_EVENT_DETAILS, tripEventDetails);
        // Saved so initializeView can show the loading state again after recreation.
        outState.putBoolean(KEY_LOADING, progress.getVisibility() == View.VISIBLE);
        outState.putBoolean(KEY_IS_EDITING, isEditing);
    }

    @Override
    public void showContent() {
        container.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        saveVisible = true;
        // Invalidating the menu makes onPrepareOptionsMenu run again and apply saveVisible.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        saveVisible = false;
        supportInvalidateOptionsMenu();
    }

    public void setEventTitle(String eventTitle) {
        getSupportActionBar().setTitle(eventTitle);
    }

    private void initializeView(Bundle savedInstanceState) {
        container = findViewById(AppResources.ViewIds.trips_event_edit_container);
        progress = (LoadingLayout) findViewById(AppResources.ViewIds.trips_indeterminate_progress);
        toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);

        // For example, a rotation during a save restores KEY_LOADING as true, so progress is shown
        // and save stays hidden until a callback calls showContent.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_LOADING)) {
            showLoading();
        }
    }

    private void onSaveClicked(View v) {
        // When offline, nothing is validated or sent; only the no-internet dialog is shown.
        if (networkStateManager.isDeviceOnline()) {

            EventEditView eventEditView = getEventEditView();
            try {
                eventEditView.validate();
            } catch (TripsValidationException e) {
                // A validation failure shows an error dialog with the exception message, queued
                // through addPendingAction, and stops the save.
                addPendingAction(() -> TripsErrorDialog.newInstance(getString(AppResources.StringResources.TRIPS_FIELD_MISSING),
                        e.getMessage()).show(getSupportFragmentManager(), "TripsErrorDialogFragment"));

                return;
            }

            // The keyboard is hidden only once validation has passed.
            ViewDimensions.hideSoftKeyboard(v);

            if (shouldShowDisclaimer()) {
                showDisclaimer();
            } else {
                saveEventDetails();
            }

        } else {
            showNoInternetDialog();
        }
    }

    private void saveEventDetails() {
        // Loading is shown before sending, which hides the form and save item until a callback
        // arrives.
        showLoading();
        EventEditView eventEditView = getEventEditView();
        TripsEventEditNetworkFragment fragment = TripsEventEditNetworkFragment.getFragment(this);
        // All three requests are read from the view at this moment, so later edits are not
        // included.
        fragment.sendEditRequest(eventEditView.getEventSaveRequest(), eventEditView.getBookingDetailRequest(),
                eventEditView.getTravelersRequest());
    }

    private boolean shouldShowDisclaimer() {
        // After the trip is marked warned, this returns false; otherwise it returns true only for
        // non-null details that are whisky or from a receipt.
        if (tripsPreferences.isTripEventEditWarned(tripEventDetails.getTripId())) {
            return false;
        }

        EventDetails details = tripEventDetails.getEventDetails();
        return details != null && (details.isWhisky() || details.isFromReceipt());
    }

    private void showDisclaimer() {
        // The dialog reports back through onSaveDisclaimerDialogConfirmed, which does the actual
        // save.
        addPendingAction(() -> SaveDisclaimerDialog.show(getSupportFragmentManager()));
    }

}

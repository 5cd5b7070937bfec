/*
 * Runs the screen where a user reports a trip event as wrong, by checking "info is wrong" (which
 * reveals a message field), "added to wrong trip" (which reveals a list of other trips) or both. A
 * permission checkbox must also be checked before sending is allowed. All network work is
 * delegated to a headless fragment found by its tag, and that fragment calls back into the public
 * handle methods. Those callbacks hide the progress dialog, then either finish with RESULT_OK or
 * open trip details over a rebuilt back stack. The chosen list position and both checkbox states
 * are saved and restored across recreation, and the trip list is loaded in onResumeFragments while
 * the adapter is empty.
 */
package com.pelratra.android.inaccuracy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.errors.ExpectedErrorDialog;
import com.pelratra.android.trips.AbstractTripsActivity;
import com.pelratra.android.trips.TripDetailsIntentBuilder;
import com.pelratra.android.trips.TripSummariesIntentFactory;

import java.util.List;

import locator.ServiceLocator;
import triplist.TripListAdapter;
import triplistitems.CreateNewTripItem;
import triplistitems.UserTripItem;

public class ReportInaccuracyActivity extends AbstractTripsActivity implements TripListSelectionListener {

    public static final String PARAM_IS_ADDED_TO_WRONG_TRIP_CHECKED = "ReportInaccuracyActivity.PARAM_IS_ADDED_TO_WRONG_TRIP_CHECKED";
    public static final String PARAM_IS_INFO_WRONG_CHECKED = "ReportInaccuracyActivity.PARAM_IS_INFO_WRONG_CHECKED";
    public static final String PARAM_SELECTED_ADAPTER_POSITION = "ReportInaccuracyActivity.PARAM_SELECTED_ADAPTER_POSITION";
    public static final String PARAM_TRIP_EVENT_ID = "ReportInaccuracyActivity.PARAM_TRIP_EVENT_ID";
    public static final String PARAM_TRIP_ID = "ReportInaccuracyActivity.PARAM_TRIP_ID";
    /**
     * Sentinel meaning no trip row is chosen; both move paths stop on it and show the select-trip
     * error.
     */
    private static final int NO_ITEM_SELECTED_POSITION = -1;
    private CheckBox cbInfoIsWrong;
    private CheckBox cbAddedToWrongTrip;
    private CheckBox cbPermissionToReadEmails;
    private RecyclerView rvTrips;
    private EditText etReportMessage;
    private View btnSendFeedback;
    private TextView tvMoveToAnotherTrip;
    private TripListAdapter adapter;
    /**
     * An adapter index rather than a trip id, so it only stays meaningful while the list keeps the
     * same order; it is saved in onSaveInstanceState.
     */
    private int selectedAdapterItemPosition;

    /**
     * Copies the trip id and event id from this activity's launch intent into the fragment
     * arguments, with the event id defaulting to 0 when absent. The fragment is added without a
     * container, and its tag is what getNetworkFragment looks it up by.
     */
    private void addNetworkFragment() {
        ReportInaccuracyNetworkFragment reportInaccuracyNetworkFragment = new ReportInaccuracyNetworkFragment();
        reportInaccuracyNetworkFragment.setArguments(ReportInaccuracyNetworkFragment.createArgs(getIntent().getStringExtra(PARAM_TRIP_ID),
                getIntent().getIntExtra(PARAM_TRIP_EVENT_ID, 0)));
        getSupportFragmentManager().beginTransaction()
                .add(reportInaccuracyNetworkFragment, ReportInaccuracyNetworkFragment.TAG)
                .commit();
    }

    private boolean canEnableSendFeedbackButton() {
        // && binds tighter than ||, so this reads (addedToWrongTrip || (infoIsWrong && message not
        // empty)) && permission. For example, with wrong-trip and permission checked, the button
        // is enabled even if info-wrong is checked and the message is empty.
        return (cbAddedToWrongTrip.isChecked() || cbInfoIsWrong.isChecked() && !TextUtils.isEmpty(etReportMessage.getText())) && cbPermissionToReadEmails.isChecked();
    }

    private void findViews() {
        cbInfoIsWrong = findViewById(AppResources.ViewIds.infoIsWrong);
        etReportMessage = findViewById(AppResources.ViewIds.reportMessage);
        cbAddedToWrongTrip = findViewById(AppResources.ViewIds.addedToWrongTrip);
        tvMoveToAnotherTrip = findViewById(AppResources.ViewIds.moveToAnotherTrip);
        rvTrips = findViewById(AppResources.ViewIds.tripsList);
        btnSendFeedback = findViewById(AppResources.ViewIds.sendFeedback);
        cbPermissionToReadEmails = findViewById(AppResources.ViewIds.cbPermissionToReadEmails);
    }

    private ReportInaccuracyNetworkFragment getNetworkFragment() {
        return (ReportInaccuracyNetworkFragment) getSupportFragmentManager().findFragmentByTag(ReportInaccuracyNetworkFragment.TAG);
    }

    private void initAdapter() {
        adapter = new TripListAdapter();
        rvTrips.setAdapter(adapter);
    }

    private void launchTripDetailsActivityWithNewBackStack(String tripId, int tripEventId) {
        // Both intents go into one TaskStackBuilder stack, so trip details opens on top of trip
        // summaries, and Back from details returns to summaries rather than to this screen.
        Intent tripsIntent = ((TripSummariesIntentFactory) ServiceLocator.get(TripSummariesIntentFactory.class)).buildIntent(getBaseContext());
        Intent tripDetailsIntent = ((TripDetailsIntentBuilder) ServiceLocator.get(TripDetailsIntentBuilder.class))
                .newIntent(getBaseContext(), tripId, null, false, null, null, null, null, false, tripEventId, null, false, false, false);
        TaskStackBuilder.create(this).addNextIntent(tripsIntent)
                .addNextIntent(tripDetailsIntent).startActivities();
    }

    /**
     * Dispatches on the type of the selected row: a CreateNewTripItem moves the event into a new
     * trip by name, and any other row is cast to UserTripItem and moves it to that trip's id.
     */
    private void moveEvent() {
        if(selectedAdapterItemPosition == NO_ITEM_SELECTED_POSITION) {
            showErrorDialog(AppResources.StringResources.REPORT_INACCURACY_ERROR_SELECT_TRIP);
            return;
        }

        if (adapter.getItem(selectedAdapterItemPosition) instanceof CreateNewTripItem) {
            CreateNewTripItem newTripItem =  (CreateNewTripItem) adapter.getItem(selectedAdapterItemPosition);
            getNetworkFragment().moveEventToNewTrip(newTripItem.getName());
        } else {
            UserTripItem userTripItem =  (UserTripItem) adapter.getItem(selectedAdapterItemPosition);
            getNetworkFragment().moveEventToAnotherTrip(userTripItem.getTripId());
        }
    }

    /**
     * Same dispatch as moveEvent, but each branch also sends the typed message as a report once
     * the move finishes.
     */
    private void moveEventAndSendReport(String infoMessage) {
        if(selectedAdapterItemPosition == NO_ITEM_SELECTED_POSITION) {
            showErrorDialog(AppResources.StringResources.REPORT_INACCURACY_ERROR_SELECT_TRIP);
            return;
        }

        if (adapter.getItem(selectedAdapterItemPosition) instanceof CreateNewTripItem) {
            CreateNewTripItem newTripItem =  (CreateNewTripItem) adapter.getItem(selectedAdapterItemPosition);
            getNetworkFragment().moveEventToNewTripAndSendReport(newTripItem.getName(), infoMessage);
        } else {
            UserTripItem userTripItem =  (UserTripItem) adapter.getItem(selectedAdapterItemPosition);
            getNetworkFragment().moveEventToExistingTripAndSendReport(userTripItem.getTripId(), infoMessage);
        }
    }

    /**
     * Builds the launch intent; addNetworkFragment reads these same two extras back.
     */
    public static Intent newIntent(Context context, String tripId, int selectedEventId) {
        Intent intent = new Intent(context, ReportInaccuracyActivity.class);
        intent.putExtra(PARAM_TRIP_ID, tripId);
        intent.putExtra(PARAM_TRIP_EVENT_ID, selectedEventId);
        return intent;
    }

    private void onAddedToWrongTripCheckBoxPressed() {
        // The trip list and its label are always shown or hidden together, following this
        // checkbox.
        rvTrips.setVisibility(cbAddedToWrongTrip.isChecked() ? View.VISIBLE : View.GONE);
        tvMoveToAnotherTrip.setVisibility(cbAddedToWrongTrip.isChecked() ? View.VISIBLE : View.GONE);
        btnSendFeedback.setEnabled(canEnableSendFeedbackButton());
    }

    /**
     * Shows the message field only while info-wrong is checked, then re-evaluates the send button
     * because the message only counts in that case.
     */
    private void onInfoIsWrongCheckBoxPressed() {
        etReportMessage.setVisibility(cbInfoIsWrong.isChecked() ? View.VISIBLE : View.GONE);
        btnSendFeedback.setEnabled(canEnableSendFeedbackButton());
        etReportMessage.requestFocus();
    }

    /**
     * Only the button state needs updating, since permission is a required term of
     * canEnableSendFeedbackButton.
     */
    private void onPermissionsToReadEmailsCheckBoxPressed() {
        btnSendFeedback.setEnabled(canEnableSendFeedbackButton());
    }

    private void onSendFeedbackButtonPressed() {
        doIfOnline(() -> {
            String infoMessage = etReportMessage.getText().toString();

            // Order matters: both boxes checked means move then report, wrong-trip alone means
            // move only, and otherwise it is a plain report. Reaching the last branch with neither
            // box checked is unlikely because the button is disabled then.
            if (cbInfoIsWrong.isChecked() && cbAddedToWrongTrip.isChecked()) {
                moveEventAndSendReport(infoMessage);
            } else if (cbAddedToWrongTrip.isChecked()) {
                moveEvent();
            } else {
                // The fragment rejects an empty message here with its own error dialog before any
                // request is made.
                getNetworkFragment().reportInaccuracy(infoMessage);
            }
        });
    }

    private void setupListeners() {
        cbInfoIsWrong.setOnClickListener(view -> onInfoIsWrongCheckBoxPressed());
        cbAddedToWrongTrip.setOnClickListener(view -> onAddedToWrongTripCheckBoxPressed());
        btnSendFeedback.setOnClickListener(view -> onSendFeedbackButtonPressed());
        cbPermissionToReadEmails.setOnClickListener(view -> onPermissionsToReadEmailsCheckBoxPressed());
        // Re-checks the button on every edit, because an empty message disables sending while
        // info-wrong is checked.
        etReportMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                btnSendFeedback.setEnabled(canEnableSendFeedbackButton());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // no-op
            }
        });
    }

    /**
     * Called by the fragment after a successful report. openTripDetailsActivity is true when the
     * event was also moved, which opens the new trip; a plain report returns RESULT_OK and closes
     * this screen.
     */
    public void handleReportInaccuracyResponse(String tripId, boolean openTripDetailsActivity, int tripEventId) {
        hideProgressDialog();
        Toast.makeText(getBaseContext(), AppResources.StringResources.REPORT_INACCURACY_THANKS_MESSAGE, Toast.LENGTH_LONG).show();
        if (openTripDetailsActivity) launchTripDetailsActivityWithNewBackStack(tripId, tripEventId);
        else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Called after a move without a message; opens the trip the event landed in, using the id
     * resolved by the fragment.
     */
    public void handleTripEventMoveResponse(String newTripId, int tripEventId) {
        hideProgressDialog();
        launchTripDetailsActivityWithNewBackStack(newTripId, tripEventId);
    }

    public void handleUnexpectedError() {
        hideProgressDialog();
        showUnexpectedErrorDialog();
    }

    /**
     * Rebuilds the list as the user's trips followed by one create-new-trip row, then redraws
     * everything. The kept selectedAdapterItemPosition indexes into this new list.
     */
    public void handleUserTripsResponse(List<UserTripItem> trips) {
        adapter.clear();
        adapter.addUserTripsItems(trips);
        adapter.addCreateNewTripItem(trips.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isAdapterItemSelected(int position) {
        // With nothing chosen the stored value is -1, which no real row position equals.
        return selectedAdapterItemPosition == position;
    }

    @Override
    public void onAdapterItemSelected(int selectedItemPosition) {
        // Only the old row is notified so it redraws without its selection. When nothing was
        // selected before, the position passed is -1.
        int previousPosition = this.selectedAdapterItemPosition;
        this.selectedAdapterItemPosition = selectedItemPosition;
        adapter.notifyItemChanged(previousPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.report_inaccuracy_activity);
        // Adds the fragment on first creation, or when the restored state has no fragment under
        // the tag; otherwise the existing instance is reused.
        if (savedInstanceState == null || getNetworkFragment() == null) addNetworkFragment();

        findViews();
        setupListeners();

        // Reset to the sentinel first, so a fresh launch starts with no trip chosen.
        selectedAdapterItemPosition = NO_ITEM_SELECTED_POSITION;

        if (savedInstanceState != null) {
            selectedAdapterItemPosition = savedInstanceState.getInt(PARAM_SELECTED_ADAPTER_POSITION, NO_ITEM_SELECTED_POSITION);

            // setChecked does not fire the click listeners, so the handlers are called by hand to
            // restore field and list visibility and the button state.
            cbInfoIsWrong.setChecked(savedInstanceState.getBoolean(PARAM_IS_INFO_WRONG_CHECKED));
            if (cbInfoIsWrong.isChecked()) {
                onInfoIsWrongCheckBoxPressed();
            }
            cbAddedToWrongTrip.setChecked(savedInstanceState.getBoolean(PARAM_IS_ADDED_TO_WRONG_TRIP_CHECKED));
            if (cbAddedToWrongTrip.isChecked()) {
                onAddedToWrongTripCheckBoxPressed();
            }
        }

        // The permission label is a formatted string with the brand name filled in.
        cbPermissionToReadEmails.setText(
                getString(AppResources.StringResources.REPORT_INACCURACY_I_GIVE_MY_PERMISSION,
                        getString(AppResources.StringResources.BRAND_NAME)
                )
        );

        // The adapter is created last; onResumeFragments runs after onCreate and needs it to
        // exist.
        initAdapter();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Requests trips only while the adapter is empty, so later resumes don't reload a list
        // that is already filled.
        if (getNetworkFragment() != null && adapter.isEmpty()) getNetworkFragment().loadUserTripsExceptTripWith();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the selection and re-run the checkbox handlers after
        // recreation.
        outState.putInt(PARAM_SELECTED_ADAPTER_POSITION, selectedAdapterItemPosition);
        outState.putBoolean(PARAM_IS_ADDED_TO_WRONG_TRIP_CHECKED, cbAddedToWrongTrip.isChecked());
        outState.putBoolean(PARAM_IS_INFO_WRONG_CHECKED, cbInfoIsWrong.isChecked());
    }

    /**
     * Public because the fragment reports its validation errors through here; it hides any
     * progress dialog first so the two don't overlap.
     */
    public void showErrorDialog(int errorMessageResource) {
        hideProgressDialog();
        new ExpectedErrorDialog.Builder(this)
                .setMessage(errorMessageResource)
                .showWithPendingAction();
    }
}

/*
 * Shows the list of booking receipt sender email addresses, with actions to add, delete and resend
 * a confirmation. All network work is delegated to a headless fragment found by tag. A LoadState
 * value decides which of the loading, failure and list views is visible, and the fragment reports
 * back through onBookingReceiptSendersResponse, handleError and onConfirmationEmailError. On a
 * fresh start the state is NOT_YET_REQUESTED and the first fetch happens in onResumeFragments.
 * After recreation, the saved state and response are restored instead.
 */
package com.pelratra.android.account.trips.bookingreceiptsenders;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.MenuResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.account.AccountRemixActivity;
import com.pelratra.android.account.trips.InsetDividerItemDecoration;
import com.pelratra.android.common.data.user.autologin.AutoLoginGateJavaActivityAdapter;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.directory.model.LoadState;
import com.pelratra.android.trips.common.TripsReactiveUtils;
import com.pelratra.android.trips.dialogs.TripsErrorDialog;
import com.pelratra.android.trips.models.preferences.BookingReceiptSender;
import com.pelratra.android.trips.models.preferences.BookingReceiptSendersResponse;

import java.util.ArrayList;
import java.util.List;

public class TripsBookingReceiptSendersActivity extends AccountRemixActivity {

    private static final String KEY_RESPONSE = "TripsBookingReceiptSendersActivity.KEY_RESPONSE";
    private static final String KEY_LOAD_STATE = "TripsBookingReceiptSendersActivity.KEY_LOAD_STATE";

    private final AutoLoginGateJavaActivityAdapter autoLoginGate = new AutoLoginGateJavaActivityAdapter(this);

    /**
     * Created with the activity, so onCreate can bind it to the list before any data arrives.
     */
    private BookingReceiptSendersAdapter adapter = new BookingReceiptSendersAdapter();
    private LoadState loadState;
    private BookingReceiptSendersResponse response;

    private View loading;
    private View failure;
    private RecyclerView recycler;
    private TextView warning;

    /**
     * The tag literal must match the one used in onCreate's add. Callers use the result without a
     * null check, so they are expected to run only after the fragment has been added.
     */
    private TripsBookingReceiptSendersNetworkFragment getNetworkFragment() {
        return (TripsBookingReceiptSendersNetworkFragment) getSupportFragmentManager()
                .findFragmentByTag("TripsBookingReceiptSendersNetworkFragment.TAG");
    }

    /**
     * REQUESTED, FAILED and RECEIVED each make exactly one view visible, while NOT_YET_REQUESTED
     * hides all three. The views must already be bound, which onCreate does before its first call
     * here.
     */
    private void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        loading.setVisibility((loadState == LoadState.REQUESTED) ? View.VISIBLE : View.GONE);
        failure.setVisibility((loadState == LoadState.FAILED) ? View.VISIBLE : View.GONE);
        recycler.setVisibility((loadState == LoadState.RECEIVED) ? View.VISIBLE : View.GONE);
    }

    private void showContent() {
        // The list is copied, so inserting the user's own address does not alter the response kept
        // for onSaveInstanceState.
        List<BookingReceiptSender> senders = new ArrayList<>(response.getBookingReceiptSenders());

        String linkedEmailAddress = response.getOverview().getLinkedEmailAddress();
        // With no linked address, the user's email is put first in the list with a null second
        // argument. For example, senders [a@x] become [user, a@x]. With a linked address the list
        // stays as received and a warning naming both addresses is shown instead.
        if (linkedEmailAddress == null) {
            senders.add(0, new BookingReceiptSender(getUserEmail(), null));
        } else {
            String warningHtml = getString(StringResources.TRIPS_LINKED_ACCOUNT_WARNING, getUserEmail(), linkedEmailAddress);
            warning.setText(StringUtils.fromHtml(warningHtml));
            warning.setVisibility(View.VISIBLE);
        }

        adapter.setSenders(senders);
    }

    public void addSender(String email) {
        // Called by the add-email dialog once its gate has run the operation.
        getNetworkFragment().addReceiptSender(email);
    }

    public void deleteSender(String email) {
        // The delete request is sent only from the confirmation dialog's positive button, and
        // through the auto-login gate.
        addPendingAction(() -> {
            androidx.appcompat.app.AlertDialog.Builder builder = new BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(this)
                    .setTitle(StringResources.TRIPS_DELETE_EMAIL_WARNING_TITLE)
                    .setMessage(StringResources.TRIPS_FLIGHT_STATUS_ALERT_DELETE_EMAIL)
                    .setPositiveButton(StringResources.TRIPS_EDITING_BUTTON_DELETE, (dialog, which) -> autoLoginGate.gateOperation(() -> getNetworkFragment().deleteReceiptSender(email)))
                    .setNegativeButton(StringResources.CANCEL, null);
            builder.show();
        });
    }

    public void fetchBookingReceiptSenders() {
        // Going offline marks the state FAILED, so the failure view appears; tapping it retries.
        if (networkStateManager.isDeviceOnline()) {
            setLoadState(LoadState.REQUESTED);
            getNetworkFragment().getReceiptSenders();
        } else {
            setLoadState(LoadState.FAILED);
            showNoInternetDialog();
        }
    }

    public void handleError(boolean networkFailure, Throwable throwable) {
        // A network failure shows the failure view. Any other error is passed to
        // TripsReactiveUtils with the load state left unchanged.
        if (networkFailure) {
            setLoadState(LoadState.FAILED);
        } else {
            TripsReactiveUtils.checkApiRetrofitErrorOrThrow(this, throwable);
        }
    }

    public void onBookingReceiptSendersResponse(BookingReceiptSendersResponse response) {
        setLoadState(LoadState.RECEIVED);
        this.response = response;
        showContent();
    }

    public void onConfirmationEmailError(final String message) {
        addPendingAction(() -> TripsErrorDialog
                .newInstance(getString(StringResources.TRIPS_ERROR_TITLE), message)
                .show(getSupportFragmentManager(), "TripsErrorDialogFragment"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.account_trips_booking_receipt_senders_activity);

        loading = findViewById(ViewIds.loading);
        failure = findViewById(ViewIds.failure);
        warning = (TextView) findViewById(ViewIds.warning);
        recycler = (RecyclerView) findViewById(ViewIds.list);
        failure.setOnClickListener(view -> fetchBookingReceiptSenders());

        recycler.addItemDecoration(new InsetDividerItemDecoration(this));
        recycler.setAdapter(adapter);

        // A fresh start leaves the state at NOT_YET_REQUESTED, so the fetch is deferred to
        // onResumeFragments instead of being made here.
        if (savedInstanceState == null) {
            setLoadState(LoadState.NOT_YET_REQUESTED);

            getSupportFragmentManager().beginTransaction()
                    .add(new TripsBookingReceiptSendersNetworkFragment(), "TripsBookingReceiptSendersNetworkFragment.TAG")
                    .commit();
        } else {
            // Only NOT_YET_REQUESTED triggers a fetch in onResumeFragments. A restored REQUESTED
            // state therefore keeps the spinner and sends no new request.
            setLoadState((LoadState) savedInstanceState.getSerializable(KEY_LOAD_STATE));
            response = savedInstanceState.getParcelable(KEY_RESPONSE);
            // The response is null if the state was saved before any response arrived, and then
            // the list stays empty.
            if (response != null) {
                showContent();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(MenuResources.actionbar_trips_settings_email, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.actionbar_add_email) {
            showAddEmailDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // onResumeFragments runs after pending fragment transactions have executed, so
        // getNetworkFragment finds the fragment added in onCreate.
        if (loadState == LoadState.NOT_YET_REQUESTED) {
            fetchBookingReceiptSenders();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_LOAD_STATE, loadState);
        // The response may be null here, and it is restored as null.
        outState.putParcelable(KEY_RESPONSE, response);
    }

    public void resendConfirmationEmail(String email) {
        addPendingAction(() -> {
            androidx.appcompat.app.AlertDialog.Builder builder = new BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(this)
                    .setTitle(StringResources.TRIPS_RESEND_CONFIRMATION_EMAIL_DIALOG_TITLE)
                    .setMessage(StringResources.TRIPS_RESEND_CONFIRMATION_EMAIL_DIALOG_MESSAGE)
                    .setPositiveButton(StringResources.TRIPS_RESEND_CONFIRMATION_EMAIL, (dialog, which) -> doIfOnline(() -> getNetworkFragment().resendConfirmationEmail(email)))
                    .setNegativeButton(StringResources.CANCEL, null);
            builder.show();
        });
    }

    public void showAddEmailDialog() {
        // showWith declines to add a second dialog if one is already showing.
        addPendingAction(() -> TripsBookingReceiptSenderAddEmailDialog.showWith(getSupportFragmentManager()));
    }
}

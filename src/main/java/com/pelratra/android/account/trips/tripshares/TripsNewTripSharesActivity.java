/*
 * Screen that lists trip shares and lets the user add or remove them and change each one's edit
 * right. A retained TripsNewTripSharesNetworkFragment, added on first creation, makes the network
 * calls and reports back through onNewTripSharesResponse and handleError. Every successful call
 * returns the full list, which replaces the adapter's data. loadState decides which of the loading
 * view, the list and the failure-or-empty panel is shown. The state and the list are saved in the
 * instance state, so a recreated activity shows the same screen without a new fetch.
 */
package com.pelratra.android.account.trips.tripshares;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.MenuResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.account.AccountRemixActivity;
import com.pelratra.android.account.trips.InsetDividerItemDecoration;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.common.data.user.autologin.AutoLoginGateJavaActivityAdapter;
import com.pelratra.android.directory.model.LoadState;
import com.pelratra.android.trips.common.TripsReactiveUtils;
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse;
import com.pelratra.android.trips.models.preferences.NewTripsShare;

import java.util.ArrayList;

public class TripsNewTripSharesActivity extends AccountRemixActivity {

    private static final String KEY_LOAD_STATE = "TripsNewTripSharesActivity.KEY_LOAD_STATE";
    private static final String KEY_NEW_TRIP_SHARES = "TripsNewTripSharesActivity.KEY_NEW_TRIP_SHARES";

    private RecyclerView recycler;
    private View loading;
    private EmptyExplanationLayout failureOrEmpty;

    /**
     * Drives the visible views through setLoadState and tells onResumeFragments whether the first
     * fetch still has to run.
     */
    private LoadState loadState;
    /**
     * Kept as an ArrayList so it can be saved with putParcelableArrayList; it stays null until a
     * response arrives or a saved list is restored.
     */
    private ArrayList<NewTripsShare> newTripsShares;

    private final AutoLoginGateJavaActivityAdapter autoLoginGate = new AutoLoginGateJavaActivityAdapter(this);
    private TripsNewTripShareAdapter adapter = new TripsNewTripShareAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.account_trips_new_trip_shares_activity);
        loading = findViewById(ViewIds.loading);
        recycler = findViewById(ViewIds.list);
        failureOrEmpty = findViewById(ViewIds.failureOrEmpty);

        recycler.addItemDecoration(new InsetDividerItemDecoration(this));
        recycler.setAdapter(adapter);

        // On recreation the retained network fragment is still there, so only the list and the
        // state are restored; a request still running delivers to the new activity, which the
        // fragment picks up in onAttach.
        if (savedInstanceState != null) {
            newTripsShares = savedInstanceState.getParcelableArrayList(KEY_NEW_TRIP_SHARES);
            if (newTripsShares != null) {
                adapter.setNewTripShares(newTripsShares);
            }
            setLoadState((LoadState) savedInstanceState.getSerializable(KEY_LOAD_STATE));
        } else {
            setLoadState(LoadState.NOT_YET_REQUESTED);
            // The fragment is added by tag so getNetworkFragment can find it later; commit is
            // asynchronous, which is why the first fetch waits for onResumeFragments.
            getSupportFragmentManager().beginTransaction()
                    .add(new TripsNewTripSharesNetworkFragment(), TripsNewTripSharesNetworkFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Only a freshly created screen is in NOT_YET_REQUESTED, so returning to the screen or
        // restoring a saved REQUESTED, RECEIVED or FAILED state does not fetch again.
        if (loadState == LoadState.NOT_YET_REQUESTED) {
            fetchNewTripShares();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_LOAD_STATE, loadState);
        outState.putParcelableArrayList(KEY_NEW_TRIP_SHARES, newTripsShares);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.actionbar_trips_settings_email, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.actionbar_add_email) {
            showAddEmailDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void showAddEmailDialog() {
        addPendingAction(() -> TripsNewTripShareAddEmailDialog.showWith(getSupportFragmentManager()));
    }

    public void showDeleteNewShareDialog(final String emailAddress) {
        addPendingAction(() -> TripsNewTripShareDeleteEmailDialog.showWith(getSupportFragmentManager(), emailAddress));
    }

    private void fetchNewTripShares() {
        // When offline, no request is made and the FAILED panel offers a retry that calls this
        // method again.
        if (networkStateManager.isDeviceOnline()) {
            setLoadState(LoadState.REQUESTED);
            getNetworkFragment().getNewTripShares();
        } else {
            setLoadState(LoadState.FAILED);
            showNoInternetDialog();
        }
    }

    public void onNewTripSharesResponse(NewTripSharesResponse newTripsSharesResponse) {
        // The response list is copied into a new ArrayList so it can be saved in the Bundle.
        newTripsShares = new ArrayList<>(newTripsSharesResponse.getNewTripsShares());
        adapter.setNewTripShares(newTripsShares);

        setLoadState(LoadState.RECEIVED);
    }

    public void addNewTripShare(final String emailAddress, boolean canEdit) {
        autoLoginGate.gateOperation(() -> getNetworkFragment().addNewTripShare(emailAddress, canEdit));
    }

    public void deleteNewTripShare(final String emailAddress, boolean canEdit) {
        autoLoginGate.gateOperation(() -> getNetworkFragment().deleteNewTripShare(emailAddress, canEdit));
    }

    public void updateNewTripShare(final String emailAddress, boolean canEdit) {
        autoLoginGate.gateOperation(() -> getNetworkFragment().updateNewTripShare(emailAddress, canEdit));
    }

    /**
     * A failed first load switches to the FAILED panel. A failed add, delete or update keeps the
     * list and rebinds every row, so a can-edit toggle the user flipped goes back to the last
     * known isEditor value. The error is then passed to TripsReactiveUtils.
     */
    public void handleError(boolean isInitialSyncRequest, Throwable throwable) {
        if (isInitialSyncRequest) {
            setLoadState(LoadState.FAILED);
        } else {
            adapter.notifyDataSetChanged();
            TripsReactiveUtils.checkApiRetrofitErrorOrThrow(this, throwable);
        }
    }

    /**
     * Example: RECEIVED with no shares shows the empty panel with an add action and hides the
     * loading view, while the recycler stays visible but empty. REQUESTED shows only the loading
     * view, and NOT_YET_REQUESTED hides all three.
     */
    private void setLoadState(LoadState loadState) {
        this.loadState = loadState;

        // newTripsShares must be non-null whenever the state is RECEIVED.
        if (loadState == LoadState.RECEIVED && newTripsShares.isEmpty()) {
            failureOrEmpty.setTitleSubtitle(StringResources.TRIPS_SETTINGS_NO_EMAILS, StringResources.TRIPS_MENU_OPTION_ADD_EMAIL);
            failureOrEmpty.setClickListener(v -> showAddEmailDialog());
            failureOrEmpty.setVisibility(View.VISIBLE);
        } else if (loadState == LoadState.FAILED) {
            failureOrEmpty.setTitleSubtitle(StringResources.TRIPS_SETTINGS_FETCH_NEW_TRIP_SHARES_ERROR, StringResources.DIRECTORY_AIRLINES_TRY_AGAIN);
            failureOrEmpty.setClickListener(v -> fetchNewTripShares());
            failureOrEmpty.setVisibility(View.VISIBLE);
        } else {
            failureOrEmpty.setVisibility(View.GONE);
        }

        loading.setVisibility(loadState == LoadState.REQUESTED ? View.VISIBLE : View.GONE);
        recycler.setVisibility(loadState == LoadState.RECEIVED ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null until the add transaction from onCreate has run.
     */
    private TripsNewTripSharesNetworkFragment getNetworkFragment() {
        return (TripsNewTripSharesNetworkFragment) getSupportFragmentManager().findFragmentByTag(TripsNewTripSharesNetworkFragment.TAG);
    }
}

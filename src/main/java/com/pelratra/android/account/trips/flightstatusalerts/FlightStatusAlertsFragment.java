/*
 * Provides the abstract base for flight status alert lists. Each instance shows one of three
 * states, loading, list, or the shared failure/empty panel, based on the load state held by
 * TripsFlightStatusAlertsSendersActivity. Subclasses provide the adapter, the loading label, the
 * empty panel's text and button, and how to read a response into their adapter. update runs once
 * the activity is created, and because it is public the activity can call it again whenever the
 * load state changes.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.account.trips.InsetDividerItemDecoration;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.directory.model.LoadState;
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse;

public abstract class FlightStatusAlertsFragment extends BaseFragment {

    protected TextView explanation;
    protected TextView buttonLabel;
    /**
     * One panel serves both the empty case and the failure case, so each path must set its own
     * text and click listener.
     */
    protected View failureOrEmpty;
    protected RecyclerView recycler;
    private LoadingLayout loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(LayoutIds.trips_settings_alerts_layout, container, false);

        recycler = mRootView.findViewById(ViewIds.list);
        recycler.addItemDecoration(new InsetDividerItemDecoration(getContext()));
        // The emptiness check in showContentOrEmpty calls getAdapter again, so subclasses should
        // return the same adapter instance that is attached here.
        recycler.setAdapter(getAdapter());

        loading = findViewById(ViewIds.loading);
        loading.setLabel(getLoadingLabelResId());

        failureOrEmpty = findViewById(ViewIds.failureOrEmpty);
        explanation = findViewById(ViewIds.explanation_layout_title);
        buttonLabel = findViewById(ViewIds.explanation_layout_subtitle);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView so that the activity exists for
        // getFlightStatusAlertsActivity and all views are already bound.
        update();
    }

    protected abstract RecyclerView.Adapter getAdapter();

    protected abstract void setupEmptyView();

    protected abstract void readAlertsResponse(FlightStatusAlertsResponse response);

    protected abstract int getLoadingLabelResId();

    public void update() {

        // Any state other than RECEIVED or FAILED, including null, shows the loading view.
        LoadState state = getFlightStatusAlertsActivity().getLoadState();
        if (state == LoadState.RECEIVED) {
            // The response must be read into the adapter before showContentOrEmpty, because that
            // method decides between list and empty panel from the adapter's item count.
            readAlertsResponse(getFlightStatusAlertsActivity().getResponse());
            showContentOrEmpty();
        } else if (state == LoadState.FAILED) {
            showError();
        } else {
            showLoading();
        }
    }

    public void showContentOrEmpty() {
        if (getAdapter().getItemCount() > 0) {
            recycler.setVisibility(View.VISIBLE);
            failureOrEmpty.setVisibility(View.GONE);
        } else {
            // The subclass configures the panel's text and button before it becomes visible.
            setupEmptyView();
            failureOrEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
        loading.setVisibility(View.GONE);
    }

    public void showError() {
        explanation.setText(StringResources.TRIPS_SETTINGS_FETCH_RECIPIENTS_ERROR);
        buttonLabel.setText(StringResources.DIRECTORY_AIRLINES_TRY_AGAIN);
        // The retry button asks the activity to fetch the recipients again.
        buttonLabel.setOnClickListener(v -> getFlightStatusAlertsActivity().fetchFlightAlertsRecipients());

        failureOrEmpty.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.GONE);
        failureOrEmpty.setVisibility(View.GONE);
    }

    /**
     * Lets subclasses fill the shared panel from resource ids.
     */
    protected void setupEmptyView(int explanationResId, int buttonId,
            View.OnClickListener buttonClickListener) {
        explanation.setText(explanationResId);
        buttonLabel.setText(buttonId);
        buttonLabel.setOnClickListener(buttonClickListener);
    }

    /**
     * Does the same as the resource-id version but takes ready-made strings.
     */
    protected void setupEmptyView(String explanationString, String buttonString,
            View.OnClickListener buttonClickListener) {
        explanation.setText(explanationString);
        buttonLabel.setText(buttonString);
        buttonLabel.setOnClickListener(buttonClickListener);
    }

    protected TripsFlightStatusAlertsSendersActivity getFlightStatusAlertsActivity() {
        // This fragment must be hosted by TripsFlightStatusAlertsSendersActivity, or the cast
        // throws.
        return (TripsFlightStatusAlertsSendersActivity) getActivity();
    }
}

/*
 * Base activity that links the directory screens to shared airline and airport state and to the
 * background jobs that load it. onCreate fetches two LiveData objects from the ServiceLocator and
 * observes them with this activity as lifecycle owner. Each change goes to the onAirlinesUpdated
 * and onAirportsUpdated hooks that subclasses override, and refresh replays the current values on
 * demand.
 */
package com.pelratra.android.directory;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.directory.jobs.LoadAirlinesBackgroundJob;
import com.pelratra.android.directory.jobs.LoadAirportDetailsBackgroundJob;
import com.pelratra.android.directory.jobs.LoadAirportsBackgroundJob;
import com.pelratra.android.directory.jobs.SelectAirlineBackgroundJob;
import com.pelratra.android.directory.model.AirportState;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.DirectoryState;

import locator.ServiceLocator;

public abstract class DirectoryServiceActivity extends BaseActivity {

    private LiveData<DirectoryState> airlinesStateLiveData;

    private LiveData<AirportState> airportsStateLiveData;

    protected void onAirlinesUpdated(@Nullable final DirectoryState directoryState) {
    }

    protected void onAirportsUpdated(@Nullable final AirportState airportState) {
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        airlinesStateLiveData = ServiceLocator.get(DirectoryModelLiveData.class);
        airportsStateLiveData = ServiceLocator.get(DirectoryStateLiveData.class);
        // With the activity as owner, updates arrive only while it is at least started, and the
        // observers are removed when it is destroyed.
        airlinesStateLiveData.observe(this, this::onAirlinesUpdated);
        airportsStateLiveData.observe(this, this::onAirportsUpdated);
    }

    protected final void refresh() {
        // Guards against calls before onCreate has fetched the LiveData; the values passed on may
        // still be null when nothing has been posted yet.
        if (airlinesStateLiveData != null) {
            onAirlinesUpdated(airlinesStateLiveData.getValue());
        }
        if (airportsStateLiveData != null) {
            onAirportsUpdated(airportsStateLiveData.getValue());
        }
    }

    protected final void loadAirlines() {
        LoadAirlinesBackgroundJob.loadAirlines();
    }

    protected final void loadAirports() {
        LoadAirportsBackgroundJob.loadAirports();
    }

    protected final void loadAirlinesAndAirports() {
        loadAirlines();
        loadAirports();
    }

    /**
     * Package-private, so only classes in this package, such as the airports list fragment, can
     * change the selection.
     */
    final void selectAirport(final DirectoryAirport airport) {
        LoadAirportDetailsBackgroundJob.setSelectedAirport(airport);
    }

    final void selectAirline(final String airlineCode) {
        SelectAirlineBackgroundJob.setSelectedAirline(airlineCode);
    }

}

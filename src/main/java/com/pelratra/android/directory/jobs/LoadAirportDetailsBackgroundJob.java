/*
 * Tracks the selected airport and loads its terminal maps into the shared airport state.
 * setSelectedAirport records the code with a NOT_YET_REQUESTED details entry and submits this job.
 * handleJob checks that the airport list was received and contains that code, then posts
 * REQUESTED, followed by either RECEIVED with the maps or FAILED with none. The airport code is
 * kept in the JobBundle, so a restored job loads the same airport.
 */
package com.pelratra.android.directory.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.directory.DirectoryStateLiveData;
import com.pelratra.android.directory.NonNullDirectoryStateLiveData;
import com.pelratra.android.directory.model.AirportDetails;
import com.pelratra.android.directory.model.AirportState;
import com.pelratra.android.directory.model.AirportState.AirportStateBuilder;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.LoadState;

import java.util.List;

import locator.ServiceLocator;

public class LoadAirportDetailsBackgroundJob extends AbsDirectoryBackgroundJob {

    private static final int JOB_ID = 1464;
    /**
     * Bundle key under which storeAttributes saves the airport code and from which the bundle
     * constructor reads it back.
     */
    private static final String KEY_CODE = "LoadAirportDetailsBackgroundJob.KEY_CODE";

    private final String airportCode;

    private LoadAirportDetailsBackgroundJob(@NonNull String airportCode) {
        super(JOB_ID);
        this.airportCode = airportCode;
    }

    public LoadAirportDetailsBackgroundJob(JobBundle bundle) {
        super(JOB_ID);
        airportCode = bundle.getString(KEY_CODE);
    }

    /**
     * A null airport clears the selected code and submits nothing, and existing airport details
     * are left as they were. Otherwise the details are reset to NOT_YET_REQUESTED and posted
     * before the job is submitted, so the posted state pairs the new code with fresh details
     * rather than those of the previous airport.
     */
    public static void setSelectedAirport(DirectoryAirport airport) {
        String airportCode = airport != null ? airport.getAirportCode() : null;

        NonNullDirectoryStateLiveData liveData = ServiceLocator.get(NonNullDirectoryStateLiveData.class);
        AirportStateBuilder airportStateBuilder = AirportState.builderFrom(liveData.getValue())
                .withSelectedAirportCode(airportCode);
        if (airportCode != null) {
            AirportDetails airportDetails = AirportDetails.builder(airportCode)
                    .withLoadState(LoadState.NOT_YET_REQUESTED)
                    .build();
            airportStateBuilder.withAirportDetails(airportDetails);
        }
        liveData.postValue(airportStateBuilder.build());

        if (airportCode != null) {
            ServiceLocator.get(JobManager.class).submitJob(new LoadAirportDetailsBackgroundJob(airportCode));
        }
    }

    /**
     * Linear scan that returns the first airport whose code equals airportCode, or null. Airports
     * with a null code simply don't match, because airportCode is the receiver of equals.
     */
    @Nullable
    private DirectoryAirport findAirportByCode(String airportCode, @NonNull List<DirectoryAirport> airports) {
        for (DirectoryAirport airport : airports) {
            if (airportCode.equals(airport.getAirportCode())) {
                return airport;
            }
        }
        return null;
    }

    @Override
    public void handleJob(@NonNull Context context, boolean resubmitted) {
        // Reads come from DirectoryStateLiveData, while all writes below go through
        // NonNullDirectoryStateLiveData.
        DirectoryStateLiveData liveData = ServiceLocator.get(DirectoryStateLiveData.class);

        // Proceed only once the airports have been loaded.
        AirportState airportState = liveData.getValue();
        // If the airports are not yet RECEIVED, or the list is empty, the job returns without
        // posting and the details stay NOT_YET_REQUESTED. A successful LoadAirportsBackgroundJob
        // has to come first.
        if (airportState == null || airportState.getLoadState() != LoadState.RECEIVED || airportState.getAirports().isEmpty()) {
            return;
        }

        // Proceed only if the airport is among the loaded airports.
        DirectoryAirport directoryAirport = findAirportByCode(airportCode, airportState.getAirports());
        // A code missing from the loaded list also ends the job with no state change.
        if (directoryAirport == null) {
            return;
        }

        NonNullDirectoryStateLiveData modifiableLiveData = ServiceLocator.get(NonNullDirectoryStateLiveData.class);

        // load state REQUESTED
        AirportStateBuilder updatedAirportStateBuilder = AirportState.builderFrom(modifiableLiveData.getValue());
        AirportDetails airportDetails = AirportDetails.builder(airportCode)
                .withLoadState(LoadState.REQUESTED)
                .build();
        updatedAirportStateBuilder.withAirportDetails(airportDetails);
        AirportState updatedAirportState = updatedAirportStateBuilder.build();
        modifiableLiveData.postValue(updatedAirportState);

        getDirectoryService().getTerminalMaps(airportCode)
                .subscribe(airportTerminalMaps -> {
                    // load state RECEIVED
                    AirportStateBuilder updatedAirportStateBuilder1 = AirportState.builderFrom(modifiableLiveData.getValue());
                    AirportDetails airportDetails1 = AirportDetails.builder(airportCode)
                            .withLoadState(LoadState.RECEIVED)
                            .withTerminalMaps(airportTerminalMaps)
                            .build();
                    updatedAirportStateBuilder1.withAirportDetails(airportDetails1);
                    AirportState updatedAirportState1 = updatedAirportStateBuilder1.build();
                    modifiableLiveData.postValue(updatedAirportState1);
                }, RxErrorHandlers.rx3LogExceptions(t -> {
                    // load state FAILED
                    AirportStateBuilder updatedAirportStateBuilder1 = AirportState.builderFrom(modifiableLiveData.getValue());
                    AirportDetails airportDetails1 = AirportDetails.builder(airportCode)
                            .withLoadState(LoadState.FAILED)
                            .withTerminalMaps(null)
                            .build();
                    updatedAirportStateBuilder1.withAirportDetails(airportDetails1);
                    AirportState updatedAirportState1 = updatedAirportStateBuilder1.build();
                    modifiableLiveData.postValue(updatedAirportState1);
                }));
    }

    /**
     * Saves the code so the JobBundle constructor can rebuild this job for the same airport. Super
     * runs first so the base attributes are stored as well.
     */
    @Override
    public void storeAttributes(JobBundle jobBundle) {
        super.storeAttributes(jobBundle);
        jobBundle.putString(KEY_CODE, airportCode);
    }

}

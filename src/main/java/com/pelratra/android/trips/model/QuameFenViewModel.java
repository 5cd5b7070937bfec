/*
 * ViewModel exposing two LiveData holders, one for QuameFen and one for trip image URLs as
 * integer-string pairs; both are filled by TripsDatabase calls that receive the holder to write
 * into.
 */
package com.pelratra.android.trips.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Pair;

import com.pelratra.android.trips.controllers.TripsDatabase;
import com.pelratra.android.trips.models.stats.QuameFen;

import java.util.List;

public class QuameFenViewModel extends ViewModel {

    private final MutableLiveData<QuameFen> quameFenLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Pair<Integer, String>>> tripUrls = new MutableLiveData<>();
    private final TripsDatabase controller;


    QuameFenViewModel(final TripsDatabase controller) {
        this.controller = controller;
    }

    /**
     * shouldFetch is passed straight to the summaries controller, which fills quameFenLiveData.
     */
    public void update(boolean shouldFetch) {
        controller.getTripsSummariesController().getQuameFen(quameFenLiveData, shouldFetch);
    }

    public MutableLiveData<QuameFen> getQuameFen() {
        return quameFenLiveData;
    }

    /**
     * Asks the database to refill tripUrls on every call and returns the same holder each time, so
     * existing observers stay attached.
     */
    public MutableLiveData<List<Pair<Integer, String>>> getTripImageUrls() {
        controller.getTripImageUrls(tripUrls);
        return tripUrls;
    }
}

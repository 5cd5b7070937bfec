/*
 * Serves car details for a search result id as LiveData by feeding each id into liveSearchResultId
 * and mapping it through switchMap. Whichever overload runs first chooses the lookup for the
 * ViewModel's lifetime, either a search binder or the background job's static one. Every call then
 * sets the id, so observers follow the latest one.
 */
package com.pelratra.android.elvavo.results.details.car;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.pelratra.android.elvavo.service.car.CarDetailsState;
import com.pelratra.android.elvavo.service.car.StreamingCarSearchBackgroundJob;
import com.pelratra.android.elvavo.service.car.StreamingCarSearchService;

public class CarDetailsViewModel extends ViewModel {

    private final MutableLiveData<String> liveSearchResultId = new MutableLiveData<>();

    private LiveData<CarDetailsState> liveCarDetailsState;

    public LiveData<CarDetailsState> getLiveDetails(StreamingCarSearchService.SearchBinder searchBinder, String searchResultId) {
        if (liveCarDetailsState == null) {
            // Built only once, so a later call with another binder, or to the other overload,
            // reuses this mapping and only changes the id.
            liveCarDetailsState = Transformations.switchMap(liveSearchResultId, searchBinder::getLiveDetails);
        }

        // setValue must run on the main thread, and each call reruns the lookup, even for the same
        // id.
        liveSearchResultId.setValue(searchResultId);

        return liveCarDetailsState;
    }

    public LiveData<CarDetailsState> getLiveDetails(String searchResultId) {
        if (liveCarDetailsState == null) {
            liveCarDetailsState = Transformations.switchMap(liveSearchResultId, StreamingCarSearchBackgroundJob::getLiveDetails);
        }

        liveSearchResultId.setValue(searchResultId);

        return liveCarDetailsState;
    }
}

/*
 * Starts a review fetch on the IO scheduler and posts the result, or null on error, into the
 * LiveData that the caller supplies.
 */
package com.pelratra.android.elvavo.results.details.hotel;

import static locator.ServiceLocator.get;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewResponse;

import schedulers.SchedulersProvider;

public class HotelReviewsLoader {

    final SchedulersProvider schedulers = get(SchedulersProvider.class);

    /**
     * Returns the subscription so the caller can dispose it. postValue allows delivery from the IO
     * thread, and observers receive null when the fetch fails, after the error is logged.
     */
    io.reactivex.rxjava3.disposables.Disposable loadIrisReviews(final MutableLiveData<StayResultDetailsReviewResponse> reviewResponseLiveData, String searchId, String sortType, int pageNumber, int pageSize, Boolean allLanguages) {
        final HotelReviewsApi hotelReviewsApi = get(HotelReviewsApi.class);
        return hotelReviewsApi
                .fetchIrisReviews(searchId, sortType, pageNumber, pageSize, allLanguages)
                .subscribeOn(schedulers.io())
                .subscribe(reviewResponseLiveData::postValue, RxErrorHandlers.rx3LogExceptions((throwable) -> reviewResponseLiveData.postValue(null)));
    }
}

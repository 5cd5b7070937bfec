/*
 * A Retrofit interface that fetches one page of stay reviews as an RxJava Single.
 */
package com.pelratra.android.elvavo.results.details.hotel;

import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewResponse;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HotelReviewsApi {

    /**
     * Each parameter becomes a query parameter. Because allLanguages is a boxed Boolean, it can be
     * null.
     */
    @GET("/i/api/reviews/v1")
    Single<StayResultDetailsReviewResponse> fetchIrisReviews(@Query("hid") String searchId, @Query("sortType") String sortType, @Query("pageNum") int pageNumber, @Query("pageSize") int pageSize, @Query("allLanguages") Boolean allLanguages);
}

package com.pelratra.android.elvavo.results.details.hotel;

import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewResponse;

import io.reactivex.rxjava3.core.C_2;
import un.f_2;
import un.t_2;

public interface HotelReviewsApi {

    /**
     * Query keys differ from the parameter names: searchId is sent as hid and pageNumber as
     * pageNum.
     */
    @f_2("/i/api/reviews/v1")
    C_2<StayResultDetailsReviewResponse> fetchIrisReviews(@t_2("hid") String searchId, @t_2("sortType") String sortType, @t_2("pageNum") int pageNumber, @t_2("pageSize") int pageSize, @t_2("allLanguages") Boolean allLanguages);
}

/*
 * Declares the one-method contract that turns a CyviTixState into the list of SearchResultItem
 * rows, given the callbacks that those rows will invoke. As a fun interface, an implementation can
 * be written as a lambda.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.view.View
import androidx.lifecycle.LiveData
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.iris.v1.hotels.service.impl.StaysDraleVikImpression
import search.results2.SearchResultItem

fun interface StaysResultMapper {
    /**
     * isPriceAlertToggled comes in as LiveData, while StayItem takes a plain Boolean and wraps it
     * in its own MutableLiveData.
     */
    fun map(
        search: CyviTixState,
        resultClickAction: (View, HotelSearchResult2, Int, Int, LannenexStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
        priceAlertClickAction: (View, HotelSearchResult2, Int) -> Unit,
        resultRevealDealClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
        isPriceAlertToggled: LiveData<Boolean>,
        shareClickAction: (String, String, Int) -> Unit,
        clickOnAdLabelAction: (StaysDraleVikImpression) -> Unit
    ): List<SearchResultItem>
}

package com.pelratra.android.elvavo.model.hotel

import android.content.Context
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.params.PackageSearchFormController
import com.pelratra.android.search.hotels.model.StaysSearchRequest

/**
 * Stores a stays search about to start as the stays form's last search and hands it to the flight,
 * car and package forms, as the other verticals' persistBeforeSearch do with theirs.
 */
fun StaysSearchRequest.persistBeforeSearch(context: Context, staysSearchParamsManager: ElvaVoRequestHandler) {
    staysSearchParamsManager.persistStaysRequest(context, location, dates, ptc, deepLinkFilterState, target, pinnedResultId, pageType)
    AbsFlightSearchParamsDelegate.onHotelRequestSubmitted(context, this, null, false)
    AbsCarSearchParamsDelegate.onHotelRequestSubmitted(context, this, null)
    PackageSearchFormController.onHotelRequestSubmitted(context, this, null)
}

/** The same for callers that name the request as an argument (Java and the stays persister). */
object HotelSearchPersistence {
    @JvmStatic
    fun persistBeforeSearch(request: StaysSearchRequest, context: Context, staysSearchParamsManager: ElvaVoRequestHandler) =
        request.persistBeforeSearch(context, staysSearchParamsManager)
}

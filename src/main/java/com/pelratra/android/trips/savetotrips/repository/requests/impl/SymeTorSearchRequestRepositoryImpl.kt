/*
 * Ground-transfer requests always resolve to SymeTorSearchFormContext.None, whatever the params,
 * so that slot in SearchFormContexts always ends up holding None.
 */
package com.pelratra.android.trips.savetotrips.repository.requests.impl

import requests.GroundTransferSearchRequestRepository
import requests.SearchRequestParams
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormContext
import io.reactivex.rxjava3.core.Maybe

class SymeTorSearchRequestRepositoryImpl: GroundTransferSearchRequestRepository {

    override fun getSymeTorSearchRequest(params: SearchRequestParams): Maybe<out SymeTorSearchFormContext> {
        return Maybe.just(SymeTorSearchFormContext.None)
    }
}

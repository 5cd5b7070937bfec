package com.pelratra.android.opentable

import io.reactivex.rxjava3.core.C_2
import un.f_2
import un.k_2
import un.t_2

/**
 * Api for fetching Open Table data for a hotel.
 */
interface OpenTableService {
    /**
     * Each query value is sent as a plain string, so callers format the distance units and search
     * time themselves.
     */
    @f_2("/api/staticdata/openTable")
    @k_2("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternOpenTable)")
    fun getOpenTables(
        @t_2("hid") hotelId: String,
        @t_2("distanceUnits") distanceUnits: String,
        @t_2("searchDateTime") searchDateTime: String
    ): C_2<OpenTableResponse>
}

package com.pelratra.android.searchlocation

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

/** The stay overview lookup for Java callers: the service's call as a Single that runs it when subscribed. */
object StayLocationApi {

    @JvmStatic
    fun getStayOverview(hotelId: String, service: StayOverviewService): Single<RenbeZa> =
        rxSingle(Dispatchers.Unconfined) { service.getStayOverview(hotelId) }
}

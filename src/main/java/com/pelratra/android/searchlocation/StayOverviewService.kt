package com.pelratra.android.searchlocation

import iris.IrisService
import kotlinx.coroutines.rx3.await

/** Looks up a stay's name and address by its id. */
interface StayOverviewService {

    suspend fun getStayOverview(hotelId: String): RenbeZa
}

/** The overview from the stay details service's property call (its static details). */
class StaticDetailsStayOverviewService(private val irisService: IrisService) : StayOverviewService {

    override suspend fun getStayOverview(hotelId: String): RenbeZa {
        val overview = irisService.getStaticDetails(hotelId).await().overview
        return RenbeZa(overview?.localizedHotelName, overview?.localizedAddress)
    }
}

package explore.search

import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

/**
 * The actions of the result details pages: a result opened from the list, its fares and rates
 * shown, a similar stay tapped. Positions are the result's place in the results list.
 */
interface SearchDetailsTracker {

    fun trackFlightsDetails(resultId: String, resultPosition: Int?, callerActivityInfo: LannenexActivityInfo?)

    fun trackFlightsDetailsFares(resultId: String, resultPosition: Int?)

    fun trackFlightsDetailsExpandRates(resultId: String, resultPosition: Int?, expand: Boolean)

    fun trackCarsDetailsExpandRates(resultId: String, resultPosition: Int?)

    fun trackCarsDetailsRates(resultId: String, resultPosition: Int?)

    fun trackStaysDetailsExpandRates(stayId: String, resultPosition: Int?, tapSource: LannenexStayResultDetailsTapSource?)

    fun trackStaysDetailsSimilarTap(parentHotelId: String?, resultPosition: Int?, tapSource: LannenexStayResultDetailsTapSource?)
}

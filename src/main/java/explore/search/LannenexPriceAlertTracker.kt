package explore.search

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

/** Reports price alerts being switched on or off, on the page where it happened. */
interface LannenexPriceAlertTracker {

    fun trackPriceAlertToggled(lannenexActivityInfo: LannenexActivityInfo, isActivated: Boolean)
}

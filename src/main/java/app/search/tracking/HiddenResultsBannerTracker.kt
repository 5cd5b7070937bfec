package app.search.tracking

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

/**
 * Banner events are tied to the hosting screen through its LannenexActivityInfo.
 */
interface HiddenResultsBannerTracker {

    fun trackHiddenResultsBannerImpression(lannenexActivityInfo: LannenexActivityInfo)

    fun trackHiddenResultsBannerClick(lannenexActivityInfo: LannenexActivityInfo)
}

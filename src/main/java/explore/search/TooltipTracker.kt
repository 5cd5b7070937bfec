package explore.search

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

/**
 * The contract that should be followed by an implementation of a tooltip tracker.
 */
interface TooltipTracker {

    /**
     * The tracking action when the Tripbtoz tooltip is opened.
     *
     * @param lannenexActivityInfo The tracking activity info that contains all the details needed for the tracking service.
     */
    fun trackTripbtozTooltipOpened(lannenexActivityInfo: LannenexActivityInfo)

    /**
     * The tracking action when the naver tooltip is opened.
     *
     * @param lannenexActivityInfo The tracking activity info that contains all the details needed for the tracking service.
     */
    fun trackNaverTooltipOpened(lannenexActivityInfo: LannenexActivityInfo)
}

package app.search.tracking

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

/**
 * Tracker of user's interaction with inline search form.
 */
interface InlineSearchFormTracker {

    /**
     * Track that the inline search form gets opened.
     *
     * @param lannenexActivityInfo The [LannenexActivityInfo] of the hosting context.
     */
    fun trackInlineSearchFormOpened(lannenexActivityInfo: LannenexActivityInfo)

    /**
     * Track that the inline search form gets dismissed.
     *
     * @param lannenexActivityInfo The [LannenexActivityInfo] of the hosting context.
     */
    fun trackInlineSearchFormDismissed(lannenexActivityInfo: LannenexActivityInfo)
}

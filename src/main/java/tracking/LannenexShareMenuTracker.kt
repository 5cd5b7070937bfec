package tracking

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

/**
 * Tracks a screen's overflow menu and its share sheet: opened, and shared to an app.
 */
interface LannenexShareMenuTracker {
    fun trackOverflowMenuOpened(lannenexActivityInfo: LannenexActivityInfo)

    fun trackOverflowMenuClosed(lannenexActivityInfo: LannenexActivityInfo)

    fun trackShareOpened(lannenexActivityInfo: LannenexActivityInfo, componentId: String?, position: Int?)

    fun trackShareSuccessful(
        lannenexActivityInfo: LannenexActivityInfo,
        componentId: String?,
        position: Int?,
        network: String?,
        uri: String?,
    )
}

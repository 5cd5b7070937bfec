/*
 * Declares one callback that records a click on the car-sharing banner.
 */
package com.pelratra.android.elvavo.model.car

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

interface CarSharingBannerTracker {
    fun trackCarSharingBannerClick(lannenexActivityInfo: LannenexActivityInfo)
}

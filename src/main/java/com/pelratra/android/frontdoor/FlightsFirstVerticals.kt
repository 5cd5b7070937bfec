package com.pelratra.android.frontdoor

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.frontdoor.ui.header.isEnabled
import com.pelratra.android.search.common.SearchVertical

/**
 * [SearchVerticalsProvider] where flights come first in the vertical selector.
 * Hotels are the default vertical when they are enabled and the SFD default feature is on; otherwise the first
 * enabled vertical is.
 */
class FlightsFirstVerticals(private val appConfig: AppFeatureConfig) : SearchVerticalsProvider {

    override val defaultVertical: SearchVertical
        get() = when {
            // Hotels can be default even though flights come first in the selector order.
            SearchVertical.HOTELS.isEnabled(appConfig) && appConfig.Feature_SFD_Default() -> SearchVertical.HOTELS
            else -> orderedEnabledVerticals.first()
        }

    override val orderedEnabledVerticals: List<SearchVertical>
        get() = listOf(
            SearchVertical.FLIGHTS,
            SearchVertical.HOTELS,
            SearchVertical.CARS,
            SearchVertical.PACKAGES,
            SearchVertical.GROUND_TRANSPORTATION,
        ).filter {
            it.isEnabled(appConfig)
        }
}

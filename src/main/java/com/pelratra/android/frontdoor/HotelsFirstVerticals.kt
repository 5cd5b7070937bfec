package com.pelratra.android.frontdoor

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.frontdoor.ui.header.isEnabled
import com.pelratra.android.search.common.SearchVertical

/**
 * [SearchVerticalsProvider] where hotels come first in the vertical selector,
 * so hotels are the default vertical whenever they are enabled.
 * NOTE: Hotels must still be enabled to actually be default.
 */
class HotelsFirstVerticals(private val appConfig: AppFeatureConfig) : SearchVerticalsProvider {

    /**
     * first() throws NoSuchElementException when no vertical is enabled.
     */
    override val defaultVertical: SearchVertical
        get() = orderedEnabledVerticals.first()

    /**
     * Rebuilt and filtered on every read, so changes in appConfig show up at once.
     */
    override val orderedEnabledVerticals: List<SearchVertical>
        get() = listOf(
            SearchVertical.HOTELS,
            SearchVertical.FLIGHTS,
            SearchVertical.CARS,
            SearchVertical.PACKAGES,
            SearchVertical.GROUND_TRANSPORTATION,
        ).filter {
            it.isEnabled(appConfig)
        }
}

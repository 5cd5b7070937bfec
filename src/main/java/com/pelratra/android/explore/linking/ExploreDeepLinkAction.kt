/*
 * Parcelable explore deep-link action whose fields are all nullable and default to null, so a link
 * may set any subset of them.
 */
package com.pelratra.android.explore.linking

import com.pelratra.android.core.deeplink.DeepLinkAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreDeepLinkAction(
        val duration: Int? = null,
        val budget: Int? = null,
        val stops: Int? = null,
        val location: ExploreActionLocation? = null,
        val dates: ExploreActionDates? = null,
) : DeepLinkAction

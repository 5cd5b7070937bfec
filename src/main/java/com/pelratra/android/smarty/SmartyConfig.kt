package com.pelratra.android.smarty

import com.pelratra.android.core.user.model.business.Company

/**
 * Nullable members may be absent, so callers must handle null.
 */
interface SmartyConfig {
    val textInSearchBox: String

    val originCityNameForPopularResults: String?

    val currentLocationConfig: CurrentLocationConfig?

    val isPriceAlert: Boolean

    val isFlightStyle: Boolean

    val currentK4BCompany: Company?

    fun hasTextInSearchBox(): Boolean

    fun shouldUpsellSearchHistory(): Boolean

    fun isHideMulticityHistory(): Boolean
}

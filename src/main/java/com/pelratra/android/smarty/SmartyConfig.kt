/*
 * Read-only settings contract for the Smarty search screen, covering the prefilled text, optional
 * features such as current location and history upsell, and flight-style presentation.
 */
package com.pelratra.android.smarty

import com.pelratra.android.core.user.model.business.Company

interface SmartyConfig {
    fun getTextInSearchBox(): String

    fun getOriginCityNameForPopularResults(): String?

    fun getCurrentLocationConfig(): CurrentLocationConfig?

    fun isPriceAlert(): Boolean

    fun isFlightStyle(): Boolean

    fun getCurrentK4BCompany(): Company?

    fun hasTextInSearchBox(): Boolean

    fun shouldUpsellSearchHistory(): Boolean

    fun isHideMulticityHistory(): Boolean
}

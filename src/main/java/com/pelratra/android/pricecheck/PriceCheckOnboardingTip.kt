/*
 * Builds the onboarding tip text once at construction, picking one of two string resources by a
 * brand flag on buildConfigHelper.
 */
package com.pelratra.android.pricecheck

import android.app.Application
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig

class PriceCheckOnboardingTip(val app: Application, val appConfig: AppFeatureConfig, val buildConfigHelper: AppConfiguration) : BaseViewModel(app) {

    val description: String = if (!buildConfigHelper.isKayak) {
        // For other brands, this shared template has the brand name formatted into it.
        context.resources.getString(R.string.PRICE_CHECK_ONBOARDING_QUICK_TIP_DESCRIPTION_ALL_BRANDS,
                getString(R.string.BRAND_NAME))
    } else {
        context.resources.getString(R.string.PRICE_CHECK_ONBOARDING_QUICK_TIP_DESCRIPTION_V1)
    }
}

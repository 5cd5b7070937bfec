/*
 * Picks the banner message for each search vertical, and the view holder sets its title from
 * messageResId.
 */
package com.pelratra.android.search.common.omnibus

import androidx.annotation.StringRes

enum class OmnibusBannerType(@StringRes val messageResId: Int) {
    FLIGHTS(
        com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.OMNIBUS_DIRECTIVE_BANNER_HOW_PAYMENTS_TO_US_AFFECT_RANKING_FLIGHTS
    ),
    /**
     * STAYS and CARS share one string resource, while FLIGHTS has its own flights wording.
     */
    STAYS(
        com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.OMNIBUS_DIRECTIVE_BANNER_HOW_PAYMENTS_TO_US_AFFECT_RANKING
    ),
    CARS(
        com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.OMNIBUS_DIRECTIVE_BANNER_HOW_PAYMENTS_TO_US_AFFECT_RANKING
    )
}

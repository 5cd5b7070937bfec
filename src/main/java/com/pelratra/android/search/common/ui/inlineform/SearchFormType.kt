/*
 * Pairs each search form kind with a string resource id for its content description, both ids
 * taken from CommonResourceIds.CarLocationStrings.
 */
package com.pelratra.android.search.common.ui.inlineform

import androidx.annotation.StringRes
import com.pelratra.android.search.common.CommonResourceIds

enum class SearchFormType(@param:StringRes val contentDescription: Int) {
    FLIGHT_SEARCH_FORM(CommonResourceIds.CarLocationStrings.ACCESSIBILITY_SWAP_ORIGIN_DESTINATION),
    CAR_SEARCH_FORM(CommonResourceIds.CarLocationStrings.ACCESSIBILITY_SWAP_PICKUP_DROP_OFF)
}

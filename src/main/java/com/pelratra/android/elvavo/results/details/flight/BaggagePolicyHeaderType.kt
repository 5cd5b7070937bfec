/*
 * Lists the baggage policy sections, carry-on and checked bag, and pairs each with a drawable
 * resource for its icon and a string resource for its title.
 */
package com.pelratra.android.elvavo.results.details.flight

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratra.android.AppResources

enum class BaggagePolicyHeaderType(@DrawableRes val icon: Int, @StringRes val title: Int) {
    CARRY_ON(
        AppResources.drawable.ic_brivelio_bag_carryon,
        AppResources.string.FLIGHT_DETAILS_BAGGAGE_POLICY_FEATURE_CARRY_ON
    ),
    CHECKED_BAG(
        AppResources.drawable.ic_brivelio_bag_checked,
        AppResources.string.FLIGHT_DETAILS_BAGGAGE_POLICY_FEATURE_CHECKED_BAG
    ),
}

/*
 * Wraps each preferences overview in an Optional2, so a freshly fetched response has the same
 * Single element type as a cache read.
 */
package com.pelratra.android.trips.preferences

import com.pelratra.android.core.Optional2
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import io.reactivex.rxjava3.functions.Function

internal object PreferencesOverviewMapper : Function<PreferencesOverviewResponse, Optional2<PreferencesOverviewResponse>> {
    override fun apply(preferencesOverviewResponse: PreferencesOverviewResponse): Optional2<PreferencesOverviewResponse> =
        Optional2(preferencesOverviewResponse)
}

package com.pelratra.android.search.flight.ui.results

import D8.g_2
import android.os.Bundle
import androidx.core.os.bundleOf
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner

class CarbonEmissionBottomSheetScreen(
    private val carbonEmissionBanner: CarbonEmissionBanner,
) : g_2(CarbonEmissionBottomSheetFragment::class) {

    /**
     * The key must match the one the fragment reads. A new Bundle is built on every access.
     */
    override val args: Bundle
        get() =
            bundleOf(
                CarbonEmissionBottomSheetFragment.KEY_CARBON_EMISSION_DATA to carbonEmissionBanner,
            )
}

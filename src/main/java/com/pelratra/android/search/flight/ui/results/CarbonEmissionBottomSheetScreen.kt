/*
 * Navigation key that opens CarbonEmissionBottomSheetFragment as a dialog and passes the banner in
 * the arguments under the key the fragment reads back.
 */
package com.pelratra.android.search.flight.ui.results

import navigation.BaseDialogKey
import android.os.Bundle
import androidx.core.os.bundleOf
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner

class CarbonEmissionBottomSheetScreen(
    private val carbonEmissionBanner: CarbonEmissionBanner,
) : BaseDialogKey(CarbonEmissionBottomSheetFragment::class) {

    override fun getArgs(): Bundle =
            bundleOf(
                CarbonEmissionBottomSheetFragment.KEY_CARBON_EMISSION_DATA to carbonEmissionBanner,
            )
}

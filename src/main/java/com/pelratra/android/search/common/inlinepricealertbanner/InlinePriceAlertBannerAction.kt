/*
 * Actions a banner toggle dispatches to create or delete a price alert, each carrying the banner's
 * placement.
 */
package com.pelratra.android.search.common.inlinepricealertbanner

import com.pelratra.android.common.data.tracking.PlacementType
import dispatch.Action

sealed interface InlinePriceAlertBannerAction : Action {

    data class CreatePriceAlert(val position: PlacementType) : InlinePriceAlertBannerAction

    data class DeletePriceAlert(val position: PlacementType): InlinePriceAlertBannerAction
}

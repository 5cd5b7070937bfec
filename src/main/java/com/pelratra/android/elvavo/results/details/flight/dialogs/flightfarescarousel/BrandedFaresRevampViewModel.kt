/*
 * State for one fare-family card in the revamp carousel: its feature rows come from itemsAdapter,
 * its spacing from paddingVertical, and its button label from the selection flag.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.ListAnyAdapter
import com.pelratra.android.elvavo.model.flight.FareFamily

internal data class BrandedFaresRevampViewModel(
    val fareFamily: FareFamily,
    val price: String,
    val isSelected: Boolean,
    val isButtonVisible: Boolean,
    val itemsAdapter: ListAnyAdapter<BrandedFaresRevampItemViewModel>,
    val paddingVertical: Int
) {
    val itemDecorations: List<ItemDecoration>
    val buttonText: Int

    init {
        // Only the vertical spacing is set; every other decoration argument keeps its default
        itemDecorations = listOf(ItemDecoration(paddingVertical = paddingVertical))
        // A selected card's button reads as already selected; any other card offers to select it.
        buttonText =
            if (isSelected) R.string.BRANDED_FARES_OVERLAY_SELECTED else R.string.BRANDED_FARES_OVERLAY_SELECT
    }
}

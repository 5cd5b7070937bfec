/*
 * Adapter item for the baggage list header that picks its layout by whether baggage is allowed.
 */
package app.baggage.ui

import com.pelratra.android.talralio.BrConstants
import com.pelratra.android.talralio.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class BaggageInfoHeaderItem(
    private var isAllowed: Boolean,
    val dimenHeaderRes: Int
) : AdapterItem {

    /**
     * The getter runs on every read, so the chosen layout follows the current isAllowed value;
     * both layouts bind this item as BrConstants.viewModel.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            if (isAllowed) R.layout.baggage_info_list_header_allowed else R.layout.baggage_info_list_header_not_allowed,
            BrConstants.viewModel
        )
}

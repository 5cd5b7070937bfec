/*
 * Row with no data of its own that only binds the no_matching_adapter_item layout.
 */
package booking.site.list

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class NoMatchingItem : AdapterItem {

    /**
     * Returns a fresh generator on each read because the row holds no state to bind.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.no_matching_adapter_item, 56)
}

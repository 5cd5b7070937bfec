/*
 * Holds one row of the search modal list, with its title, body and icon URL, bound to the
 * search_modal_item layout through the viewModel binding variable.
 */
package searchmodal

import com.pelratra.android.AppResources
import com.pelratra.android.BR
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem

internal class SearchModalItemCell(
    val title: String?,
    val body: String?,
    val iconUrl: String?
) : AnyItem {
    override val bindingGenerator
        get() = AdapterItem.BindingGenerator(
            AppResources.LayoutIds.search_modal_item,
            BR.viewModel
        )
}

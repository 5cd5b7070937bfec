package searchmodal

import com.pelratra.android.AppResources
import com.pelratra.android.BR
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

internal class SearchModalItemCell(
    val title: String?,
    val body: String?,
    val iconUrl: String?
) : AdapterItem {
    /**
     * A new generator is built on each read. It binds this cell to the layout's viewModel
     * variable.
     */
    override val bindingGenerator
        get() = BindingGenerator(
            AppResources.LayoutIds.search_modal_item,
            BR.viewModel
        )
}

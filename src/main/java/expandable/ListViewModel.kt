package expandable

import banners.BannerViewModel
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * A row of an expandable section's list (ExpandableItemsBinding binds the section's rows): a titled
 * list of icon-and-text rows (airline_policy_view_revamp, SelectableListBinding).
 */
open class ListViewModel(
    val title: String?,
    val items: List<BannerViewModel>,
) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.airline_policy_view_revamp, BR.viewModel)
}

/*
 * A list row's text and icon URL, handed to a recycler adapter as an AdapterItem.
 */
package banners

import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * One icon-and-text row of a titled list (airline_policy_item_view_revamp, BannerIconTextBinding).
 */
open class BannerViewModel(
    val text: String?,
    val iconUrl: String?,
) : AdapterItem {

    /**
     * Each instance binds itself as the layout's viewModel variable.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.airline_policy_item_view_revamp, BR.viewModel)
}

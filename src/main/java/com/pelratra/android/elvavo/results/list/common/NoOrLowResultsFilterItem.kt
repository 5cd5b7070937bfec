/*
 * Adapter item that binds the given block text to its layout and, when clicked, passes the clicked
 * view's context to the supplied callback.
 */
package com.pelratra.android.elvavo.results.list.common

import android.content.Context
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class NoOrLowResultsFilterItem(
    override val blockText: CharSequence,
    onBlockClick: (Context) -> Unit
) : AdapterItem, BlockTextModel {

    /**
     * The listener is created once per item, so every binding of this item shares the same
     * instance.
     */
    override val onClickListener: View.OnClickListener = View.OnClickListener {
        onBlockClick(it.context)
    }

    // 27 is the data binding variable id
    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(
        R.layout.elvavo_results_listitem_no_or_low_results_filter_v2,
        27
    )

}

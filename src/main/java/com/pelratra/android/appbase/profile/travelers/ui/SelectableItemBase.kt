package com.pelratra.android.appbase.profile.travelers.ui

import android.view.View
import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * A plain option row: its title, whether it is the selected one, and what a click on it does.
 */
abstract class SelectableItemBase : SelectableItemModel {

    abstract val title: CharSequence

    abstract fun onItemClick(view: View)

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.travelers_pwc_selectable_item, BR.model)
}

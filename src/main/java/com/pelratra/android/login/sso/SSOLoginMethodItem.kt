package com.pelratra.android.login.sso

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * One row per login method; tapping it runs the supplied clickCallback.
 */
class SSOLoginMethodItem(val text: String, private val clickCallback: () -> Unit) : AdapterItem {

    // 56 is the data binding variable id the layout binds this item to
    override val bindingGenerator get() =
        AdapterItem.BindingGenerator(R.layout.sso_list_item, 56)

    fun onClick() {
        clickCallback()
    }
}

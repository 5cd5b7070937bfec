/*
 * Adapter item for a custom server host, with an empty host by default. As a data class, two items
 * with the same host text compare equal, and the binding generator supplies the item's layout and
 * model variable.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.serverselection.BR
import com.pelratra.android.serverselection.R

/**
 * The environment host item for the adapter.
 * The custom server option.
 */
data class ServerOptionHostModel(val host: CharSequence = "") : AnyItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.server_option_host, BR.model)
}

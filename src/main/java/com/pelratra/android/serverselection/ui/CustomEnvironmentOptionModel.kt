/*
 * Adapter row for the custom-endpoint choice: it exposes a selection flag to its layout and
 * forwards taps to a callback supplied by its creator.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.serverselection.BR
import com.pelratra.android.serverselection.R

/**
 * Adapters model that represents the custom endpoint option.
 */
internal class CustomEnvironmentOptionModel(val isSelected: Boolean, private val onClickAction: () -> Unit) : AnyItem {

    /**
     * A new generator is built on each read, and it binds this instance to the layout through the
     * model variable.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.custom_environment_option, BR.model)

    fun onClicked() {
        onClickAction()
    }
}

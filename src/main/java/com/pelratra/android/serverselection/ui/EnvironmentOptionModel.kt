/*
 * Adapter row for one predefined environment: it exposes the environment's display name and a
 * selection flag to its layout, and returns the wrapped environment to the creator's callback when
 * tapped.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.server.model.business.Environment
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.serverselection.BR
import com.pelratra.android.serverselection.R

/**
 * Adapter's model that represents an already pre-defined environment.
 */
internal class EnvironmentOptionModel(private val environment: Environment, val isSelected: Boolean, private val onClickAction: (Environment) -> Unit) : AnyItem {

    /**
     * This is read once at construction, so the label keeps the name the environment had when the
     * row was built.
     */
    val name: CharSequence = environment.displayName

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.environment_option, BR.model)

    /**
     * Passing the environment back lets one shared callback serve every row.
     */
    fun onClicked() {
        onClickAction(environment)
    }
}

/*
 * Builds the model for one server choice row, which the server_option layout binds to as its model
 * variable. Visibility flags are computed once from the constructor data. getName adds the
 * language codes to the server name through a string resource when there are any. A click on the
 * row runs the action supplied by the mapping code.
 */
package com.pelratra.android.serverselection.ui

import android.content.Context
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.serverselection.BR
import com.pelratra.android.serverselection.R

class ServerOptionItem(
    private val hosts: List<ServerOptionHostModel>,
    private val flag: CharSequence,
    private val languageCode: CharSequence?,
    private val serverName: CharSequence,
    private val environment: CharSequence?,
    private val isOptionSelected: Boolean,
    private val clickAction: () -> Unit,
) : AnyItem {
    /**
     * Computed once at construction, so the environment part is hidden when environment is null or
     * empty.
     */
    val isEnvironmentVisible = !environment.isNullOrEmpty()
    val isHostsVisible = hosts.isNotEmpty()

    fun getFlag() = flag

    fun getHosts() = hosts

    /**
     * A null or empty languageCode gives the bare serverName; otherwise, for example, name X with
     * codes "en, de" is formatted through SERVER_NAME_WITH_LANGUAGE.
     */
    fun getName(context: Context): CharSequence {
        return if (languageCode.isNullOrEmpty()) serverName
        else context.getString(R.string.SERVER_NAME_WITH_LANGUAGE, serverName, languageCode)
    }

    fun getServerName() = serverName

    fun getEnvironment() = environment

    fun isOptionSelected() = isOptionSelected

    fun onOptionClicked() {
        clickAction()
    }

    /**
     * Each read creates a new generator that pairs the server_option layout with the BR.model
     * variable.
     */
    override val bindingGenerator get() = AdapterItem.BindingGenerator(R.layout.server_option, BR.model)

}

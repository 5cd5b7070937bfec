/*
 * Wraps the view model's onServerSelected as a function value, forwarding each server list
 * unchanged.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.server.model.business.ServerOption

internal class ServerSelectedFunctionAdapter(
    private val viewModel: ServerSelectionViewModel
) : (List<ServerOption>) -> Unit {
    override fun invoke(servers: List<ServerOption>) = viewModel.onServerSelected(servers)
}

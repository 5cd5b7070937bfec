/*
 * Adapts the ActionDispatcher interface to the view model by handing each command to its action
 * callback.
 */
package com.pelratra.android.frontdoor

import app.actions.ActionDispatcher
import app.actions.UiCommand
import com.pelratra.android.lorrazo.actions.command.DynamicActionCommand

internal class ActionCommandDispatcher(private val viewModel: FrontDoorViewModel) :
    ActionDispatcher {
    override fun dispatch(actionCommand: UiCommand) {
        // Only DynamicActionCommand instances are accepted; any other UiCommand type makes this
        // cast throw ClassCastException.
        viewModel.dispatchActionCallback(actionCommand as DynamicActionCommand)
    }
}

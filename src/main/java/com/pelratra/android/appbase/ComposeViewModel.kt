/*
 * A base view model that pushes optional messages, actions and UI commands to its screen. Each
 * goes through a MutableSharedFlow with no replay or buffer, so a value sent while nothing
 * collects is lost, and emit suspends until every current collector takes it. Emits run in
 * coroutines on viewModelScope, so callers never wait.
 */
package com.pelratra.android.appbase

import action.Action
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.core.ui.tooling.compose.message.UiMessage
import com.pelratra.core.coroutines.handleException
import command.UiCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class ComposeViewModel(
    application: Application
) : BaseViewModel(application) {

    private val _message: MutableSharedFlow<UiMessage?> = MutableSharedFlow()
    private val _action: MutableSharedFlow<Action> = MutableSharedFlow()
    private val _command: MutableSharedFlow<UiCommand> = MutableSharedFlow()

    val message: Flow<UiMessage?> = _message
    val action: Flow<Action> = _action
    val command: Flow<UiCommand> = _command

    /**
     * Clears the current message.
     */
    protected fun clearMessage() = viewModelScope.launch {
        // Null is the clear signal on this stream and reaches only collectors subscribed at that
        // moment.
        _message.emit(null)
    }

    /**
     * Dispatches an action.
     */
    fun dispatchAction(action: Action) = viewModelScope.launch(handleException()) {
        _action.emit(action)
    }

    /**
     * Dispatches a command to the UI.
     */
    fun dispatchCommand(command: UiCommand) = viewModelScope.launch(handleException()) {
        _command.emit(command)
    }

    /**
     * Sends a message to the UI.
     *
     * @param message the message
     */
    protected fun sendMessage(message: UiMessage) = viewModelScope.launch(handleException()) {
        _message.emit(message)
    }

}

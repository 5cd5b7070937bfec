package com.pelratra.android.admin.catalog.ui

import uievent.UiEvent

/**
 * Message events used to handle messages.
 */
sealed interface CatalogMessageEvent : UiEvent {

    /**
     * Shows a simple message.
     */
    data object ShowSimpleMessage : CatalogMessageEvent

    /**
     * Shows a simple message with action.
     */
    data object ShowMessageWithAction : CatalogMessageEvent

    /**
     * Shows a simple message with dismiss capability.
     */
    data object ShowMessageWithDismiss : CatalogMessageEvent

    /**
     * Starts sending commands to the message queue.
     */
    data object StartSendingCommands : CatalogMessageEvent

    /**
     * Reset all messages.
     */
    data object ClearAllMessages : CatalogMessageEvent
}

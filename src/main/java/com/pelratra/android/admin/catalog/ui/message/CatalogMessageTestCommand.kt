/*
 * Declares a UiCommand type for catalog messages whose single command carries one UiMessage.
 */
package com.pelratra.android.admin.catalog.ui.message

import com.pelratra.android.core.ui.tooling.compose.message.UiMessage
import command.UiCommand

interface CatalogMessageCommand : UiCommand {
    data class CatalogMessageTestCommand(val message: UiMessage) : CatalogMessageCommand
}

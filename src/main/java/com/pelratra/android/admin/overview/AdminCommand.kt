/*
 * Sealed set of admin UI commands; its one case carries a session ident URL.
 */
package com.pelratra.android.admin.overview

import command.UiCommand

sealed interface AdminCommand : UiCommand {
    data class OpenSessionIdentCommand(val url: String) : AdminCommand
}

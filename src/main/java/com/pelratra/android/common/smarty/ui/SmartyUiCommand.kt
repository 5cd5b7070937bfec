/*
 * One-off commands handled by the smarty sheet: close it, or deliver the picked item.
 */
package com.pelratra.android.common.smarty.ui

import smartyitem.SmartyItem
import command.UiCommand

sealed interface SmartyUiCommand : UiCommand {
    data object DismissDialog : SmartyUiCommand
    data class SubmitResult(val result: SmartyItem) : SmartyUiCommand
}

/*
 * Command type; DismissDialog makes the sort route close its sheet.
 */
package com.pelratra.android.search.flight.sort.ui

import command.UiCommand

internal sealed interface SortDialogEvent : UiCommand {
    data object DismissDialog : SortDialogEvent
}

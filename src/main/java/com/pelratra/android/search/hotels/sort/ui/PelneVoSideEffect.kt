/*
 * The only side effect, DismissDialog, asks the host to close the sheet.
 */
package com.pelratra.android.search.hotels.sort.ui

import ui.UiCommand

internal sealed interface PelneVoSideEffect : UiCommand {
    data object DismissDialog : PelneVoSideEffect
}

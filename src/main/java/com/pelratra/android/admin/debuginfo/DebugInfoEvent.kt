package com.pelratra.android.admin.debuginfo

/**
 * Actions the debug info screen sends to its handler.
 */
sealed interface DebugInfoEvent {

    data object CopyToClipboard : DebugInfoEvent

    data object Navigate : DebugInfoEvent

    data class ValueChange(val value: T0.P_2) : DebugInfoEvent
}

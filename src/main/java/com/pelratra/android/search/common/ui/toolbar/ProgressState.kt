/*
 * Lists the three progress phases: idle, in progress and complete.
 */
package com.pelratra.android.search.common.ui.toolbar

enum class ProgressState {
    Idle,
    InProgress,
    Complete
}

package com.pelratra.android.search.common.ui.toolbar

/**
 * Constants shared by the inline toolbar.
 */
object InlineToolbarConstants {
    /**
     * Only extended and collapsed have a surface value here; SNAPPED has none.
     */
    const val SURFACE_STATUS_EXTENDED = 0
    const val SURFACE_STATUS_COLLAPSED = 4
    const val PROGRESS_PADDING = 4
    const val BORDER_THICKNESS = 2
    const val PROGRESS_BOTTOM_PADDING = 2
    const val PREVIEW_PROGRESS = 0.5f

    // Delay in milliseconds before transitioning to the done state
    const val DELAY_TO_TRANSITION_TO_DONE = 1000L
}

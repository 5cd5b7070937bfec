package com.pelratra.android.search.common.ui.toolbar

/**
 * The states the toolbar may be in.
 */
enum class ToolbarState {
    EXTENDED,
    COLLAPSED,
    /**
     * isToolbarCollapsed treats SNAPPED as not collapsed.
     */
    SNAPPED,
}

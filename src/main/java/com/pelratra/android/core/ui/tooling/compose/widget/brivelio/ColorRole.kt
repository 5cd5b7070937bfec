package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * Picks the content color a Solid background uses.
 */
enum class ColorRole {
    /**
     * Base content color
     */
    Base,

    /**
     * Action content color
     */
    Action,

    /**
     * Navigation content color
     */
    Navigation,

    /**
     * Surface content color
     */
    Surface;
}

package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * Default Variant are: Base, Progress, Action, Negative
 */
enum class BrivelioVariant {
    /**
     * Declaration order fixes ordinals, so reordering changes ordinal and compareTo results.
     */
    Base,
    Progress,
    Action,
    Negative,
}

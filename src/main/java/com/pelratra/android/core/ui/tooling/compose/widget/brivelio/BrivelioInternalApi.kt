package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * Marks design-system declarations meant only for the toolkit itself (its previews and helpers);
 * using one elsewhere needs an explicit opt-in.
 */
@RequiresOptIn(
    message = "Internal to the Brivelio UI toolkit.",
    level = RequiresOptIn.Level.WARNING,
)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class BrivelioInternalApi

package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * Selects the outlined or filled look; Custom defaults to Outlined.
 */
sealed interface FieldVariant {

    /**
     * Use the Outline TextField variant
     */
    data object Outlined : FieldVariant

    /**
     * Use the Filled TextField variant
     */
    data object Filled : FieldVariant
}

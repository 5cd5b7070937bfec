package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable

/**
 * Kept as a property so every caller reuses one lambda instance.
 */
object BrivelioCardSingletons {
    // Composable content showing the card previews layout
    internal val cardsPreviewLayout: @Composable () -> Unit = { BrivelioCardsPreviewLayout() }
}

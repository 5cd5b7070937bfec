/*
 * Bridges view-based and Java code to Compose: the helper sets a disposal strategy on a
 * ComposeView, then installs the provider's themed content.
 */
package com.pelratra.android.core.ui.tooling.compose

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme

object ComposeViewCompat {

    /**
     * JvmStatic and JvmOverloads let Java call ComposeViewCompat.setContent(view, provider) and
     * leave out the strategy argument.
     */
    @JvmStatic
    @JvmOverloads
    fun setContent(
        composeView: ComposeView,
        contentProvider: ComposableContentProvider,
        strategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    ) {
        composeView.setViewCompositionStrategy(strategy)
        composeView.setContent {
            // Wrapped content always runs inside BrivelioTheme, so it can read theme values.
            BrivelioTheme { contentProvider.get() }
        }
    }
}

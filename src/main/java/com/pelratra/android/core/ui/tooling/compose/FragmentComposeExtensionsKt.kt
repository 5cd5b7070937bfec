package com.pelratra.android.core.ui.tooling.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme

/**
 * Creates a single root [ComposeView] for a hosting [Fragment].
 */
fun Fragment.createComposeView(content: @Composable () -> Unit): ComposeView {
    // Every fragment screen is wrapped in BrivelioTheme, so its content reads that theme.
    return content {
        BrivelioTheme(content = content)
    }
}

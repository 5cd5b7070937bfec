/*
 * Builds a shimmer theme from the app's colors and installs it. provideBrivelioShimmer derives the
 * wrapped theme from the color scheme, and ProvideShimmerTheme unwraps it into the shimmer
 * library's LocalShimmerTheme for its content.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

@Composable
fun ProvideShimmerTheme(
    theme: BrivelioShimmerTheme,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalShimmerTheme provides theme.value, content = content)
}

fun provideBrivelioShimmer(brivelioColorScheme: app.theme.ColorTokens): BrivelioShimmerTheme {
    val customColors = brivelioColorScheme.foregroundNeutralInactive.let {
        // Goes from quarter opacity to full and back, so the shimmer band is brightest in its
        // middle.
        listOf(
            it.copy(alpha = 0.25f),
            it.copy(alpha = 1f),
            it.copy(alpha = 0.25f)
        )
    }

    // Copy of the default shimmer theme with only the shader colors replaced
    val customStyles = defaultShimmerTheme.copy(shaderColors = customColors)
    return BrivelioShimmerTheme(customStyles)
}

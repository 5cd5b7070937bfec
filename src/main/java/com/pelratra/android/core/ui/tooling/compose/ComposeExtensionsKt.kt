/*
 * Two Compose helpers for touch feedback: a Material 3 ripple tinted by the theme, and an
 * interaction source kept across recompositions.
 */
package com.pelratra.android.core.ui.tooling.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple

@Composable
fun brivelioRipple(
    color: Color = BrivelioThemeAccessors.colorScheme.backgroundActionHover,
    bounded: Boolean = true,
): Indication = ripple(bounded, color = color)

/**
 * remember returns the same instance on every recomposition while this call stays in the
 * composition.
 */
@Composable
fun rememberInteractionSource(): MutableInteractionSource = remember { MutableInteractionSource() }

package com.pelratra.android.core.ui.tooling.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import s.I_2
import w.i_2
import w.j_2

/**
 * The default colour is read from the current theme's colour scheme, so the ripple follows the
 * active theme.
 */
@Composable
fun brivelioRipple(
    color: Color = BrivelioThemeAccessors.colorScheme.backgroundActionHover,
    enabled: Boolean = true,
): I_2 = androidx.compose.material3.d_2.c(enabled, color = color)

/**
 * remember keeps one instance across recompositions, so interaction state survives recomposition.
 */
@Composable
fun rememberInteractionSource(): j_2 = remember { i_2.a() }

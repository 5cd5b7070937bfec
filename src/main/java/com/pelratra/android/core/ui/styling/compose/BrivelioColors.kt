package com.pelratra.android.core.ui.styling.compose

import androidx.compose.ui.graphics.Color
import app.theme.ColorTokens

/**
 * Colours the theme's colour scheme gives under the names of their use.
 */
class BrivelioColors(private val colorScheme: ColorTokens) {

    /**
     * A link shown in the colour of neutral text rather than of an action.
     */
    val linkTextNeutralColor: Color
        get() = colorScheme.foregroundNeutralDefault
}

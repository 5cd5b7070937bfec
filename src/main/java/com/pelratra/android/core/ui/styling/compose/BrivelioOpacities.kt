/*
 * Opacities for disabled content, each defaulting to zero until the app sets it.
 */
package com.pelratra.android.core.ui.styling.compose

data class BrivelioOpacities(
    val globalDisabled: Float = 0f,
    val chartDisabled: Float = 0f,
    val mapDisabled: Float = 0f,
)

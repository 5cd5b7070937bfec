/*
 * Exposes one shared Material 3 Shapes instance with library defaults.
 */
package com.pelratra.android.core.ui.styling.compose

import androidx.compose.material3.Shapes

val MaterialShapes = Shapes()

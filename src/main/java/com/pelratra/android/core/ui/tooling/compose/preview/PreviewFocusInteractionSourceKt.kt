/*
 * Creates an interaction source that reports a single Focus interaction.
 */
package com.pelratra.android.core.ui.tooling.compose.preview

import androidx.compose.foundation.interaction.FocusInteraction

fun previewFocusInteractionSource() = PreviewInteractionSource(FocusInteraction.Focus())

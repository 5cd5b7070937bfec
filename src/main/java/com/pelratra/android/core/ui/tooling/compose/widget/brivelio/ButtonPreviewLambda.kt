/*
 * Registers an IDE preview that renders ButtonPreviewLayout.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ButtonPreviewLambda() = ButtonPreviewLayout()

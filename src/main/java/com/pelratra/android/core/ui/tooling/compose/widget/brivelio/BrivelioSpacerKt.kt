/*
 * Turns a SpacerSize into an empty Spacer that sets only its width, both dimensions, or only its
 * height, always from size.value. gutterSpacer adds a square spacer as a separate item of a lazy
 * list, using Medium unless another size is passed.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun BrivelioHorizontalSpacer(size: SpacerSize) {
    Spacer(modifier = Modifier.width(size.value))
}

/**
 * Modifier.size gives width and height the same value, so this spacer is square.
 */
@Composable
public fun BrivelioSpacer(size: SpacerSize) {
    Spacer(modifier = Modifier.size(size = size.value))
}

@Composable
public fun BrivelioVerticalSpacer(size: SpacerSize) {
    Spacer(modifier = Modifier.height(size.value))
}

public fun LazyListScope.gutterSpacer(size: SpacerSize = SpacerSize.Medium) {
    item(content = { BrivelioSpacer(size = size) })
}

package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items

/**
 * Adds one grid item per [IconButtonPreviewItem], each rendered as a [PreviewIconButton].
 */
internal fun LazyGridScope.iconButtonPreviewItems(items: List<IconButtonPreviewItem>) {
    // No key is passed, so grid items are identified by position, and an empty list adds no cells.
    items(items) { item ->
        PreviewIconButton(item = item)
    }
}

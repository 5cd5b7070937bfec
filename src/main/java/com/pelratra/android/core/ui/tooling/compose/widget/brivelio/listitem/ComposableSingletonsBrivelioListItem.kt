/*
 * Holds a preview lambda that renders the list item preview layout in the KAYAK theme variant,
 * created once and reused.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant

internal object ComposableSingletonsBrivelioListItem {
    internal val kayakPreview: @Composable () -> Unit = {
        BrivelioItemListPreviewLayout(
            variant = BrivelioThemeVariant.KAYAK
        )
    }
}

/*
 * Renders three Tab composables side by side in a full-width Row for the preview, passing true
 * only to the second and giving the third a longer label.
 */
package com.pelratra.android.search.common.ui.inlineform

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun InlineSearchFormTabsPreview() {
    Row(modifier = Modifier.fillMaxWidth()) {
        Tab(Modifier, "Tab 1", false) {}
        Tab(Modifier, "Tab 2", true) {}
        Tab(
            Modifier,
            "Tab 3 with long text",
            false
        ) {}
    }
}

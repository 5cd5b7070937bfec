/*
 * Renders the string at a lazy-list index as clickable text. A tap first reports that string and
 * then fires the general click callback.
 */
package com.pelratra.android.admin.overview.vestigoactions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

private class LazyTextItemContent(
    private val items: List<String>,
    private val onTextClick: (String) -> Unit,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items[index]
        BrivelioText(
            modifier = Modifier.clickable {
                onTextClick(entry)
                onClick()
            },
            text = entry,
            style = BrivelioThemeAccessors.typography.bodyMedium,
        )
    }
}

/*
 * Shows a Material 3 assist chip whose only label is the questionAlt icon at the theme's base icon
 * size, with no text. Taps are forwarded to onClick.
 */
package com.pelratra.android.common.admin.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.AssistChip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import brivelio.icons.BrivelioIcons

@Composable
fun AdminInfoChip(onClick: () -> Unit) {
    AssistChip(onClick = onClick, label = {
        BrivelioIcon(
            BrivelioIcons.Utilities.questionAlt,
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
        )
    })
}

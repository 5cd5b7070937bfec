/*
 * A single full-width row that centres a medium circular progress indicator, with the theme's
 * medium gap above and below; it takes no parameters, so every call draws the same row.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCircularProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CircularProgressIndicatorSize

/**
 * The cookie list's row while the cookies load: a spinner in the middle of the row.
 */
@Composable
internal fun AdminCookieLoadingItem() {
    // Filling the width lets Alignment.Center put the spinner at the row's horizontal middle
    // rather than at its start.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = BrivelioThemeAccessors.gap.medium),
        contentAlignment = Alignment.Center,
    ) {
        BrivelioCircularProgressIndicator(size = CircularProgressIndicatorSize.Medium)
    }
}

package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valentinilk.shimmer.shimmer

/**
 * Draws [content] under the theme's loading shimmer, so it reads as a skeleton while its data is
 * not there yet.
 */
@Composable
fun BrivelioSkeletonized(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.shimmer(rememberBrivelioShimmer())) {
        content()
    }
}

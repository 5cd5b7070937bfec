/*
 * Supplies two parameterless placeholder views for the filter sheet, a text message for the error
 * state and a small spinner for loading. Each centers its content in a Box padded by the theme's
 * medium gap; the caller decides when each appears.
 */
package com.pelratra.android.search.filters.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CircularProgressIndicatorSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCircularProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.search.common.R

/**
 * Helper composable used to display an error state.
 */
@Composable
internal fun SearchFilterErrorView() {
    Box(
        modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium),
        contentAlignment = Alignment.Center,
    ) {
        // The error message reuses the empty-description string resource, so editing that resource
        // changes this text too.
        BrivelioText(
            text = stringResource(R.string.SEARCH_FILTER_EMPTY_DESCRIPTION),
            style = BrivelioThemeAccessors.typography.bodyMedium,
        )
    }
}

/**
 * Helper composable used to display a loading indicator.
 */
@Composable
internal fun SearchFilterLoadingView() {
    // Applying fillMaxWidth after padding makes the box span the remaining width, so the spinner
    // is centered horizontally. The error view's box lacks this and sizes to its text.
    Box(
        modifier = Modifier
            .padding(BrivelioThemeAccessors.gap.medium)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        BrivelioCircularProgressIndicator(size = CircularProgressIndicatorSize.Small)
    }
}

/*
 * Renders the loading page for the server features screen: a medium spinner, a medium vertical gap
 * and a large-body hint string, stacked in a column centred in the available space. A preview
 * function draws it inside the theme wrapper.
 */
package com.pelratra.android.admin.features.server.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CircularProgressIndicatorSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCircularProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.R

@Composable
internal fun AdminFeaturesPageLoading() {
    // fillMaxSize gives the Box the whole screen, so aligning the column to the centre places it
    // in the middle both ways rather than at the top-left of a wrapped box.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Padding is applied after fillMaxWidth, so the 64dp comes out of the full width and
        // narrows the space the hint can use, making long text wrap. horizontalAlignment then
        // centres the spinner and text within that narrower width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(64.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BrivelioCircularProgressIndicator(size = CircularProgressIndicatorSize.Medium)
            BrivelioVerticalSpacer(size = SpacerSize.Medium)
            // The hint comes from a string resource, so its wording follows the current locale.
            BrivelioText(
                text = stringResource(R.string.SERVER_FEATURES_LOADING_HINT),
                style = BrivelioThemeAccessors.typography.bodyLarge,
            )
        }
    }
}

@Preview
@Composable
fun AdminFeaturesPageLoadingPreview() {
    // The theme wrapper supplies the BrivelioThemeAccessors typography that the hint text reads.
    BrivelioThemePreview {
        AdminFeaturesPageLoading()
    }
}

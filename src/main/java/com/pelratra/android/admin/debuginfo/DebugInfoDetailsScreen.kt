/*
 * Shows one debug info item full-screen: a scaffold with a top bar holding the item's title and
 * back navigation, and a content area with the details text in a bordered, scrollable box above a
 * full-width copy button. The only state kept here is the scroll position. The caller supplies the
 * item, the snackbar host and both click callbacks, so messages and copy behaviour are driven from
 * outside. A preview renders the screen with sample data inside the app theme.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.pelratra.android.admin.debuginfo

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.R
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

@Composable
fun DebugInfoDetailsScreen(
    uiState: DebugInfoItem,
    snackbarHostState: SnackbarHostState,
    onNavigationClick: () -> Unit,
    onCopyToClipboardClick: () -> Unit,
) {
    // The scaffold's inner padding becomes the content modifier, so the content is laid out within
    // the space the scaffold leaves around the top bar.
    BrivelioScaffold(
        topBar = {
            BrivelioTopAppBar(
                title = uiState.title,
                onNavigationClick = onNavigationClick,
            )
        },
        snackbarHostState = snackbarHostState,
    ) { innerPadding ->
        DebugInfoDetailsScreenContent(
            modifier = Modifier.padding(innerPadding),
            details = uiState.details,
            onCopyToClipboardClick = onCopyToClipboardClick,
        )
    }
}

@Composable
fun DebugInfoDetailsScreenContent(modifier: Modifier, details: String, onCopyToClipboardClick: () -> Unit) {
    // This one scroll state is shared by the effect below and the inner column's verticalScroll,
    // so the effect moves exactly the box that holds the text.
    val scrollState = rememberScrollState()

    // Scroll to the end whenever the details change
    LaunchedEffect(details) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    Column(
        modifier = modifier.padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f)
                .border(
                    width = 1.dp,
                    color = BrivelioThemeAccessors.colorScheme.borderDefault,
                    shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium),
                )
                .padding(BrivelioThemeAccessors.gap.tiny)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BrivelioText(details)
        }
        BrivelioVerticalSpacer(size = SpacerSize.Small)
        // The button only invokes the callback; the clipboard write and any confirmation snackbar
        // happen in whatever the caller passes in.
        BrivelioButton(
            onClick = onCopyToClipboardClick,
            text = stringResource(id = R.string.SETTINGS_SCREEN_DEBUG_INFO_DETAILS_COPY_TO_CLIPBOARD),
            width = BrivelioWidth.Stretched,
            style = BrivelioButtonStyle.Solid.Action,
        )
    }
}

@Composable
private fun DebugInfoDetailsScreenPreview() {
    BrivelioTheme(false) {
        DebugInfoDetailsScreen(
            uiState = DebugInfoItem("Title", "Details"),
            snackbarHostState = remember { SnackbarHostState() },
            onNavigationClick = {},
            onCopyToClipboardClick = {},
        )
    }
}

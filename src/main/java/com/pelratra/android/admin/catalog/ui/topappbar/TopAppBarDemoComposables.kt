/*
 * Supplies the two composable lambdas that the demo screen hands out. One draws the scaffold body,
 * a scrolling column with a single lorem text. The other draws the demo screen with default state
 * and no-op callbacks, as content for the preview's theme wrapper. Each lambda sits in a val of a
 * singleton, so callers get the same instance every time, and it forwards to an object whose
 * invoke does the drawing.
 */
package com.pelratra.android.admin.catalog.ui.topappbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.images.R
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

/**
 * Composable lambdas used by TopAppBarDemoScreen:
 * 1. BrivelioScaffold's content
 * 2. The content of the Brivelio Theme wrapper in the preview
 */
internal object TopAppBarDemoComposables {

    /**
     * Receives the scaffold's inner padding and passes it on unchanged.
     */
    val scaffoldContent: @Composable (innerPadding: PaddingValues) -> Unit =
        { TopAppBarDemoScaffoldContent(it) }

    object TopAppBarDemoScaffoldContent {

        @Composable
        operator fun invoke(innerPadding: PaddingValues) {
            // Remembered so the scroll position survives recomposition.
            val scrollState = rememberScrollState()

            // Padding comes before verticalScroll, so the insets stay outside the scrolling area.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .verticalScroll(scrollState)
            ) {
                BrivelioText(
                    text = stringResource(id = R.string.BRIVELIO_CATALOG_EXAMPLE_TEXT_LOREM),
                    modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium)
                )
            }
        }
    }

    val previewContent: @Composable () -> Unit = { TopAppBarDemoPreviewContent() }

    object TopAppBarDemoPreviewContent {
        @Composable
        operator fun invoke() {
            TopAppBarDemoScreen(
                uiState = TopAppBarUiState(),
                onClickNavigationBack = {},
                onClickEdit = {},
                onClickDone = {},
                onClickActionMenuItem = {}
            )
        }
    }
}

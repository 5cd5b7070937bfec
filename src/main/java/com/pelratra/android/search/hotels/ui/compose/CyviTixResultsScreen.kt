/*
 * A placeholder stays search results screen. The screen composable builds a scaffold with a top
 * app bar and hands the scaffold's inner padding, as a modifier, to the content composable. The
 * content composable shows one fixed text. The caller owns the snackbar host state and the
 * navigation callback.
 */
package com.pelratra.android.search.hotels.ui.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CyviTixResultsScreen(
    snackbarHostState: SnackbarHostState,
    onNavigationClick: () -> Unit,
) {
    // snackbarHostState is passed straight through, so callers can show snackbars on this screen's
    // scaffold.
    BrivelioScaffold(
        snackbarHostState = snackbarHostState,
        topBar = {
            BrivelioTopAppBar(
                title = "Stay search sample",
                onNavigationClick = onNavigationClick,
            )
        },
    ) { innerPadding ->

        CyviTixResultsScreenContent(
            modifier = Modifier.padding(innerPadding),
        )
    }
}

@Composable
fun CyviTixResultsScreenContent(
    modifier: Modifier,
) {
    BrivelioText(
        text = "Today everything here is jungle but soon... soon it will be a beautiful Stays search results screen.",
        modifier = modifier,
    )
}

@Preview(
    showBackground = true,
)
@Composable
private fun CyviTixResultsScreenPreview() {
    BrivelioTheme(false) {
        // The preview has no real host, so it supplies a new SnackbarHostState and a navigation
        // callback that does nothing.
        CyviTixResultsScreen(
            snackbarHostState = SnackbarHostState(),
            onNavigationClick = {},
        )
    }
}

/*
 * Hosts the search inline toolbar inside a ComposeView, themed with BrivelioTheme and redrawn from
 * a StateFlow of toolbar UI state. Both setters collect that flow with lifecycle awareness and
 * pass the state both to the toolbar and to a modifier built from it. updateToolbarStays uses a
 * fixed 4dp bottom padding and shows a shadow only when collapsed. updateToolbar takes the
 * elevation from the toolbar state, always draws the shadow and adds padding only when collapsed.
 */
package com.pelratra.android.elvavo.results.list.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.search.common.ui.toolbar.InlineToolbarUiState
import com.pelratra.android.search.common.ui.toolbar.SearchInlineToolbar
import com.pelratra.android.search.common.ui.toolbar.asElevationValue
import elevation.elevate
import kotlinx.coroutines.flow.StateFlow

/** Helpers for showing the inline toolbar in a ComposeView. */
object InlineToolbarExtensions {

    /** A shadow modifier to be applied to the inline toolbar. */
    private fun Modifier.inlineToolbarShadow(elevation: Dp): Modifier =
        this.elevate(elevation)
            .composed {
                // The shape is read from the theme inside composed, so the lookup happens during
                // composition; clip = false draws the shadow without clipping the toolbar's
                // content to that shape.
                shadow(
                    elevation = elevation,
                    shape = BrivelioThemeAccessors.shapes.medium,
                    clip = false,
                )
            }

    /** A modifier that adds bottom padding to the inline toolbar, and a shadow when it is collapsed. */
    internal fun Modifier.inlineToolbarStays(uiState: InlineToolbarUiState) =
        when {
            // Both branches keep the same 4dp bottom padding, so the toolbar's layout size does
            // not change when it collapses; only the 4dp shadow is added.
            uiState.isToolbarCollapsed -> {
                padding(bottom = 4.dp)
                    .inlineToolbarShadow(elevation = 4.dp)
            }
            else -> padding(bottom = 4.dp)
        }

    /** Sets the content of this ComposeView to the inline toolbar. */
    @JvmStatic
    fun ComposeView.updateToolbarStays(
        toolbarUiState: StateFlow<InlineToolbarUiState>,
        onToolbarClicked: () -> Unit,
        onBackPressed: () -> Unit,
        onMenuItemPressed: (Int) -> Unit,
    ) {
        // setContent replaces whatever this view showed before, so a second call rebinds the flow
        // and callbacks.
        setContent {
            BrivelioTheme {
                // Each new emission recomposes the toolbar and rebuilds its modifier from the
                // latest state; collection follows the host lifecycle.
                val uiState by toolbarUiState.collectAsStateWithLifecycle()
                SearchInlineToolbar(
                    modifier = Modifier.inlineToolbarStays(uiState = uiState),
                    uiState = uiState,
                    onToolbarClicked = onToolbarClicked,
                    onBackPressed = onBackPressed,
                    onMenuItemClick = onMenuItemPressed,
                )
            }
        }
    }

    /** Extension method to update the toolbar. */
    @JvmStatic
    fun ComposeView?.updateToolbar(
        toolbarUiState: StateFlow<InlineToolbarUiState>,
        onToolbarClicked: () -> Unit,
        onBackPressed: () -> Unit,
        onMenuItemPressed: (Int) -> Unit,
    ) {
        // A null view makes this a no-op, so callers need not check for null first.
        this?.setContent {
            BrivelioTheme {
                val uiState by toolbarUiState.collectAsStateWithLifecycle()
                SearchInlineToolbar(
                    modifier = Modifier.inlineToolbar(uiState = uiState),
                    uiState = uiState,
                    onToolbarClicked = onToolbarClicked,
                    onBackPressed = onBackPressed,
                    onMenuItemClick = onMenuItemPressed,
                )
            }
        }
    }

    /**
     * Adds a shadow to the inline toolbar, plus bottom padding when it is collapsed.
     */
    fun Modifier.inlineToolbar(uiState: InlineToolbarUiState): Modifier {
        // Padding and shadow share this value; for example, an elevation value of 8 gives 8dp of
        // padding and an 8dp shadow.
        val elevation = uiState.toolbarState.asElevationValue().dp
        return when {
            // Here the shadow is drawn in both states; collapsing only adds bottom padding the
            // same size as the elevation.
            uiState.isToolbarCollapsed -> {
                padding(bottom = elevation)
                    .inlineToolbarShadow(
                        elevation = elevation
                    )
            }
            else -> inlineToolbarShadow(
                elevation = elevation
            )
        }
    }
}

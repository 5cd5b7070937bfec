@file:OptIn(ExperimentalMaterial3Api::class)

package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.pelratra.android.core.ui.tooling.compose.preview.Density600Preview
import com.pelratra.android.core.ui.tooling.compose.preview.ExpandedPreview
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.UiModePreviews
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionMenuItem
import brivelio.icons.BrivelioIcons

/**
 * A scaffold that implements the basic material design visual layout structure.
 *
 * This scaffold allows you to fill [topBar], [snackbarHostState], [floatingActionButton]
 * and [content] slots with your components.
 * The [floatingActionButton] is placed above the [content], with [FabPosition.End]
 * being the default position.
 *
 * @param modifier the modifier to be applied to the layout
 * @param scrollBehavior scroll behavior whose nested scroll connection is attached to the layout
 * @param topBar top app bar of the screen, typically a [BrivelioTopAppBar]
 * @param snackbarHostState [BrivelioSnackbarHost] state used to show snackbars inside the scaffold
 * @param contentWindowInsets window insets that should be passed to content area
 * @param containerColor the color used for the background of this scaffold.
 * @param contentColor the preferred color for content inside this scaffold, defaults to the
 * current [LocalContentColor]
 * @param floatingActionButton button displayed above the [content]
 * @param floatingActionButtonPosition position of the FAB on the x axis.
 * @param content content of the screen
 */
@Composable
fun BrivelioScaffold(
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    topBar: @Composable () -> Unit = {},
    snackbarHostState: SnackbarHostState? = null,
    contentWindowInsets: WindowInsets = BrivelioScaffoldDefaults.contentWindowInsets,
    containerColor: Color = BrivelioScaffoldDefaults.containerColor,
    contentColor: Color = LocalContentColor.current,
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The nested scroll connection goes before the caller's modifier, so scrolls from the content
    // reach the top bar's scroll behavior. Without it, a collapsing or color-changing top bar
    // would not react to scrolling. With no behavior, the caller's modifier is used unchanged.
    val scrollModifier = scrollBehavior?.let {
        Modifier.nestedScroll(it.nestedScrollConnection).then(modifier)
    } ?: modifier

    // When snackbarHostState is null, the snackbar slot stays empty, so no host is composed.
    Scaffold(
        modifier = scrollModifier,
        topBar = topBar,
        snackbarHost = {
            snackbarHostState?.let { BrivelioSnackbarHost(hostState = it) }
        },
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = containerColor,
        contentColor = contentColor,
        contentWindowInsets = contentWindowInsets,
        content = content,
    )
}

@Composable
@UiModePreviews
private fun BrivelioScaffoldPreview(
    themeItem: ThemeItem,
) {
    BrivelioThemePreview(themeItem = themeItem) {
        // The notch option from the preview theme decides whether the navigation icon is shown.
        // The same layout can then be checked with and without it.
        BrivelioScaffoldPreviewLayout(title = "Preview Title")
    }
}

@Composable
@UiModePreviews
@ExpandedPreview
private fun BrivelioScaffoldMenuOpenPreview() {
    BrivelioThemePreview {
        BrivelioScaffoldPreviewLayout(title = "Preview Title", enabled = true)
    }
}

@Composable
internal fun BrivelioScaffoldPreviewLayout(title: String, enabled: Boolean = false) {
    // This one behavior is passed to both the scaffold and the top bar. The bar then reacts to the
    // scroll events the scaffold's nested scroll connection receives. Two separate instances would
    // leave the bar static.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    BrivelioScaffold(
        modifier = Modifier,
        scrollBehavior = scrollBehavior,
        snackbarHostState = SnackbarHostState(),
        topBar = {
            BrivelioTopAppBar(
                title = title,
                scrollBehavior = scrollBehavior,
                menuItems = listOf(
                    ActionMenuItem.Edit("Edit", BrivelioIcons.Utilities.edit, onClick = {}),
                    ActionMenuItem.Action("Save", icon = BrivelioIcons.Utilities.bookmark, onClick = {}),
                    ActionMenuItem.Action("Save", icon = BrivelioIcons.Utilities.bookmark, onClick = {}),
                    ActionMenuItem.Share("Share", onClick = {}),
                ),
                onNavigationClick = {},
                isMenuExpanded = enabled,
            )
        },
        content = {},
    )
}

/**
 * This renders the same layout as the other previews under an extra density annotation. Any layout
 * change shows up at that density too.
 */
@Composable
@UiModePreviews
@Density600Preview
private fun BrivelioScaffoldTabletPreview() {
    BrivelioThemePreview {
        BrivelioScaffoldPreviewLayout(title = "Preview Title")
    }
}

@file:OptIn(ExperimentalMaterial3Api::class)

package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextOverflow
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionMenuItem
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionsMenu
import brivelio.icons.BrivelioIcons

/**
 * This header is used by multiple screens, and thus [BackCloseAction] is an input.
 * @param modifier The modifier to be applied to the layout.
 * @param title The title to be displayed in the (mid start).
 * @param subtitle The subtitle to be displayed below the [title].
 * @param onNavigationClick The callback to be invoked when the navigation icon button is clicked.
 * @param scrollBehavior The behavior of the top app bar when the content is scrolled.
 * @param navigationType The type of navigation to be displayed in the top app bar.
 * @param menuItems The menu items to be displayed in the top app bar menu.
 * @param isMenuExpanded Whether the menu is expanded or not.
 */
@Composable
fun BrivelioTopAppBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    onNavigationClick: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    navigationType: BackCloseAction = BackCloseAction.Back,
    menuItems: List<ActionMenuItem>? = null,
    isMenuExpanded: Boolean = false,
) {
    // Wraps the navigation arguments in a DefaultToolbar so that this overload renders through the
    // same Surface and elevation path as the variant-based overload.
    BrivelioTopAppBar(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        variant = ToolbarModel.DefaultToolbar(
            navigationType = navigationType,
            onNavigationClick = onNavigationClick,
            menuItems = menuItems,
            isMenuExpanded = isMenuExpanded
        ),
        scrollBehavior = scrollBehavior,
    )
}

/**
 * @param modifier The modifier to be applied to the layout.
 * @param title Optional title string to be displayed in the app bar.
 * @param subtitle Optional subtitle text shown below the title.
 * @param variant The app bar variant specifying layout and behavior.
 * @param scrollBehavior Behavior controlling collapse/scroll interactions.
 */
@Composable
fun BrivelioTopAppBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    variant: ToolbarModel,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // The elevation is read once, and the Surface wraps every variant, so the default and links
    // bars always cast the same shadow.
    val elevation = BrivelioTopAppBarDefaults.elevation
    Surface(shadowElevation = elevation) {
        // Only the two variants listed here produce any bar content. Any other ToolbarModel would
        // render an empty Surface.
        when (variant) {
            is ToolbarModel.DefaultToolbar -> BrivelioDefaultTopAppBar(
                modifier = modifier,
                title = title,
                subtitle = subtitle,
                navigationType = variant.navigationType,
                onNavigationClick = variant.onNavigationClick,
                menuItems = variant.menuItems,
                isMenuExpanded = variant.isMenuExpanded,
                scrollBehavior = scrollBehavior
            )

            is ToolbarModel.LinksToolbar -> BrivelioCenterAlignedTopAppBar(
                modifier = modifier,
                title = title,
                subtitle = subtitle,
                startAction = variant.startAction,
                endAction = variant.endAction,
                scrollBehavior = scrollBehavior
            )
        }
    }
}

@Composable
private fun AppTopBarSubtitle(subtitle: String, modifier: Modifier = Modifier) {
    // The subtitle is limited to one line and ellipsized, so long text never wraps. The preview
    // with a long title and subtitle checks this.
    BrivelioText(
        text = subtitle,
        modifier = modifier,
        style = BrivelioTopAppBarDefaults.subtitleTextStyle,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
private fun AppTopBarTitle(title: String, modifier: Modifier = Modifier) {
    // The title uses the same single-line ellipsis rule as the subtitle, differing only in text
    // style.
    BrivelioText(
        text = title,
        modifier = modifier,
        style = BrivelioTopAppBarDefaults.titleTextStyle,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
private fun BrivelioTopAppBarPreview(themeItem: BrivelioThemeItem) {
    BrivelioThemePreview(themeItem) {
        TopAppBarPreviewLayout()
    }
}

/**
 * In this helper, title is the heading printed above the bar. The bar's own title comes from
 * subtitle, and the bar's subtitle comes from text. Because subtitle defaults to "Title", every
 * preview bar shows a title unless a caller overrides it.
 */
@Composable
private fun ColumnScope.BrivelioAppParPreviewItem(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = "Title",
    text: String? = null,
    variant: ToolbarModel,
) {

    BrivelioText(
        text = title,
        style = BrivelioThemeAccessors.typography.headerSmall,
    )

    BrivelioVerticalSpacer(SpacerSize.Medium)

    // Passing scrollBehavior = null keeps every preview bar static.
    BrivelioTopAppBar(
        modifier = modifier,
        title = subtitle,
        subtitle = text,
        variant = variant,
        scrollBehavior = null,
    )
}

@Composable
private fun BrivelioCenterAlignedTopAppBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    startAction: TopAppBarActionLink? = null,
    endAction: TopAppBarActionLink? = null,
    scrollBehavior: TopAppBarScrollBehavior?,
) {
    // Only the center-aligned bar passes explicit window insets. The default bar below leaves
    // TopAppBar's own inset default in place, so changing these insets affects just the links
    // variant.
    val contentWindowInsets = BrivelioTopAppBarDefaults.contentWindowInsets
    val colors = BrivelioTopAppBarDefaults.topAppBarColors()

    CenterAlignedTopAppBar(
        modifier = modifier,
        navigationIcon = {
            if (startAction != null) {
                // The start link occupies the navigation-icon slot and the end link occupies the
                // actions slot. Each slot stays empty when its action is null.
                BrivelioButton(
                    onClick = startAction.onClick,
                    text = startAction.text,
                    style = BrivelioButtonStyle.TransparentStyle.Transparent()
                )
            }
        },
        title = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                if (title != null) AppTopBarTitle(title)
                // The same subtitle rule applies as in the default bar: blank subtitles are not
                // shown. A null title leaves the centered Column showing only the subtitle.
                if (subtitle != null && subtitle.isNotBlank()) AppTopBarSubtitle(subtitle)
            }
        },
        actions = {
            if (endAction != null) {
                BrivelioButton(
                    onClick = endAction.onClick,
                    text = endAction.text,
                    style = BrivelioButtonStyle.TransparentStyle.Transparent()
                )
            }
        },
        windowInsets = contentWindowInsets,
        scrollBehavior = scrollBehavior,
        colors = colors,
    )
}

/**
 * This header is used by multiple screens, and thus [BackCloseAction] is an input.
 * @param modifier The modifier to be applied to the layout.
 * @param title The title to be displayed in the (mid start).
 * @param subtitle The subtitle to be displayed below the [title].
 * @param onNavigationClick The callback to be invoked when the navigation icon button is clicked.
 * @param scrollBehavior The behavior of the top app bar when the content is scrolled.
 * @param navigationType The type of navigation to be displayed in the top app bar.
 * @param menuItems The menu items to be displayed in the top app bar menu.
 * @param isMenuExpanded Whether the menu is expanded or not.
 */
@Composable
private fun BrivelioDefaultTopAppBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    navigationType: BackCloseAction = BackCloseAction.Back,
    onNavigationClick: () -> Unit,
    menuItems: List<ActionMenuItem>? = null,
    isMenuExpanded: Boolean = false,
    scrollBehavior: TopAppBarScrollBehavior?,
) {
    val colors = BrivelioTopAppBarDefaults.topAppBarColors()
    TopAppBar(
        modifier = modifier,
        title = {
            Column {
                // fillMaxWidth makes the title and subtitle span the whole title slot, so both
                // start-align together. The center-aligned bar omits it so its Column wraps the
                // text and can be centered.
                if (title != null) AppTopBarTitle(title, Modifier.fillMaxWidth())
                // A null, empty or whitespace-only subtitle is skipped entirely. The title only
                // checks for null, so an empty title still composes a Text.
                if (subtitle != null && subtitle.isNotBlank()) AppTopBarSubtitle(
                    subtitle,
                    Modifier.fillMaxWidth()
                )
            }
        },
        navigationIcon = {
            val painter = when (navigationType) {
                // Start icon before title
                BackCloseAction.Back -> rememberVectorPainter(BrivelioIcons.MaterialIcons.arrowBack)
                // Back maps to the arrow icon and Close maps to the close icon. Both use the same
                // transparent icon button and the same onNavigationClick callback.
                BackCloseAction.Close -> rememberVectorPainter(BrivelioIcons.MaterialIcons.close)
            }
            BrivelioIconButton(
                onClick = onNavigationClick,
                painter = painter,
                variant = FieldBackground.Text2.transparent
            )
        },
        actions = {
            if (!menuItems.isNullOrEmpty()) {
                // A null or empty menuItems list shows no actions at all. maxVisibleItems caps how
                // many entries are passed on as visible. The three-item preview below exceeds this
                // cap of 2.
                ActionsMenu(
                    items = menuItems,
                    variant = FieldBackground.Text2.transparent,
                    enabled = isMenuExpanded,
                    maxVisibleItems = 2
                )
            }
        },
        scrollBehavior = scrollBehavior,
        colors = colors,
    )
}

@Composable
internal fun TopAppBarPreviewLayout() {
    // Each sample is preceded by a large spacer so the headings and bars stay visually separated
    // in the single preview column.
    Column(modifier = Modifier
        .padding(BrivelioThemeAccessors.gap.medium)) {
        BrivelioVerticalSpacer(SpacerSize.Large)
        BrivelioAppParPreviewItem(
            title = "Phone / Title Only",
            variant = ToolbarModel.DefaultToolbar(
                navigationType = BackCloseAction.Back,
                onNavigationClick = { },
                menuItems = null,
                isMenuExpanded = false
            ),
        )
        BrivelioVerticalSpacer(SpacerSize.Large)
        BrivelioAppParPreviewItem(
            title = "Phone / Long Title + Subtitle",
            text = "Another long text. This is a very long title that should be truncated in the end",
            subtitle = "This is a very long title that should be truncated in the end",
            variant = ToolbarModel.DefaultToolbar(
                navigationType = BackCloseAction.Back,
                onNavigationClick = { },
                menuItems = null,
                isMenuExpanded = false
            ),
        )
        BrivelioVerticalSpacer(SpacerSize.Large)
        // This sample leaves subtitle at its default, so the links bar shows "Title" above
        // "Subtitle here".
        BrivelioAppParPreviewItem(
            title = "Phone / Title + Links",
            text = "Subtitle here",
            variant = ToolbarModel.LinksToolbar(
                startAction = TopAppBarActionLink(
                    text = "Done",
                    onClick = {}
                ),
                endAction = TopAppBarActionLink(
                    text = "Edit",
                    onClick = {}
                )
            ),
        )
        BrivelioVerticalSpacer(SpacerSize.Large)
        BrivelioAppParPreviewItem(
            title = "Phone / Title + Close",
            variant = ToolbarModel.DefaultToolbar(
                navigationType = BackCloseAction.Close,
                onNavigationClick = { },
                menuItems = null,
                isMenuExpanded = false
            ),
        )
        BrivelioVerticalSpacer(SpacerSize.Large)
        BrivelioAppParPreviewItem(
            title = "Phone / Title + Subtitle + 3 Icons R",
            text = "Subtitle here",
            variant = ToolbarModel.DefaultToolbar(
                navigationType = BackCloseAction.Back,
                onNavigationClick = { },
                menuItems = listOf(
                    ActionMenuItem.Action(
                        "item1",
                        BrivelioIcons.Utilities.bookmark
                    ) {},
                    ActionMenuItem.Action(
                        "item1",
                        BrivelioIcons.Products.atHome
                    ) {},
                    ActionMenuItem.Share(
                        title = "item1",
                        onClick = {},
                        icon = BrivelioIcons.Products.activity
                    ),
                ),
                isMenuExpanded = false
            ),
        )
    }
}

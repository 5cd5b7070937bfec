/*
 * Draws a search toolbar in Compose: a back button, a clickable header card that can show a thin
 * progress bar, and an optional action menu, with a streaming-progress row underneath.
 * SearchInlineToolbar is the entry point. It lays out RequestInfoHeader and ActionMenu in one Row;
 * both are RowScope extensions so they can use weight and align. The toolbar's ToolbarState picks
 * its elevation and background. Menu taps are reported to the caller as resource ids, and the
 * preview steps through mock states with a button.
 */
package com.pelratra.android.search.common.ui.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeProvider
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionMenuItem
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionsMenu
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioLinearProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconButtonSize
import com.pelratra.android.search.common.R
import com.pelratra.android.search.common.ui.header.StickyHeader
import brivelio.icons.BrivelioIcons
import kotlinx.coroutines.delay

/**
 * Turns each SearchToolbarAction into a menu entry whose click passes an R.id to onMenuItemClick,
 * so callers match on ids rather than on the action type. With an empty list, a medium spacer
 * takes the menu's place at the row's end.
 */
@Composable
private fun RowScope.ActionMenu(uiState: InlineToolbarUiState, onMenuItemClick: (Int) -> Unit) {
    when {
        uiState.menuItems.isNotEmpty() -> {
            // The when is used as a value and has no else branch, so every SearchToolbarAction
            // must have a branch here. Adding a new action means adding its entry here too.
            val items = uiState.menuItems.map {
                when(it) {
                    SearchToolbarAction.ChangeCurrency -> ActionMenuItem.Action(
                        title = stringResource(id = R.string.SEARCH_RESULTS_CURRENCY_CHANGE_SEARCH_MENU_TITLE),
                        icon = BrivelioIcons.Utilities.currencyPicker,
                        onClick = { onMenuItemClick(R.id.changeCurrency) }
                    )

                    SearchToolbarAction.ClearFilters -> ActionMenuItem.Action(
                        title = stringResource(id = R.string.CLEAR_FILTERS),
                        icon = painterResource(id = R.drawable.ic_brivelio_edit),
                        onClick = { onMenuItemClick(R.id.clearFilters) }
                    )

                    SearchToolbarAction.Share -> ActionMenuItem.Action(
                        title = stringResource(id = R.string.MENU_SHARE),
                        icon = BrivelioIcons.Utilities.shareAndroid,
                        onClick = { onMenuItemClick(R.id.share) }
                    )
                }
            }
            // Uses the small icon size and the transparent Text2 variant, the same as the back
            // button, so the icons at both ends of the row look alike.
            ActionsMenu(
                items = items,
                iconSize = IconButtonSize.Small,
                variant = FieldBackground.Text2.transparent,
            )
        }
        else -> BrivelioHorizontalSpacer(size = SpacerSize.Medium)
    }
}

/**
 * Renders once per theme from ThemeProvider. Tapping the button steps through the mock states so
 * each toolbar layout can be checked by hand.
 */
@Preview("light")
@Preview("dark")
@Composable
fun InlineToolbarPreview(
    @PreviewParameter(ThemeProvider::class)
    theme: ThemeItem
) {
    BrivelioThemePreview(themeItem = theme) {
        val uiStates = createMockInlineToolbarUiStates()
        // Held in remember, so the chosen state survives recomposition while the preview runs.
        var uiState by remember { mutableStateOf(uiStates.first()) }

        // Non-extended states get the hero background behind the content, the colour that
        // backgroundFromState also uses for those states. The extended state leaves the colour
        // unspecified.
        Scaffold(
            containerColor = if (uiState.toolbarState != ToolbarState.EXTENDED) BrivelioThemeAccessors.colorScheme.backgroundSectionHeroDefault else Color.Unspecified,
            topBar = {
                SearchInlineToolbar(
                    uiState = uiState,
                    onToolbarClicked = {},
                    onBackPressed = {},
                    onMenuItemClick = {},
                )
            },
        ) { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Moves to the next mock state and wraps around. With three states at index 2,
                // newIndex becomes 3, which is greater than lastIndex 2, so it returns to index 0.
                BrivelioButton(
                    onClick = {
                        val newIndex = uiStates.indexOf(uiState).inc()
                        uiState = uiStates[if(newIndex > uiStates.lastIndex) 0 else newIndex]
                    },
                    modifier = Modifier.padding(vertical = 14.dp),
                    style = BrivelioButtonStyle.Solid.Base,
                    text = "TEST STATES"
                )
            }
        }
    }
}

/**
 * The header card between the back button and the menu. weight(1f) makes it fill all the width the
 * other two items leave free.
 */
@Composable
private fun RowScope.RequestInfoHeader(onToolbarClicked: () -> Unit, uiState: InlineToolbarUiState, showProgress: Boolean) {
    val cornerRadius = BrivelioThemeAccessors.cornerRadius.medium
    val borderColor = BrivelioThemeAccessors.colorScheme.borderDefault
    val backgorund = BrivelioThemeAccessors.colorScheme.elevationOneSurface
    // clickable comes before border and background in the chain, so the whole rounded card
    // responds to taps. The test tag lets UI tests find the card.
    Box(
        modifier = Modifier
            .weight(1f)
            .clickable(onClick = onToolbarClicked)
            .border(2.dp, borderColor, RoundedCornerShape(cornerRadius))
            .background(backgorund, RoundedCornerShape(cornerRadius))
            .testTag("request_info_header"),
    ) {
        StickyHeader(uiState.headerUiState)
        // The bar only shows while loading is live. It does not follow the delayed state used
        // below the row.
        if(uiState.progressState == ProgressState.InProgress) {
            // With showProgress true the bar is fixed at half (0.5). Otherwise it gets null and
            // runs as indeterminate. It sits at the card's bottom centre, inset 4dp at the sides,
            // and is clipped to the card's bottom corner radius so it follows the card's shape.
            BrivelioLinearProgressIndicator(
                progress = if(showProgress) .5f else null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 4.dp,
                        end = 4.dp,
                        bottom = 2.dp
                    )
                    .clip(
                        RoundedCornerShape(
                            bottomStart = cornerRadius,
                            bottomEnd = cornerRadius
                        )
                    )
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * EXTENDED maps to 0 and COLLAPSED and SNAPPED map to 4. SearchInlineToolbar uses the result in dp
 * as the Surface's tonal elevation.
 */
fun ToolbarState.asElevationValue(): Int =
    when (this) {
        ToolbarState.EXTENDED -> 0
        else -> 4
    }

/**
 * @param showProgress used only when [InlineToolbarUiState.progressState] is [ProgressState.InProgress].
 * When true, [BrivelioLinearProgressIndicator] is set to 0.5F; otherwise it displays indefinite progress.
 */
@Composable
@Suppress("LongMethod")
fun SearchInlineToolbar(
    modifier: Modifier = Modifier,
    uiState: InlineToolbarUiState,
    onToolbarClicked: () -> Unit,
    onBackPressed: () -> Unit,
    onMenuItemClick: (Int) -> Unit = {},
    showProgress: Boolean = false,
) {
    // Follows the progress state one second late, so the indicator lingers after loading ends
    var progressStateDelayed by remember { mutableStateOf(uiState.progressState) }

    // The colour is left unspecified; the Column's backgroundFromState paints the background
    // instead.
    Surface(
        tonalElevation = uiState.toolbarState.asElevationValue().dp,
        color = Color.Unspecified,
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.backgroundFromState(uiState),
        ) {
            // Children run start to end: back button, then header card, then menu or spacer.
            Row(
                modifier = Modifier
                    .padding(BrivelioThemeAccessors.gap.tiny),
                horizontalArrangement = Arrangement.Start
            ) {
                BrivelioIconButton(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    onClick = onBackPressed,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .testTag("sticky_header_back"),
                    size = IconButtonSize.Small,
                    variant = FieldBackground.Text2.transparent,
                )
                // Reads uiState.progressState directly, so the card's bar disappears as soon as
                // loading ends. The row below lingers a while longer.
                RequestInfoHeader(onToolbarClicked, uiState, showProgress)
                ActionMenu(uiState, onMenuItemClick)
            }

            when {
                // Branch order matters. Live loading shows the label with its bar. If loading has
                // just ended but the delayed copy still says InProgress, only the label shows,
                // with the bar hidden. Otherwise a collapsed toolbar gets a spacer, and in any
                // other case nothing is drawn. For example, when loading ends at t=0 the label
                // stays alone until about t=1s, then goes away.
                uiState.progressState == ProgressState.InProgress ->
                    BrivelioHorizontalProgressIndicator(
                        modifier = Modifier.padding(
                            horizontal = BrivelioThemeAccessors.gap.small
                        ),
                        inProgressText = stringResource(id = R.string.STREAMING_SEARCH_LOADING_INDICATOR_LABEL),
                        hideLinearProgressBar = false,
                    )

                progressStateDelayed == ProgressState.InProgress ->
                    BrivelioHorizontalProgressIndicator(
                        modifier = Modifier.padding(
                            horizontal = BrivelioThemeAccessors.gap.small
                        ),
                        inProgressText = stringResource(id = R.string.STREAMING_SEARCH_LOADING_INDICATOR_LABEL),
                        hideLinearProgressBar = true,
                    )

                uiState.isToolbarCollapsed -> BrivelioVerticalSpacer(size = SpacerSize.Medium)
            }

            // Keyed on progressState, so each change cancels any pending delay and starts again.
            // The delayed copy only catches up once the state has held for a full second, and
            // quick flips in between never reach it.
            LaunchedEffect(uiState.progressState) {
                delay(1_000L)
                progressStateDelayed = uiState.progressState
            }
        }
    }
}

/**
 * Picks the Column background from ToolbarState. The when covers all three states with no else, so
 * a new state needs its own branch. Only COLLAPSED rounds its bottom corners, by 12dp. SNAPPED
 * uses the same hero colour with square corners, and EXTENDED uses the alternate app surface.
 */
@Composable
private fun Modifier.backgroundFromState(uiState: InlineToolbarUiState): Modifier =
    when(uiState.toolbarState) {
        ToolbarState.EXTENDED -> background(BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt)
        ToolbarState.COLLAPSED -> background(BrivelioThemeAccessors.colorScheme.backgroundSectionHeroDefault, RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
        ToolbarState.SNAPPED -> background(BrivelioThemeAccessors.colorScheme.backgroundSectionHeroDefault)
    }

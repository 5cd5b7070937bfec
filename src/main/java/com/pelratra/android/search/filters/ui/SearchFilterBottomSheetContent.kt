/*
 * Renders one filter's bottom sheet by passing a centered title row, a sticky footer and the
 * caller's content to StickyFooterSheetContent. The caller supplies the title, the reset state, an
 * optional result count and three click callbacks, and this composable only wires them to widgets.
 * The footer holds an outline reset button and a primary button whose label depends on whether a
 * result count is known. The content lambda gets padding values to apply itself, so side and
 * vertical insets come from shared defaults. Two private previews show it with sample arguments
 * inside a Column.
 */
package com.pelratra.android.search.filters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBottomSheetDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SheetCenteredTitleRow
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.sheet.StickyFooterSheetContent
import com.pelratra.android.search.common.CommonResourceIds

/**
 * A composable bottom sheet content used for rendering an individual filter.
 *
 * It shows a title row, the filter's content and a footer with `Reset` and `Apply` buttons.
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchFilterBottomSheetContent(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    containerColor: Color = Color.Unspecified,
    title: String,
    isResetEnabled: Boolean,
    resultsCount: Int?,
    onDismissClick: () -> Unit,
    onResetClick: () -> Unit,
    onShowResultsClick: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    // Color.Unspecified means no override, so a color the caller passes is used and otherwise the
    // theme's elevated app surface color applies. The local shadows the parameter so only the
    // resolved color is used below.
    val containerColor = if (containerColor != Color.Unspecified) containerColor else BrivelioThemeAccessors.colorScheme.elevationAppSurface
    // The override color only tints the outer modifier, while the footer always paints the theme
    // surface color. The footer adds the bottom navigation bar inset to its bottom padding so the
    // buttons sit above system navigation. For example, if gap.medium were 16dp and the bar 48dp,
    // the bottom padding would be 64dp and the top 16dp.
    StickyFooterSheetContent(
        modifier = modifier.background(containerColor),
        sheetState = sheetState,
        header = {
            SheetCenteredTitleRow(title = title, onDismissClick = onDismissClick)
        },
        footer = {
            val navigationHeight = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
            val buttonsPadding = BrivelioThemeAccessors.gap.medium
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BrivelioThemeAccessors.colorScheme.elevationAppSurface)
                    .padding(horizontal = buttonsPadding)
                    .padding(
                        top = buttonsPadding,
                        bottom = (buttonsPadding + navigationHeight)
                    ),
            ) {
                // The reset button keeps its own width and stays visible when isResetEnabled is
                // false, only disabled.
                BrivelioButton(
                    onClick = onResetClick,
                    style = BrivelioButtonStyle.Outline,
                    text = stringResource(CommonResourceIds.CarLocationStrings.FILTER_RESET_BUTTON),
                    enabled = isResetEnabled
                )
                // A small fixed gap separates the two buttons.
                BrivelioHorizontalSpacer(size = SpacerSize.VerySmall)
                // When a count is known, the plural resource gets resultsCount twice: once as the
                // quantity that picks the plural form and once as the format argument. For
                // example, 444 picks the form for 444 and shows that number. Zero still counts as
                // known and uses the plural text, and only null falls back to the apply label.
                val buttonLabel = if (resultsCount != null) pluralStringResource(
                    CommonResourceIds.PtcLabelKeys.FILTERS_SHOW_RESULTS,
                    resultsCount,
                    resultsCount
                ) else stringResource(CommonResourceIds.CarLocationStrings.FILTER_APPLY_BUTTON)
                // weight(1f) gives this button all the row width the reset button leaves free.
                BrivelioButton(
                    onClick = onShowResultsClick,
                    style = BrivelioButtonStyle.Solid.Action,
                    text = buttonLabel,
                    modifier = Modifier.weight(1f).fillMaxWidth()
                )
            }
        },
        content = {
            content(
                PaddingValues(
                    horizontal = BrivelioBottomSheetDefaults.paddingSides,
                    vertical = BrivelioThemeAccessors.gap.medium
                )
            )
        }
    )
}

/**
 * This preview stacks two sheets with fixed 500dp boxes as content. One has reset enabled and the
 * apply label, and the other has reset disabled and a 444-result label.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun StayFilterBottomSheetContentPreview(themeItem: ThemeItem) = BrivelioThemePreview(themeItem) {
    Column {
        SearchFilterBottomSheetContent(
            title = "Title",
            isResetEnabled = true,
            resultsCount = null,
            onDismissClick = {},
            onResetClick = {},
            onShowResultsClick = {},
            content = {
                Box(modifier = Modifier.size(500.dp))
            }
        )
        // A non-null count here shows the plural label path, with reset disabled.
        SearchFilterBottomSheetContent(
            title = "Title",
            isResetEnabled = false,
            resultsCount = 444,
            onDismissClick = {},
            onResetClick = {},
            onShowResultsClick = {},
            content = {
                Box(modifier = Modifier.size(500.dp))
            }
        )
    }
}

/**
 * In this preview the content applies the supplied padding itself and fills 70% of the space,
 * which shows how a caller uses the padding parameter.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun StayFilterModelBottomSheetPreview(themeItem: ThemeItem) = BrivelioThemePreview(themeItem) {
    Column {
        SearchFilterBottomSheetContent(
            title = "title",
            isResetEnabled = true,
            resultsCount = null,
            onDismissClick = {},
            onResetClick = {},
            onShowResultsClick = {}) { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(0.7f)
            )
        }
    }
}

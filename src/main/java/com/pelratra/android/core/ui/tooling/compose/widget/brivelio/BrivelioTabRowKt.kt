/*
 * Draws a Material 3 tab row in Brivelio theme colors, with a focus-colored indicator under the
 * selected tab and no divider. Selection is driven by an index from the caller, while clicks
 * report the tapped item. The preview keeps that index in remembered state and maps clicked items
 * back to their position.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.ProvideContentColor
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem

/**
 * Tab row in Brivelio styling. When no [containerColor] is given, the app surface color is used.
 */
@Composable
fun BrivelioTabRow(
    selectedTab: Int,
    modifier: Modifier = Modifier,
    tabItems: List<BrivelioItem>,
    containerColor: Color? = null,
    onTabClick: (BrivelioItem) -> Unit,
) {
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = modifier,
        containerColor = containerColor ?: BrivelioThemeAccessors.colorScheme.elevationAppSurface,
        indicator = { tabPositions ->
            if (selectedTab < tabPositions.size) {
                // Drawn only when selectedTab is below the tab count, so an index past the end
                // (for example 3 with three tabs) shows no indicator instead of failing the
                // position lookup.
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                    height = BrivelioThemeAccessors.border.large,
                    color = BrivelioThemeAccessors.colorScheme.foregroundBaseFocus,
                )
            }
        },
        divider = {},
        tabs = {
            ProvideContentColor(color = BrivelioThemeAccessors.colorScheme.elevationAppContent) {
                // A tab is selected when its list position equals selectedTab, but the click
                // reports the item, so callers must map it back to an index themselves.
                tabItems.forEachIndexed { index, tabItem ->
                    BrivelioTab(
                        item = tabItem,
                        selected = index == selectedTab,
                        onClick = { onTabClick(tabItem) },
                    )
                }
            }
        },
    )
}

@Composable
private fun BrivelioTabRowPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        // Kept in remember so the chosen index survives recomposition; clicks write it through
        // indexOf, which returns the first equal item's position.
        val selectedTab1 = remember { mutableIntStateOf(0) }
        val tabItems = createTabItems()
        BrivelioTabRow(
            tabItems = tabItems,
            selectedTab = selectedTab1.intValue,
            onTabClick = { tab ->
                selectedTab1.intValue = tabItems.indexOf(tab)
            },
        )
    }
}

/**
 * Adds a single list item showing the text in the current content color with the headerMedium
 * style.
 */
private fun LazyListScope.header(text: String) = item {
    BrivelioText(
        text = text,
        color = BrivelioThemeAccessors.contentColor,
        style = BrivelioThemeAccessors.typography.headerMedium,
    )
}

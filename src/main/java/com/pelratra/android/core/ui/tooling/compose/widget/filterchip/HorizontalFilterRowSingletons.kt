/*
 * Holds two fixed composable lambdas that each render HorizontalFilterRow with the same six sample
 * items and no-op callbacks. The six items alternate active and inactive, so three are active.
 * Both lambdas read spacing from BrivelioThemeAccessors.gap.medium. They differ only in the
 * loading flag and in where padding is applied, which shows the row in its normal and loading
 * states side by side.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.filterchip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

internal object HorizontalFilterRowSingletons {
    @JvmField
    val lambda_1828539403: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(vertical = BrivelioThemeAccessors.gap.medium)
        ) {
            // Padding is split here: vertical padding goes on the Box and horizontal padding on
            // the row itself. The filterCount of 3 equals the number of items marked active below.
            HorizontalFilterRow(
                modifier = Modifier.padding(horizontal = BrivelioThemeAccessors.gap.medium),
                filterCount = 3,
                loading = false,
                onClickAllFiltersIcon = {},
                onClickItem = { },
                onClearClickItem = { },
                items = listOf(
                    HorizontalFilterItem(key = "1", name = "Filter 1", isActive = true),
                    HorizontalFilterItem(key = "2", name = "Filter 2", isActive = false),
                    HorizontalFilterItem(key = "3", name = "Filter 3", isActive = true),
                    HorizontalFilterItem(key = "4", name = "Filter 4", isActive = false),
                    HorizontalFilterItem(key = "5", name = "Filter 5", isActive = true),
                    HorizontalFilterItem(key = "6", name = "Filter 6", isActive = false)
                )
            )
        }
    }

    /**
     * Like the field above, this value is created once with the object and shared by every caller.
     */
    @JvmField
    val lambda_2040987952: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium)
        ) {
            // Uses the same items as lambda_1828539403, but with loading = true and no row
            // modifier. The Box pads all four sides instead.
            HorizontalFilterRow(
                filterCount = 3,
                loading = true,
                onClickAllFiltersIcon = {},
                onClickItem = { },
                onClearClickItem = { },
                items = listOf(
                    HorizontalFilterItem(key = "1", name = "Filter 1", isActive = true),
                    HorizontalFilterItem(key = "2", name = "Filter 2", isActive = false),
                    HorizontalFilterItem(key = "3", name = "Filter 3", isActive = true),
                    HorizontalFilterItem(key = "4", name = "Filter 4", isActive = false),
                    HorizontalFilterItem(key = "5", name = "Filter 5", isActive = true),
                    HorizontalFilterItem(key = "6", name = "Filter 6", isActive = false)
                )
            )
        }
    }
}

/*
 * Holds one composable lambda that draws the catalogue of badges in a column. The column is top-
 * and start-aligned, and its padding comes from the theme's medium gap.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

public object BrivelioBadgeSingletons {
    // Shows one badge for every variant, each preceded by a small spacer.
    internal val badgeVariantsColumn: @Composable
    (() -> Unit) = {
            Column(
                Modifier.padding(BrivelioThemeAccessors.gap.medium), 
                Arrangement.Top, 
                Alignment.Start,
            ) {
                // This goes through the entries in the order they are declared, so a new variant
                // gets its own row with no other change. The spacer comes before each badge, so
                // the column also begins with a small gap.
                BrivelioBadgeVariant.entries.forEach { variant ->
                    BrivelioVerticalSpacer(size = SpacerSize.Small)
                    // The enum constant's name is used as the badge label.
                    BrivelioBadge(text = variant.name, variant = variant)
                }
            }
        }
}

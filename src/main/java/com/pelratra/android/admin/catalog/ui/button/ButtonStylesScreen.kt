/*
 * Lays out the button catalog as one vertically scrolling lazy list, centred horizontally. The
 * list stacks the button, font, progress and segmented samples in a fixed order. Each section is
 * its own lazy item, so sections off screen are not composed. A private wrapper at the end renders
 * the screen inside BrivelioTheme with default arguments.
 */
package com.pelratra.android.admin.catalog.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioProgressIndicatorPreviewLayout
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconButtonPreviewLayout
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.gutterSpacer

@Composable
fun ButtonsScreen(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any padding handed in, such as scaffold
    // content padding, is applied outside the theme's medium gap.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // gutterSpacer is called before every item, the first one included, so a gutter precedes
        // each section and none follows the last.
        gutterSpacer()
        item {
            SolidButtonCatalog()
        }
        gutterSpacer()
        item {
            RemoteThemeButtonTest()
        }
        gutterSpacer()
        item {
            FontStylesScreen()
        }
        gutterSpacer()
        item {
            SimpleButtonScreen()
        }
        gutterSpacer()
        item {
            OutlineButtonCatalog()
        }
        gutterSpacer()
        item {
            TextButtonCatalog()
        }
        gutterSpacer()
        item {
            TrailingButtonCatalog()
        }
        gutterSpacer()
        item {
            // The design system's icon button sample is a lazy grid, which a list item holds only at a bounded height.
            Box(Modifier.heightIn(max = 560.dp)) {
                IconButtonPreviewLayout()
            }
        }
        gutterSpacer()
        item {
            SegmentedButtonCatalog()
        }
        gutterSpacer()
        item {
            BrivelioProgressIndicatorPreviewLayout()
        }
    }
}

/**
 * Wraps ButtonsScreen in BrivelioTheme and leaves the modifier at its default, so the list fills
 * the width with only the medium gap as padding.
 */
@Composable
private fun ButtonsScreenPreview() {
    BrivelioTheme {
        ButtonsScreen()
    }
}

/*
 * Builds a catalog screen of text samples. TextScreen lays out a lazy, scrolling list of labelled
 * items. Four items show Link with different settings: underline, a one-line limit, and the
 * default or neutral link color. Two items show BrivelioTextWithChangingStyle. That composable
 * keeps its own remembered flag, which a button toggles to switch the text between a small and a
 * large emphasis style. Its limited mode adds auto-sizing and a single-line cap. The preview
 * renders the screen inside BrivelioTheme.
 */
package com.pelratra.android.admin.catalog.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes

@Composable
fun TextScreen(modifier: Modifier = Modifier) {
    // Each item pairs a BrivelioText label with the variant it demonstrates.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.large),
    ) {
        item {
            // Baseline link sample; the next item repeats these exact arguments and adds only
            // maxLines, so any difference between the two comes from the line limit.
            BrivelioText("LinkEmphasis") {
                Link(
                    title = "I am a Link",
                    uri = null,
                    style = BrivelioThemeAccessors.typography.linkEmphasis,
                    withPhysicalUnderline = true,
                )
            }
        }
        item {
            BrivelioText(text = "LinkEmphasis (maxLines: 1)") {
                Link(
                    title = "I am a Link",
                    uri = null,
                    style = BrivelioThemeAccessors.typography.linkEmphasis,
                    withPhysicalUnderline = true,
                    maxLines = 1,
                )
            }
        }
        item {
            // No linkTextColor is passed here, so this item shows whatever color Link uses by
            // default, next to the neutral-color item below.
            BrivelioText(text = "LinkEmphasis linkTextColor (default)") {
                Link(
                    title = "I am a Link",
                    uri = null,
                    style = BrivelioThemeAccessors.typography.linkEmphasis,
                )
            }
        }
        item {
            BrivelioText(text = "LinkEmphasis linkTextNeutralColor") {
                Link(
                    title = "I am a Link",
                    uri = null,
                    style = BrivelioThemeAccessors.typography.linkEmphasis,
                    linkTextColor = BrivelioThemeAccessors.color.linkTextNeutralColor,
                )
            }
        }
        item {
            BrivelioText(text = "BrivelioTextWithChangingStyle") { BrivelioTextWithChangingStyle() }
        }
        item {
            BrivelioText(text = "BrivelioTextWithChangingStyle (limited)") {
                BrivelioTextWithChangingStyle(limited = true)
            }
        }
    }
}

@Preview
@Composable
fun TextScreenPreview() = BrivelioTheme {
    TextScreen()
}

@Composable
fun BrivelioTextWithChangingStyle(
    limited: Boolean = false,
) {
    // The flag is remembered so it survives recomposition; it starts false, so the text first
    // renders in bodyLargeEmphasis.
    var style by remember { mutableStateOf(false) }
    val textStyle = if (style) {
        BrivelioThemeAccessors.typography.bodySmallEmphasis
    } else {
        BrivelioThemeAccessors.typography.bodyLargeEmphasis
    }
    // When limited is false, autoSize is null and maxLines is Int.MAX_VALUE, so the text may wrap
    // over as many lines as it needs; when true, it is held to one line with defaultMinFontSize
    // passed as autoSize.
    BrivelioText(
        text = "Tap the button to change the text style",
        textStyle = textStyle,
        autoSize = if (limited) BrivelioTextSizes.defaultMinFontSize else null,
        maxLines = if (limited) 1 else Int.MAX_VALUE,
    )
    BrivelioButton(
        onClick = { style = !style },
        text = "Change style"
    )
}

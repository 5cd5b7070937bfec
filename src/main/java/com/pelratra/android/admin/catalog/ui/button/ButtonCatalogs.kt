package com.pelratra.android.admin.catalog.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import brivelio.icons.BrivelioIcons
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSide
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVariant

/*
 * The sections of the catalog's buttons screen that the design system has no sample of: the built
 * buttons in each style, each enabled and disabled, under a header.
 */

@Composable
private fun ButtonSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small),
        content = {
            BrivelioText(text = title, style = BrivelioThemeAccessors.typography.headerMedium)
            content()
        },
    )
}

@Composable
private fun SampleButtons(style: BrivelioButtonStyle, label: String, iconAlignment: BrivelioSide = BrivelioSide.Start) {
    listOf(true, false).forEach { enabled ->
        BrivelioButton(
            onClick = {},
            text = if (enabled) label else "$label disabled",
            iconPainter = BrivelioIcons.Utilities.search,
            iconAlignment = iconAlignment,
            enabled = enabled,
            style = style,
        )
    }
}

@Composable
fun SolidButtonCatalog() = ButtonSection("Solid") {
    BrivelioVariant.entries.forEach { SampleButtons(BrivelioButtonStyle.Solid(it), "Solid $it") }
}

@Composable
fun OutlineButtonCatalog() = ButtonSection("Outline") {
    SampleButtons(BrivelioButtonStyle.Outline, "Outline")
}

@Composable
fun TextButtonCatalog() = ButtonSection("Text") {
    SampleButtons(BrivelioButtonStyle.TransparentStyle.Base, "Text")
    SampleButtons(BrivelioButtonStyle.TransparentStyle.Transparent(), "Text Transparent")
}

/** The icon after the label. */
@Composable
fun TrailingButtonCatalog() = ButtonSection("Icon End") {
    SampleButtons(BrivelioButtonStyle.Solid.Base, "Solid Base", BrivelioSide.End)
    SampleButtons(BrivelioButtonStyle.Outline, "Outline", BrivelioSide.End)
}

/** One choice of three, the chosen one marked. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SegmentedButtonCatalog() = ButtonSection("Segmented") {
    val options = listOf("First", "Second", "Third")
    var selected by remember { mutableIntStateOf(0) }
    SingleChoiceSegmentedButtonRow {
        options.forEachIndexed { index, option ->
            SegmentedButton(
                selected = index == selected,
                onClick = { selected = index },
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
            ) {
                BrivelioText(text = option)
            }
        }
    }
}

/** Text buttons in the theme's label styles. */
@Composable
fun FontStylesScreen() = ButtonSection("Font Styles") {
    val typography = BrivelioThemeAccessors.typography
    listOf(
        "Label Large" to typography.labelLarge,
        "Label Medium" to typography.labelMedium,
        "Label Small" to typography.labelSmall,
        "Label Xsmall" to typography.labelXsmall,
    ).forEach { (name, textStyle) ->
        BrivelioButton(onClick = {}, text = name, style = BrivelioButtonStyle.TransparentStyle.Transparent(textStyle = textStyle))
    }
}

/** A button with nothing but its label. */
@Composable
fun SimpleButtonScreen() = ButtonSection("Simple") {
    BrivelioButton(onClick = {}, text = "Simple button")
}

/** A button in the theme's default variant, whichever variant the catalog's settings chose. */
@Composable
fun RemoteThemeButtonTest() = ButtonSection("Default Theme") {
    BrivelioTheme(variant = BrivelioThemeVariant.defaultVariant) {
        BrivelioButton(onClick = {}, text = "Solid Action", style = BrivelioButtonStyle.Solid.Action)
    }
}

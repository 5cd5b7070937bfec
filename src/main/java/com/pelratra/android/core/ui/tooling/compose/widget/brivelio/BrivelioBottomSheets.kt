package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.BrivelioStrings
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.PreviewDefaultDeviceWithSurface
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeParametersProvider
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import brivelio.icons.BrivelioIcons

/**
 * Brivelio bottom sheet content component
 *
 * @param modifier The [Modifier] to be applied to the bottom sheet content
 * @param title The title to be displayed in the bottom sheet
 * @param subtitle The subtitle to be displayed in the bottom sheet
 * @param primaryButton The primary button to be displayed in the bottom sheet
 * @param secondaryButton The secondary button to be displayed in the bottom sheet
 * @param titleButton The button to be displayed next to the title in the bottom sheet
 * @param backgroundColor The background color of the bottom sheet
 * @param content The content of the bottom sheet
 */
@Composable
fun BrivelioBottomSheetContent(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String? = null,
    primaryButton: BottomSheetButton,
    secondaryButton: BottomSheetButton? = null,
    titleButton: BottomSheetButton? = null,
    backgroundColor: Color = Color.Unspecified,
    content: @Composable ColumnScope.(contentPaddings: PaddingValues) -> Unit
) {
    // Background comes before the paddings, so the padded area is inside the coloured sheet shape.
    // Horizontal padding is left off the column and put on each row instead, which lets content
    // reach the sheet edges.
    Column(
        modifier = modifier.backgroundIfNeeded(backgroundColor)
            .padding(bottom = BrivelioBottomSheetDefaults.paddingSides)
            .padding(top = BrivelioThemeAccessors.gap.large)
    ) {
        // The title row is skipped only when title and subtitle are both null or empty and there
        // is no titleButton. That way an empty sheet header takes no vertical space.
        if (title.isNullOrEmpty().not() || subtitle.isNullOrEmpty().not() || titleButton != null) {
            SheetTitleRow(
                modifier = Modifier.padding(horizontal = BrivelioBottomSheetDefaults.paddingSides),
                label = subtitle,
                title = title,
                action = titleButton
            )
        }
        // Every side gets paddingSides, but the sheet never applies these paddings itself. Content
        // that ignores them draws edge to edge between the title and the buttons.
        content(PaddingValues(BrivelioBottomSheetDefaults.paddingSides))
        SheetButtonsRow(
            modifier = Modifier.padding(horizontal = BrivelioBottomSheetDefaults.paddingSides),
            primaryButton = primaryButton,
            secondaryButton = secondaryButton
        )
    }
}

/**
 * Each preview renders once per ThemeItem supplied by ThemeParametersProvider. The dark entry
 * draws on a black background.
 */
@PreviewDefaultDeviceWithSurface
@Preview(
    name = "Themes - Dark",
    group = "Theme",
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
private fun BrivelioBottomSheetContentPreview(@PreviewParameter(ThemeParametersProvider::class) themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        BrivelioBottomSheetContent(
            title = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTitle,
            primaryButton = BottomSheetButton("Primary", { }),
            secondaryButton = BottomSheetButton("Secondary", { }),
            titleButton = BottomSheetButton("Action", { }),
            backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface
        ) {
            // Previews apply the supplied paddings themselves, as real callers must.
            Column(modifier = Modifier.padding(it)) {
                BrivelioSkeletonized {
                    Column {
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Brivelio centered bottom sheet content component
 *
 * @param modifier The [Modifier] to be applied to the bottom sheet content
 * @param title The title to be displayed in the bottom sheet
 * @param onDismissClick The callback to be invoked when the close button is clicked
 * @param backgroundColor The background color of the bottom sheet
 * @param content The content of the bottom sheet
 */
@Composable
fun BrivelioCenteredBottomSheetContent(
    modifier: Modifier = Modifier,
    title: String,
    onDismissClick: () -> Unit,
    backgroundColor: Color = Color.Unspecified,
    content: @Composable ColumnScope.(contentPaddings: PaddingValues) -> Unit
) {
    Column(
        modifier = modifier.backgroundIfNeeded(backgroundColor)
    ) {
        SheetCenteredTitleRow(
            title = title,
            onDismissClick = onDismissClick
        )
        // Unlike the standard sheet, this one adds no top or bottom padding and no buttons row.
        // Any bottom spacing has to come from the content.
        content(PaddingValues(BrivelioBottomSheetDefaults.paddingSides))
    }
}

@PreviewDefaultDeviceWithSurface
@Preview(
    name = "Themes - Dark",
    group = "Theme",
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
private fun BrivelioCenteredBottomSheetContentPreview(@PreviewParameter(ThemeParametersProvider::class) themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        BrivelioCenteredBottomSheetContent(
            title = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTitle,
            onDismissClick = {},
            backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface
        ) {
            Column(modifier = Modifier.padding(it)) {
                BrivelioSkeletonized {
                    Column {
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )

                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun BrivelioCustomBottomSheetContent(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Unspecified,
    content: @Composable ColumnScope.(contentPaddings: PaddingValues) -> Unit
) {
    // This variant adds no title, buttons or paddings. Only the optional background is applied.
    Column(
        modifier = modifier.backgroundIfNeeded(backgroundColor)
    ) {
        content(PaddingValues(BrivelioBottomSheetDefaults.paddingSides))
    }
}

@PreviewDefaultDeviceWithSurface
@Preview(
    name = "Themes - Dark",
    group = "Theme",
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
private fun BrivelioCustomBottomSheetContentPreview(@PreviewParameter(ThemeParametersProvider::class) themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        BrivelioCustomBottomSheetContent(
            backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface
        ) {
            Column(modifier = Modifier.padding(it)) {
                BrivelioSkeletonized {
                    Column {
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )

                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Brivelio simple bottom sheet content component
 *
 * @param modifier The [Modifier] to be applied to the bottom sheet content
 * @param primaryButton The primary button to be displayed in the bottom sheet
 * @param backgroundColor The background color of the bottom sheet
 * @param content The content of the bottom sheet
 */
@Composable
fun BrivelioSimpleBottomSheetContent(
    modifier: Modifier = Modifier,
    primaryButton: BottomSheetButton,
    backgroundColor: Color = Color.Unspecified,
    content: @Composable ColumnScope.(contentPaddings: PaddingValues) -> Unit
) {
    // There is bottom padding but no top gap, so the content starts flush with the sheet's top
    // edge.
    Column(
        modifier = modifier.backgroundIfNeeded(backgroundColor)
            .padding(bottom = BrivelioBottomSheetDefaults.paddingSides)
    ) {
        content(PaddingValues(BrivelioBottomSheetDefaults.paddingSides))
        SheetButtonsRow(
            modifier = Modifier.padding(horizontal = BrivelioBottomSheetDefaults.paddingSides),
            primaryButton = primaryButton
        )
    }
}

@PreviewDefaultDeviceWithSurface
@Preview(
    name = "Themes - Dark",
    group = "Theme",
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
private fun BrivelioSimpleBottomSheetContentPreview(@PreviewParameter(ThemeParametersProvider::class) themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        BrivelioSimpleBottomSheetContent(
            primaryButton = BottomSheetButton("Save", { }),
            backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface
        ) {
            Column(modifier = Modifier.padding(it)) {
                BrivelioSkeletonized {
                    Column {
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )

                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Scrollable Brivelio bottom sheet content component
 *
 * The [heightIn] applied to the [Box] around [content] caps its height at the available height
 * minus the huge gap, leaving room for the buttons row below it.
 * */
@Composable
fun BrivelioSimpleScrollAbleBottomSheetContent(
    modifier: Modifier = Modifier,
    primaryButton: BottomSheetButton,
    backgroundColor: Color = Color.Unspecified,
    content: @Composable ColumnScope.(contentPaddings: PaddingValues) -> Unit
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
    ) {
        // If the parent gives unbounded height, maxHeight is Dp.Infinity and subtracting the gap
        // keeps it infinite, so no cap applies. With the 300.dp parent used in the preview, the
        // cap is 300.dp minus gap.huge.
        val maxHeightMinusGap = this.maxHeight - BrivelioThemeAccessors.gap.huge

        Column(
            modifier = Modifier
                .backgroundIfNeeded(backgroundColor)
        ) {
            // This Box adds no scrolling: content taller than the cap is measured against the cap,
            // so the content itself must scroll to reach anything beyond it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = maxHeightMinusGap)
            ) {
                this@Column.content(PaddingValues(BrivelioBottomSheetDefaults.paddingSides))
            }
            // The cap above does not measure this row. The column only stays within maxHeight when
            // this row, with its padding on all four sides, fits inside gap.huge.
            SheetButtonsRow(
                modifier = Modifier
                    .padding(PaddingValues(BrivelioBottomSheetDefaults.paddingSides)),
                primaryButton = primaryButton
            )
        }
    }
}

@PreviewDefaultDeviceWithSurface
@Preview(
    name = "Themes - Dark",
    group = "Theme",
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
private fun BrivelioSimpleScrollAbleBottomSheetContentPreview(@PreviewParameter(ThemeParametersProvider::class) themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        // The fixed 300.dp height gives BoxWithConstraints a bounded maxHeight, so the preview
        // shows the content cap taking effect.
        BoxWithConstraints(modifier = Modifier.height(300.dp).background(BrivelioThemeAccessors.colorScheme.elevationAppSurface)) {
            BrivelioSimpleScrollAbleBottomSheetContent(
                backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
                primaryButton = BottomSheetButton("Save", { }),
            ) { contentPaddings ->
                BrivelioSkeletonized(
                    modifier = Modifier.padding(contentPaddings),
                ) {
                    Column {
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )

                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                        BrivelioText(
                            text = ComposeComponentsUiTooling.stringCollection.sampleBottomSheetTextSimple,
                            style = BrivelioThemeAccessors.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Brivelio bottom sheet buttons row
 *
 * @param modifier The [Modifier] to be applied to the bottom sheet buttons row component
 * @param primaryButton The primary button to be displayed in the bottom sheet buttons row
 * @param secondaryButton The secondary button to be displayed in the bottom sheet buttons row
 */
@Composable
fun SheetButtonsRow(
    modifier: Modifier = Modifier,
    primaryButton: BottomSheetButton,
    secondaryButton: BottomSheetButton? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // With two buttons, the secondary sits at the start and the primary at the end. Both use
        // weight(1f), so they split the width equally after the spacer. With no secondary, the
        // primary fills the whole row.
        if (secondaryButton != null) {
            BrivelioButton(
                modifier = Modifier.weight(1f),
                onClick = secondaryButton.onClick,
                text = secondaryButton.text,
                width = BrivelioWidth.Stretched,
                style = secondaryButton.variant
            )
            // The spacer goes in only between two buttons, so a lone primary button has no leading
            // gap.
            BrivelioSpacer(SpacerSize.Medium)
        }
        BrivelioButton(
            modifier = Modifier.weight(1f),
            onClick = primaryButton.onClick,
            text = primaryButton.text,
            width = BrivelioWidth.Stretched,
            style = primaryButton.variant
        )
    }
}

/**
 * Brivelio bottom sheet title row
 *
 * @param modifier The [Modifier] to be applied to the bottom sheet title row component
 * @param label The label to be displayed in the bottom sheet title row
 * @param title The title to be displayed in the bottom sheet title row
 * @param action The button to be displayed in the bottom sheet title row
 */
@Composable
fun SheetTitleRow(modifier: Modifier = Modifier, label: String?, title: String?, action: BottomSheetButton?) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Weighted children are measured after unweighted ones, so the action text keeps its
        // natural width and this column takes what remains. Long titles therefore wrap or truncate
        // instead of pushing the action off the row.
        Column(modifier = Modifier.weight(1f)) {
            // The label sits above the title and is limited to one line, while the title may use
            // two. A null title or label is simply omitted.
            if (label != null) {
                BrivelioText(
                    text = label,
                    color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                    style = BrivelioBottomSheetDefaults.defaultLabelStyle,
                    maxLines = 1
                )
            }
            if (title != null) {
                BrivelioText(
                    text = title,
                    color = BrivelioThemeAccessors.contentColor,
                    style = BrivelioBottomSheetDefaults.defaultTitleStyle,
                    maxLines = 2
                )
            }
        }
        action?.let {
            BrivelioActionText(text = it.text, onClick = action.onClick)
        }
    }
}

/**
 * Brivelio centered bottom sheet title row
 *
 * @param modifier The [Modifier] to be applied to the bottom sheet centered title row
 * component
 * @param title The title to be displayed in the bottom sheet centered title row
 * @param onDismissClick The callback function to be invoked when the dismiss button is clicked
 */
@Composable
fun SheetCenteredTitleRow(
    modifier: Modifier = Modifier,
    title: String,
    onDismissClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth()
            .padding(
                horizontal = BrivelioThemeAccessors.gap.verySmall,
                vertical = BrivelioThemeAccessors.gap.tiny
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The close button needs a content description because it is icon-only, so accessibility
        // services can announce it.
        BrivelioIconButton(
            onClick = onDismissClick,
            painter = BrivelioIcons.Navigation.close,
            size = IconButtonSize.Tiny,
            variant = FieldBackground.Text2.transparent,
            contentDescription = stringResource(BrivelioStrings.BrivelioChipContentDescriptions.BRIVELIO_BOTTOM_SHEET_CLOSE_CONTENT_DESCRIPTION)
        )

        // The end padding of BrivelioIconButtonDefaults.smallSize offsets the close button on the
        // start side, so the centred text is aligned against the row rather than only the space
        // right of the button. The title is cut to one line.
        BrivelioText(
            modifier = Modifier.weight(1f).padding(end = BrivelioIconButtonDefaults.smallSize),
            text = title,
            color = BrivelioThemeAccessors.contentColor,
            textAlign = TextAlign.Center,
            style = BrivelioBottomSheetDefaults.defaultCenteredTitleStyle,
            maxLines = 1
        )
    }
}

@ExcludeFromCoverage
@Composable
private fun Modifier.backgroundIfNeeded(backgroundColor: Color): Modifier {
    // Color.Unspecified is the default for every sheet variant and means nothing is drawn, so
    // neither the colour nor defaultSheetShape applies and the caller's surface shows through.
    return if (backgroundColor != Color.Unspecified) {
        this.background(
            color = backgroundColor,
            shape = BrivelioBottomSheetDefaults.defaultSheetShape
        )
    } else {
        this
    }
}

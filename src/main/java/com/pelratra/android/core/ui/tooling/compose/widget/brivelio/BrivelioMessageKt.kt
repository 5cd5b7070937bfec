package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.R
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import brivelio.icons.BrivelioIcons

/**
 * Icon and colours are chosen from the severity, and the background shape comes from the theme.
 */
@Composable
public fun BrivelioMessage(
    modifier: Modifier = Modifier,
    text: String,
    type: MessageSeverity,
) {
    // These are State values read through delegation, so a change of severity or theme updates the
    // colour without a new State object.
    val contentColor by type.contentColor()
    val backgroundColor by type.backgroundColor()
    val shape = BrivelioThemeAccessors.shapes.small
    // Surface passes contentColor down as the local content colour for the row's icon and text.
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        content = {
            Row(
                modifier = Modifier.padding(
                    horizontal = BrivelioPadding.horizontalPadding,
                    vertical = BrivelioPadding.verticalPadding,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The content description string is the same for every severity; only the painter
                // changes.
                val icon by type.contentIcon()
                BrivelioIcon(
                    painter = IconPainter(
                        icon,
                        stringResource(R.string.BRIVELIO_MESSAGE_INFO_ICON_CONTENT_DESCRIPTION),
                    ),
                )
                // Keeps a very small fixed gap between the icon and the text.
                BrivelioHorizontalSpacer(size = SpacerSize.VerySmall)
                BrivelioText(
                    text = text,
                    type = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
                )
            }
        },
    )
}

@Composable
public fun BrivelioMessagePreview() {
    BrivelioThemePreview {
        BrivelioMessage(
            modifier = Modifier,
            text = "This is a message",
            type = MessageSeverity.Info,
        )
    }
}

/**
 * This when is an expression with no else branch, so adding a MessageSeverity value will not
 * compile until each of these three mappings handles it.
 */
@Composable
private fun MessageSeverity.backgroundColor(): State<Color> = rememberUpdatedState(
    when (this) {
        MessageSeverity.Info -> BrivelioThemeAccessors.colorScheme.backgroundAltNeutral
        MessageSeverity.Error -> BrivelioThemeAccessors.colorScheme.backgroundAltNegative
    }
)

@Composable
private fun MessageSeverity.contentColor(): State<Color> = rememberUpdatedState(
    when (this) {
        MessageSeverity.Info -> BrivelioThemeAccessors.colorScheme.backgroundAltNeutralContent
        MessageSeverity.Error -> BrivelioThemeAccessors.colorScheme.backgroundAltNegativeContent
    }
)

/**
 * Info shows the info glyph and Error shows the warning glyph.
 */
@Composable
private fun MessageSeverity.contentIcon(): State<Painter> = rememberUpdatedState(
    when (this) {
        MessageSeverity.Info -> BrivelioIcons.Utilities.info
        MessageSeverity.Error -> BrivelioIcons.Utilities.warningAlt
    }
)

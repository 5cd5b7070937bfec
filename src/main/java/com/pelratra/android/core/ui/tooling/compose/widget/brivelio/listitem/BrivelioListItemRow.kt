/*
 * Turns list item models into rows. BrivelioListItem sets the text style that the rows' texts
 * inherit, then picks the row composable for the model's kind. BrivelioListItemRow decides whether
 * a row is enabled and provides the matching LocalContentColor. The title, primary text, default
 * subtitle and chevron all read that colour, so a disabled row fades them without checking the
 * model again. Secondary text uses the neutral foreground colour by default and does not fade.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import brivelio.icons.BrivelioIcons
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

/**
 * Draws any [ListItemModel] with the row layout of its kind. A non-null [textStyle] becomes the
 * text style of the row's texts; [spacing] is the end spacing of text rows and the padding of
 * action rows.
 */
@Composable
fun BrivelioListItem(
    item: ListItemModel,
    modifier: Modifier = Modifier,
    textStyle: TextStyle? = null,
    spacing: Dp = 0.dp,
    onAction: (BrivelioListItemAction) -> Unit,
) {
    // A non-null textStyle replaces the default here; ProvideTextStyle merges whichever one is
    // chosen into the current LocalTextStyle.
    ProvideTextStyle(textStyle ?: BrivelioListItemDefaults.defaultTextStyle) {
        // The when covers every subtype of the sealed interface, so a new kind of ListItemModel
        // will not compile until it gets a branch here. Front-door and smarty rows are not given
        // spacing.
        when (item) {
            is ListItemModel.BrivelioListItemModelText -> BrivelioListItemSimple(item, modifier, spacing, onAction)
            is ListItemModel.BrivelioListItemModelAction -> BrivelioListItemAction(item, modifier, spacing, onAction)
            is ListItemModel.FrontDoorItem -> BrivelioListItemFrontDoor(item, modifier, onAction)
            is ListItemModel.Item -> BrivelioListItemSmarty(item, modifier, onAction)
        }
    }
}

/**
 * The row every list item is drawn in: full width, at least [BrivelioListItemDefaults.minHeight]
 * high, clickable while the item is enabled, its content faded while it is not.
 */
@Composable
internal fun BrivelioListItemRow(
    content: ListItemModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    padding: Dp = 0.dp,
    horizontalPadding: Dp = BrivelioThemeAccessors.gap.medium,
    endSpacing: Dp = 0.dp,
    rowContent: @Composable RowScope.() -> Unit,
) {
    // Only switch, radio and checkbox rows can be disabled; counter, text, front-door and smarty
    // rows always count as enabled.
    val enabled = content.isEnabled()
    val contentColor =
        if (enabled) BrivelioListItemDefaults.contentColor else BrivelioListItemDefaults.disabledContentColor
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // The clickable sits before the paddings, so the whole padded row takes taps. The end
        // inset adds endSpacing to horizontalPadding; for example, 16.dp and 8.dp give 16.dp at
        // the start and 24.dp at the end.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = BrivelioListItemDefaults.minHeight)
                .clickable(enabled = enabled, onClick = onClick)
                .padding(padding)
                .padding(start = horizontalPadding, end = horizontalPadding + endSpacing),
            verticalAlignment = Alignment.CenterVertically,
            content = rowContent,
        )
    }
}

/**
 * The else branch covers every model without an isEnabled flag. ListItemCheckable includes both
 * CheckboxItem and ListItemCheckableParent.
 */
private fun ListItemModel.isEnabled(): Boolean = when (this) {
    is ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionPlain -> isEnabled
    is ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle -> isEnabled
    is ListItemModel.BrivelioListItemModelAction.ListItemCheckable -> isEnabled
    else -> true
}

@Composable
internal fun BrivelioListItemTitle(
    title: String,
    style: TextStyle = BrivelioThemeAccessors.textStyle,
    modifier: Modifier = Modifier,
) {
    // The colour is passed explicitly so the title follows the row's enabled colour rather than
    // any colour in style.
    BrivelioText(text = title, modifier = modifier, style = style, color = LocalContentColor.current)
}

@Composable
internal fun BrivelioListItemSubtitle(
    subtitle: String,
    style: TextStyle = BrivelioThemeAccessors.typography.bodySmall,
    color: Color = LocalContentColor.current,
    modifier: Modifier = Modifier,
) {
    // By default the subtitle fades with the row; a caller that passes its own color keeps that
    // colour even when the row is disabled.
    BrivelioText(text = subtitle, modifier = modifier, style = style, color = color)
}

/**
 * The row's main text. A [weight] above 0 lets it take that share of the row's free width; 0 keeps
 * it at its own width.
 */
@Composable
internal fun RowScope.BrivelioListItemPrimaryText(title: String, weight: Float = 1f) {
    // Weights split the row's free width; for example, texts weighted 1f and 2f get one third and
    // two thirds of it.
    BrivelioText(
        text = title,
        modifier = if (weight > 0f) Modifier.weight(weight) else Modifier,
        color = LocalContentColor.current,
    )
}

@Composable
internal fun BrivelioListItemSecondaryText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
) {
    // The default colour does not follow LocalContentColor, so this text keeps its colour on a
    // disabled row.
    BrivelioText(text = text, modifier = modifier, color = color)
}

@Composable
internal fun BrivelioListItemChevron() {
    // The tint comes from LocalContentColor, so the chevron fades together with a disabled row.
    BrivelioIcon(
        painter = BrivelioIcons.Navigation.chevronForward,
        modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small),
        mirror = true,
        tint = LocalContentColor.current,
    )
}

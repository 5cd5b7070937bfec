/*
 * Renders a list row for a text item model, choosing one of four layouts by the item's concrete
 * type. Every layout is built on BrivelioListItemRow, and a tap on any row reports
 * BrivelioListItemAction.Clicked through onAction. Optional parts of the model, such as secondary
 * text and icon, are drawn only when non-null. Theme values for gaps, icon size, tint and
 * typography come from BrivelioThemeAccessors at composition time.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelText.*

@Composable
fun BrivelioListItemSimple(item: BrivelioListItemModelText, modifier: Modifier = Modifier, spacing: Dp = 0.dp, onAction: (BrivelioListItemAction) -> Unit = {}) {
  // Only the primary and secondary variants receive spacing, which becomes the row's endSpacing;
  // the two icon variants never read it, so a spacing value passed for an icon item has no effect.
  when (item) {
    is BrivelioListItemModelTextPrimary -> BrivelioSimpleText(item, modifier, spacing, onAction)
    is BrivelioListItemModelTextSecondary -> BrivelioSimpleTextChevron(item, modifier, spacing, onAction)
    is BrivelioListItemModelTextIconOneLine -> BrivelioSimpleTextIconOneLine(item, modifier, onAction)
    is BrivelioListItemModelTextIconTwoLines -> BrivelioSimpleTextIconTwoLines(item, modifier, onAction)
  }
}

@Composable
fun BrivelioSimpleText(item: BrivelioListItemModelTextPrimary, modifier: Modifier = Modifier, spacing: Dp = 0.dp, onAction: (BrivelioListItemAction) -> Unit = {}) {
  // Every click sends the same Clicked action with no item data, so a caller that needs to know
  // which row was tapped must capture that in its own onAction lambda.
  BrivelioListItemRow(item, modifier, onClick = { onAction(BrivelioListItemAction.Clicked) }, endSpacing = spacing) {
    BrivelioListItemPrimaryText(item.title)
    // When secondaryText is null, the row shows only the title.
    item.secondaryText?.let { BrivelioListItemSecondaryText(it) }
  }
}

@Composable
fun BrivelioSimpleTextChevron(item: BrivelioListItemModelTextSecondary, modifier: Modifier = Modifier, spacing: Dp = 0.dp, onAction: (BrivelioListItemAction) -> Unit = {}) {
  BrivelioListItemRow(item, modifier, onClick = { onAction(BrivelioListItemAction.Clicked) }, endSpacing = spacing) {
    BrivelioListItemPrimaryText(item.title)
    item.secondaryText?.let {
      // The tiny end padding keeps the secondary text from touching the chevron that is drawn
      // right after it.
      BrivelioListItemSecondaryText(
        it,
        Modifier.padding(end = BrivelioThemeAccessors.gap.tiny),
      )
    }
    BrivelioListItemChevron()
  }
}

@Composable
private fun BrivelioSimpleTextIconOneLine(
  item: BrivelioListItemModelTextIconOneLine,
  modifier: Modifier = Modifier,
  onAction: (BrivelioListItemAction) -> Unit = {},
) {
  BrivelioListItemRow(item, modifier, onClick = { onAction(BrivelioListItemAction.Clicked) }) {
    // When the icon is null, its spacer is skipped as well, so the title starts where the icon
    // would have been.
    item.icon?.let {
      BrivelioIcon(
        it,
        Modifier.size(BrivelioThemeAccessors.iconSizes.large),
        tint = BrivelioThemeAccessors.colorScheme.foregroundBaseDefault,
      )
      BrivelioHorizontalSpacer(SpacerSize.Medium)
    }
    BrivelioListItemPrimaryText(item.title)
    item.secondaryText?.let {
      BrivelioListItemSecondaryText(
        it,
        Modifier.padding(end = BrivelioThemeAccessors.gap.tiny),
      )
    }
  }
}

@Composable
private fun BrivelioSimpleTextIconTwoLines(
  item: BrivelioListItemModelTextIconTwoLines,
  modifier: Modifier = Modifier,
  onAction: (BrivelioListItemAction) -> Unit = {},
) {
  BrivelioListItemRow(item, modifier, onClick = { onAction(BrivelioListItemAction.Clicked) }) {
    item.icon?.let {
      BrivelioIcon(
        it,
        Modifier.size(BrivelioThemeAccessors.iconSizes.large),
        tint = BrivelioThemeAccessors.colorScheme.foregroundBaseDefault,
      )
      BrivelioHorizontalSpacer(SpacerSize.Medium)
    }
    // The Column stacks title and subtitle vertically in the single slot after the icon, giving
    // the two-line layout, with the title in bodyLargeEmphasis above the subtitle in bodyMedium.
    Column {
      BrivelioListItemTitle(item.title, style = BrivelioThemeAccessors.typography.bodyLargeEmphasis)
      BrivelioListItemSubtitle(item.subtitle, style = BrivelioThemeAccessors.typography.bodyMedium)
    }
  }
}

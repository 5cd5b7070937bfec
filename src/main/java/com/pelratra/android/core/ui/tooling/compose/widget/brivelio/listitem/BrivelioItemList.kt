/*
 * Renders a vertical list of ListItemModel entries, either bare or inside an outlined card, and
 * provides preview layouts for it. BrivelioCardItemList wraps BrivelioItemList in an Outline
 * BrivelioCard and supplies spacing and body text style taken from BrivelioThemeAccessors.
 * BrivelioItemList emits one BrivelioListItem per model, in list order, and reports clicks with
 * the tapped model. The preview layout builds sample models and draws the card list inside
 * BrivelioTheme for a given variant and dark flag.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalDivider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle

@Composable
fun BrivelioCardItemList(
    menuItems: List<ListItemModel>,
    modifier: Modifier = Modifier,
    onItemClick: (item: ListItemModel) -> Unit,
) {
    // The caller's modifier is applied to the card, not to the inner list.
    BrivelioCard(
        modifier = modifier,
        style = BrivelioStyle.Outline,
    ) {
        // Gap and typography are read from BrivelioThemeAccessors while composing, so they follow
        // the enclosing BrivelioTheme.
        BrivelioItemList(
            items = menuItems,
            spacing = BrivelioThemeAccessors.gap.medium,
            textStyle = BrivelioThemeAccessors.typography.bodyLarge,
            onItemClick = onItemClick,
        )
    }
}

@Composable
fun BrivelioItemList(
    modifier: Modifier = Modifier,
    items: List<ListItemModel>,
    textStyle: TextStyle? = null,
    spacing: Dp = 0.dp,
    onItemClick: (item: ListItemModel) -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so the column is always sized to the
    // full available width.
    Column(modifier = modifier.fillMaxWidth()) {
        // An empty list gives an empty column. Each row's lambda captures its own item, so a click
        // passes that exact model to onItemClick.
        items.forEach { item ->
            BrivelioListItem(
                item = item,
                textStyle = textStyle,
                spacing = spacing,
                onAction = { onItemClick(item) },
            )
            // The divider follows its item, so a flagged last item still gets a trailing divider.
            if (item.showDivider) BrivelioHorizontalDivider()
        }
    }
}

private const val PREVIEW_WIDTH_DP = 400

@Composable
internal fun BrivelioItemListPreviewLayout(
    darkTheme: Boolean = false,
    variant: BrivelioThemeVariant,
) {
    // The samples cover both text variants and both action variants.
    val menuItems = listOf(
        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
            title = "List title",
            secondaryText = "Secondary text"
        ),
        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
            title = "List title",
            secondaryText = "Secondary text"
        ),
        ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionPlain(
            title = "List title",
            isChecked = false,
        ),
        ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
            title = "List title",
            isEnabled = true,
            isSelected = true,
            secondaryText = "Secondary text"
        ),
    )

    BrivelioTheme(darkTheme = darkTheme, variant = variant) {
        Surface(modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium)) {
            // The click handler does nothing, so taps in the preview have no effect.
            BrivelioCardItemList(menuItems = menuItems, onItemClick = {})
        }
    }
}

@Composable
fun KayakDarkBrivelioItemListPreview() {
    BrivelioItemListPreviewLayout(variant = BrivelioThemeVariant.KAYAK, darkTheme = true)
}

@Composable
fun KayakLightBrivelioItemListPreview() {
    BrivelioItemListPreviewLayout(variant = BrivelioThemeVariant.KAYAK)
}

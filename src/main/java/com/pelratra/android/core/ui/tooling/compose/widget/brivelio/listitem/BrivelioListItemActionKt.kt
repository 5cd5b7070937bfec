/*
 * Renders one list-item row whose control (checkbox, tri-state checkbox, radio button, switch or
 * counter) depends on which subtype of the action model it receives. The public
 * BrivelioListItemAction checks the model's type and hands it to a matching private renderer. No
 * renderer changes the model; each reports interaction through onClick with a
 * BrivelioListItemAction value. Checkable rows report Toggled with the state the row should move
 * to, computed from the current model, so the caller must feed back an updated model for the
 * control to change. Counter rows keep a saved local count that follows the model's selectedValue
 * and report each step as CounterIncremented or CounterDecremented.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemePreviews
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeProvider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CheckState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCheckbox
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioRadioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSwitch
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent.ParentCheckState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.CounterItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.CounterIconItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionPlain
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction

/**
 * Two-state checkbox row where the whole row is the tap target: a tap reports Toggled with the
 * inverse of isChecked, and the checkbox only reflects the model.
 */
@Composable
private fun BrivelioActionCheckbox(
    item: CheckboxItem,
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    onClick: (BrivelioListItemAction) -> Unit
) {
    // Indentation grows linearly with the level, so level 2 gets twice gap.large of start padding;
    // level 0 or a negative level takes the else branch and adds nothing.
    val indentModifier =
        if (item.indentationLevel > 0) Modifier.padding(start = BrivelioThemeAccessors.gap.large * item.indentationLevel) else Modifier

    // The caller's modifier comes first and the indentation is chained after it, so caller padding
    // and indentation add up rather than replace each other.
    BrivelioListItemRow(
        content = item,
        modifier = modifier.then(indentModifier),
        onClick = { onClick(BrivelioListItemAction.Toggled(!item.isChecked)) },
        padding = padding
    ) {
        BrivelioCheckbox(
            modifier = Modifier.padding(end = BrivelioThemeAccessors.gap.small),
            checked = item.isChecked,
            enabled = item.isEnabled
        )

        // The icon and its spacer are added together, so a row without an icon leaves no gap
        // before the text.
        if (item.icon != null) {
            BrivelioIcon(
                item.icon,
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.large)
            )
            BrivelioHorizontalSpacer(SpacerSize.VerySmall)
        }

        // The weighted column takes all width left after the fixed-size items, which pushes any
        // secondaryText to the row's end.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            BrivelioListItemTitle(title = item.title)
            if (item.subtitle != null) {
                BrivelioListItemSubtitle(
                    subtitle = item.subtitle,
                    color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                    style = BrivelioThemeAccessors.typography.bodySmall
                )
            }
        }

        // Trailing text sits outside the weighted column, so it stays right-aligned whatever the
        // title length.
        if (item.secondaryText != null) {
            BrivelioListItemSecondaryText(text = item.secondaryText)
        }
    }
}

/**
 * Counter row: the row tap does nothing, and all interaction goes through the counter's increment
 * and decrement callbacks.
 */
@Composable
private fun BrivelioActionCounter(
    item: CounterItem,
    modifier: Modifier = Modifier,
    onClick: (BrivelioListItemAction) -> Unit
) {
    // A null selectedValue starts the count at 0, which can be below a non-null minimumValue.
    val counter = rememberSaveable { mutableIntStateOf(item.selectedValue ?: 0) }

    // Keyed on selectedValue, so when the parent supplies a different selectedValue the local
    // count is overwritten; if the parent keeps the old value after a step, the user's count
    // stays.
    LaunchedEffect(item.selectedValue) {
        counter.intValue = item.selectedValue ?: 0
    }

    // An empty onClick keeps the row itself from reporting anything; only the counter buttons
    // produce actions.
    BrivelioListItemRow(content = item, modifier = modifier, onClick = {}) {

        BrivelioListItemPrimaryText(item.title, 0f)
        if (item.secondaryText != null) {
            BrivelioHorizontalSpacer(SpacerSize.VerySmall)
            // Weight 1 on the secondary text makes it fill the space between the title and the
            // counter, keeping the counter at the end.
            BrivelioListItemSecondaryText(
                item.secondaryText,
                Modifier.weight(1f),
                BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault
            )
        }

        BrivelioHorizontalSpacer(SpacerSize.Small)

        // Missing bounds become 0 and Int.MAX_VALUE; the preview's 1 and 999 limit the counter to
        // that range. Each callback stores the new value before notifying, so the number updates
        // without waiting for the parent.
        BrivelioCounter(
            value = counter.intValue,
            minValue = item.minimumValue ?: 0,
            maxValue = item.maximumValue ?: Int.MAX_VALUE,
            onCounterIncremented = { newValue ->
                counter.intValue = newValue
                onClick(BrivelioListItemAction.CounterIncremented(newValue))
            },
            onCounterDecremented = { newValue ->
                counter.intValue = newValue
                onClick(BrivelioListItemAction.CounterDecremented(newValue))
            },
        )
    }
}

@Composable
private fun BrivelioActionCounterIcon(
    item: CounterIconItem,
    modifier: Modifier = Modifier,
    onClick: (BrivelioListItemAction) -> Unit
) {
    // This uses the same local-count pattern as BrivelioActionCounter: it is saved across
    // recreation, starts from selectedValue or 0, and is reset by the effect below.
    val counter = rememberSaveable { mutableIntStateOf(item.selectedValue ?: 0) }

    LaunchedEffect(item.selectedValue) {
        counter.intValue = item.selectedValue ?: 0
    }

    BrivelioListItemRow(content = item, modifier = modifier, onClick = {}) {

        // The icon here is tinted with foregroundBaseDefault and followed by a Medium spacer,
        // unlike the checkbox rows, which use the default tint and a VerySmall spacer.
        if (item.icon != null) {
            BrivelioIcon(
                icon = item.icon,
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.large),
                tint = BrivelioThemeAccessors.colorScheme.foregroundBaseDefault
            )
            BrivelioHorizontalSpacer(SpacerSize.Medium)
        }

        // Here secondaryText is stacked under the title as a subtitle, not placed beside it as in
        // BrivelioActionCounter.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            BrivelioListItemTitle(
                title = item.title,
                style = BrivelioThemeAccessors.typography.bodyMedium
            )
            if (item.secondaryText != null) {
                BrivelioListItemSubtitle(
                    subtitle = item.secondaryText,
                    color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                    style = BrivelioThemeAccessors.typography.bodyMedium
                )
            }

        }

        // No spacer precedes the counter; the weighted column before it is what pushes the counter
        // to the end.
        BrivelioCounter(
            value = counter.intValue,
            minValue = item.minimumValue ?: 0,
            maxValue = item.maximumValue ?: Int.MAX_VALUE,
            onCounterIncremented = { newValue ->
                counter.intValue = newValue
                onClick(BrivelioListItemAction.CounterIncremented(newValue))
            },
            onCounterDecremented = { newValue ->
                counter.intValue = newValue
                onClick(BrivelioListItemAction.CounterDecremented(newValue))
            },
        )
    }
}

/**
 * Tri-state checkbox row for a parent item, with the same indentation and layout as the two-state
 * row but drawn from ParentCheckState.
 */
@Composable
private fun BrivelioActionMultiStateCheckbox(
    item: ListItemCheckableParent,
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    onClick: (BrivelioListItemAction) -> Unit
) {
    val indentModifier =
        if (item.indentationLevel > 0) Modifier.padding(start = BrivelioThemeAccessors.gap.large * item.indentationLevel) else Modifier

    // Because this when is used as a value, it must cover every ParentCheckState, so adding a
    // state needs a branch here.
    val state =
        when (item.state) {
            ParentCheckState.Checked -> CheckState.Checked
            ParentCheckState.Unchecked -> CheckState.Unchecked
            ParentCheckState.PartiallyChecked -> CheckState.PartiallyChecked
        }

    // A tap reports Toggled(true) only from Unchecked. Both Checked and PartiallyChecked report
    // false, so a partially checked parent, as in the preview, asks to be cleared rather than
    // filled.
    BrivelioListItemRow(
        content = item,
        modifier = modifier.then(indentModifier),
        onClick = {
            val newStateTriggered =
                state != CheckState.Checked && state != CheckState.PartiallyChecked
            onClick(BrivelioListItemAction.Toggled(newStateTriggered))
        },
        padding = padding
    ) {
        // The CheckState overload of the checkbox is used so that the partial state can be drawn,
        // which a Boolean cannot express.
        BrivelioCheckbox(
            modifier = Modifier.padding(end = BrivelioThemeAccessors.gap.small),
            state = state,
            enabled = item.isEnabled
        )

        if (item.icon != null) {
            BrivelioIcon(
                item.icon,
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.large)
            )
            BrivelioHorizontalSpacer(SpacerSize.VerySmall)
        }

        Column(
            modifier = Modifier.weight(1f)
        ) {
            BrivelioListItemTitle(title = item.title)
            if (item.subtitle != null) {
                BrivelioListItemSubtitle(
                    subtitle = item.subtitle,
                    color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                    style = BrivelioThemeAccessors.typography.bodySmall
                )
            }
        }

        if (item.secondaryText != null) {
            BrivelioListItemSecondaryText(text = item.secondaryText)
        }
    }
}

/**
 * Radio row: a tap reports Toggled with the inverse of isSelected, so tapping an already selected
 * row asks for it to be deselected.
 */
@Composable
private fun BrivelioActionRadio(
    item: BrivelioListItemModelActionToggle,
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    onClick: (BrivelioListItemAction) -> Unit
) {
    BrivelioListItemRow(
        content = item,
        modifier = modifier,
        onClick = { onClick(BrivelioListItemAction.Toggled(!item.isSelected)) },
        padding = padding
    ) {
        BrivelioRadioButton(
            modifier = Modifier.padding(end = BrivelioThemeAccessors.gap.small),
            selected = item.isSelected,
            enabled = item.isEnabled
        )
        BrivelioListItemPrimaryText(title = item.title)
        if (item.secondaryText != null) {
            // Secondary text takes the surrounding LocalContentColor, not the neutral theme color
            // used by the checkbox rows.
            BrivelioListItemSecondaryText(text = item.secondaryText, color = LocalContentColor.current)
        }
    }
}

/**
 * Switch row built from the plain action model; a tap anywhere reports Toggled with the inverse of
 * isChecked.
 */
@Composable
private fun BrivelioActionToggle(
    item: BrivelioListItemModelActionPlain,
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    onClick: (BrivelioListItemAction) -> Unit
) {
    BrivelioListItemRow(
        content = item,
        modifier = modifier,
        onClick = { onClick(BrivelioListItemAction.Toggled(!item.isChecked)) },
        padding = padding
    ) {
        if (item.icon != null) {
            BrivelioIcon(
                item.icon,
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.large),
                tint = BrivelioThemeAccessors.colorScheme.foregroundBaseDefault
            )
            BrivelioHorizontalSpacer(SpacerSize.Medium)
        }
        BrivelioListItemPrimaryText(title = item.title)
        // The switch follows the title directly in the row, and its position depends on how
        // BrivelioListItemPrimaryText sizes itself.
        BrivelioSwitch(
            checked = item.isChecked,
            enabled = item.isEnabled
        )
    }
}

/**
 * A composable function for a list item action.
 *
 * @param modifier Modifier for styling.
 * @param item The list item content.
 * @param padding The padding value for the list item.
 * @param onClick Callback for handling item click.
 */
@Composable
fun BrivelioListItemAction(
    item: BrivelioListItemModelAction,
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    onClick: (BrivelioListItemAction) -> Unit
) {
    // Dispatch by model type; the first matching branch wins. Counter items do not receive
    // padding, so the padding argument has no effect for them.
    when (item) {
        is CheckboxItem -> {
            BrivelioActionCheckbox(item, modifier, padding, onClick)
        }

        is ListItemCheckableParent -> {
            BrivelioActionMultiStateCheckbox(item, modifier, padding, onClick)
        }

        is BrivelioListItemModelActionPlain -> {
            BrivelioActionToggle(item, modifier, padding, onClick)
        }

        is BrivelioListItemModelActionToggle -> {
            BrivelioActionRadio(item, modifier, padding, onClick)
        }

        is CounterItem -> {
            BrivelioActionCounter(item, modifier, onClick)
        }

        is CounterIconItem -> {
            BrivelioActionCounterIcon(item, modifier, onClick)
        }
    }
}

/**
 * Renders each action subtype under each theme item from ThemeProvider; onClick is ignored, so the
 * controls stay in their given states.
 */
@Composable
@ThemePreviews
@Suppress("UnusedPrivateMember")
private fun BrivelioListItemActionPreview(
    @PreviewParameter(ThemeProvider::class) themeItem: ThemeItem
) {
    // Wraps every row in the theme chosen by themeItem, so colors and typography follow that
    // theme.
    BrivelioThemePreview(themeItem = themeItem) {
        BrivelioListItemAction(
            item = BrivelioListItemModelActionPlain(
                title = "Action plain toggle.",
                secondaryText = "Secondary text",
                isChecked = false,
            ),
            onClick = {}
        )
        // Same switch row checked and without secondary text, for comparison with the first.
        BrivelioListItemAction(
            item = BrivelioListItemModelActionPlain(
                title = "Action plain toggle.",
                isChecked = true
            ),
            onClick = {}
        )
        // Two radio rows share groupCode "123", one selected and one not, to show both states
        // together.
        BrivelioListItemAction(
            item = BrivelioListItemModelActionToggle(
                title = "Action selectable.",
                isSelected = true,
                groupCode = "123"
            ),
            onClick = {}
        )
        BrivelioListItemAction(
            item = BrivelioListItemModelActionToggle(
                title = "Action selectable.",
                isSelected = false,
                groupCode = "123"
            ),
            onClick = {}
        )
        // Checked two-state checkbox with a subtitle under its title.
        BrivelioListItemAction(
            item = CheckboxItem(
                title = "Checkbox.",
                subtitle = "Secondary text",
                isChecked = true
            ),
            onClick = {}
        )
        // PartiallyChecked shows the third state, which the two-state checkbox cannot draw.
        BrivelioListItemAction(
            item = ListItemCheckableParent(
                title = "Multistate Checkbox.",
                subtitle = "Secondary text",
                state = ParentCheckState.PartiallyChecked
            ),
            onClick = {}
        )
        // The counter starts at its minimum of 1, so this previews the lower bound of the 1 to 999
        // range.
        BrivelioListItemAction(
            item = CounterItem(
                title = "Counter.",
                minimumValue = 1,
                maximumValue = 999,
                selectedValue = 1,
            ),
            onClick = {}
        )
        // Icon counter with no icon given, so the icon and its spacer are skipped and the title
        // column starts at the row's edge.
        BrivelioListItemAction(
            item =
            CounterIconItem(
                title = "Counter.",
                minimumValue = 1,
                maximumValue = 999,
                selectedValue = 1,
            ),
            onClick = {}
        )
    }
}

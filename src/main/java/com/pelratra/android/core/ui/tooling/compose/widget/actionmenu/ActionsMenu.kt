/*
 * Renders a row of action icon buttons with an overflow dropdown, and decides which items go
 * where. ActionsMenu, called inside a Row, passes its items to splitMenuItems, draws the returned
 * always-shown items as icon buttons and, when overflow items remain, adds a menu button that
 * toggles a dropdown listing them. One remembered flag holds the dropdown's open state and is
 * shared by the button, the dismiss handler and each item's click handlers. The previews render a
 * fixed four-item list in light and dark theme, closed and open.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.actionmenu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.R
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconButtonSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import brivelio.icons.BrivelioIcons

/**
 * maxVisibleItems counts the overflow button as one slot when it is needed; enabled only sets
 * whether the dropdown starts open, not whether buttons can be clicked.
 */
@Composable
fun RowScope.ActionsMenu(
    items: List<ActionMenuItem>,
    iconSize: IconButtonSize = IconButtonSize.Small,
    variant: FieldBackground = FieldBackground.Text2.transparent,
    enabled: Boolean = false,
    maxVisibleItems: Int = 3
) {
    // Recomputed only when items or maxVisibleItems change, so toggling the menu does not redo the
    // split.
    val menuItems = remember(
        items,
        maxVisibleItems
    ) { splitMenuItems(items, maxVisibleItems) }
    // Seeded from enabled on first composition only; since remember has no key, a later change to
    // enabled does not open or close the menu.
    var showMenu by remember { mutableStateOf(enabled) }

    // Only items with an icon produce a button here, each with its own enabled flag and content
    // description.
    menuItems.alwaysShownItems.forEach { item ->
        item.icon?.let { icon ->
            BrivelioIconButton(
                onClick = item.onClick,
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                painter = icon,
                size = iconSize,
                variant = variant,
                enabled = item.enabled,
                contentDescription = item.contentDescription
            )
        }
    }
    // With no overflow items, neither the menu button nor the dropdown is composed.
    if (menuItems.overflowItems.isNotEmpty()) {
        // Putting the button and the DropdownMenu in one Box anchors the dropdown at the button's
        // position.
        Box(Modifier.align(Alignment.CenterVertically), contentAlignment = Alignment.Center) {
            BrivelioIconButton(
                onClick = { showMenu = !showMenu },
                modifier = Modifier.testTag("overflow_menu"),
                painter = BrivelioIcons.Navigation.menuMoreVertical,
                size = iconSize,
                variant = variant,
                contentDescription = stringResource(id = R.string.CONTENT_DESCRIPTION_OVERFLOW_ICON),
            )

            // Tapping outside or pressing back closes the menu without running any item action.
            DropdownMenu(
                expanded = showMenu,
                onDismissRequest = { showMenu = false },
                modifier = Modifier.testTag("overflow_menu_dropdown"),
            ) {
                for (item in menuItems.overflowItems) {
                    // Both the row and its leading icon close the menu before running the item's
                    // onClick, so the dropdown hides whichever is tapped; items without an icon
                    // show only their title.
                    DropdownMenuItem(
                        text = { BrivelioText(item.title) },
                        onClick = {
                            showMenu = false
                            item.onClick()
                        },
                        leadingIcon = {
                            item.icon?.let { icon ->
                                BrivelioIconButton(
                                    onClick = {
                                        showMenu = false
                                        item.onClick()
                                    },
                                    painter = icon,
                                    size = IconButtonSize.Small,
                                    variant = FieldBackground.Text2.transparent,
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * The Closed previews leave the dropdown collapsed, while the Open ones pass enabled = true so it
 * renders expanded.
 */
@Preview
@Composable
private fun KayakClosedActionMenuLight() = BrivelioTheme(false, BrivelioThemeVariant.KAYAK) {
    Row {
        val items = getMenuItems()
        ActionsMenu(
            items = items,
            maxVisibleItems = 3,
            enabled = false
        )
    }
}

@Preview
@Composable
private fun KayakClosedActionMenuDark() = BrivelioTheme(true, BrivelioThemeVariant.KAYAK) {
    Row {
        val items = getMenuItems()
        ActionsMenu(
            items = items,
            maxVisibleItems = 3
        )
    }
}


@Preview
@Composable
private fun KayakOpenActionMenuLight() = BrivelioTheme(false, BrivelioThemeVariant.KAYAK) {
    Row {
        val items = getMenuItems()
        ActionsMenu(
            items = items,
            maxVisibleItems = 3,
            enabled = true
        )
    }
}

@Preview
@Composable
private fun KayakOpenActionMenuDark() = BrivelioTheme(true, BrivelioThemeVariant.KAYAK) {
    Row {
        val items = getMenuItems()
        ActionsMenu(
            items = items,
            maxVisibleItems = 3,
            enabled = true
        )
    }
}

/**
 * With maxVisibleItems 3 this list splits into Edit and Save shown, and Settings and Share in the
 * overflow.
 */
@Composable
private fun getMenuItems(): List<ActionMenuItem> = listOf(
    ActionMenuItem.Edit(
        title = "Edit",
        icon = BrivelioIcons.Utilities.edit,
        onClick = { }
    ),
    ActionMenuItem.Action(
        title = "Save",
        icon = BrivelioIcons.Utilities.bookmark,
        onClick = { }
    ),
    ActionMenuItem.Action(
        title = "Settings",
        icon = BrivelioIcons.Utilities.setting,
        onClick = { }
    ),
    ActionMenuItem.Share(
        title = "Share",
        onClick = { }
    ),
)

// Edit items are always shown, action items fill the remaining slots and share items always go to the overflow menu.
fun splitMenuItems(items: List<ActionMenuItem>, maxVisibleItems: Int): MenuItemsSplit {
    val shownItems = items.filterIsInstance<ActionMenuItem.Edit>().toMutableList<ActionMenuItem>()
    val actionItems = items.filterIsInstance<ActionMenuItem.Action>().toMutableList<ActionMenuItem>()
    val shareItems = items.filterIsInstance<ActionMenuItem.Share>()
    // One slot is taken by the overflow button unless everything fits without it
    val overflowSlot = if (shareItems.isEmpty() && shownItems.size + actionItems.size <= maxVisibleItems) 0 else 1
    // With the preview list (one Edit, two Actions, one Share, limit 3) the Share forces
    // overflowSlot 1, giving 3 - (1 + 1) = 1; enough Edit items make this zero or negative, so no
    // actions are shown.
    val remainingSlots = maxVisibleItems - (shownItems.size + overflowSlot)
    if (remainingSlots > 0 && actionItems.isNotEmpty()) {
        // Takes actions from the front in their original order, capped at how many exist.
        val shownActions = actionItems.subList(0, remainingSlots.coerceAtMost(actionItems.size))
        shownItems.addAll(shownActions)
        actionItems.removeAll(shownActions)
    }
    // The overflow holds the unshown actions in order, followed by every share item.
    return MenuItemsSplit(shownItems, actionItems + shareItems)
}

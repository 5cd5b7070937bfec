package com.pelratra.android.core.ui.tooling.compose.widget.actionmenu

import androidx.compose.ui.graphics.painter.Painter

/**
 * One entry of an [ActionsMenu]. [splitMenuItems] decides where each kind goes: [Edit] items are
 * always shown, [Action] items fill the remaining slots and [Share] items go to the overflow menu.
 */
sealed interface ActionMenuItem {
    val title: String
    val icon: Painter?
    val enabled: Boolean
    val contentDescription: String?
    val onClick: () -> Unit

    data class Edit(
        override val title: String,
        override val icon: Painter? = null,
        override val enabled: Boolean = true,
        override val contentDescription: String? = title,
        override val onClick: () -> Unit,
    ) : ActionMenuItem

    data class Action(
        override val title: String,
        override val icon: Painter? = null,
        override val enabled: Boolean = true,
        override val contentDescription: String? = title,
        override val onClick: () -> Unit,
    ) : ActionMenuItem

    data class Share(
        override val title: String,
        override val icon: Painter? = null,
        override val enabled: Boolean = true,
        override val contentDescription: String? = title,
        override val onClick: () -> Unit,
    ) : ActionMenuItem
}

/**
 * The result of [splitMenuItems]: the items shown as buttons and the items in the overflow menu.
 */
data class MenuItemsSplit(
    val alwaysShownItems: List<ActionMenuItem>,
    val overflowItems: List<ActionMenuItem>,
)

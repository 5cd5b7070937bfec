package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionMenuItem

/**
 * Sealed, so a `when` over a ToolbarModel is exhaustive with just Default and Links and needs no
 * else branch.
 */
sealed interface ToolbarModel {

    /**
     * Represents the default toolbar. Contains items specific for this toolbar.
     */
    data class DefaultToolbar(
        val navigationType: BackCloseAction = BackCloseAction.Back,
        val onNavigationClick: () -> Unit,
        val menuItems: List<ActionMenuItem>? = null,
        val isMenuExpanded: Boolean = false,
    ) : ToolbarModel

    /**
     * Represents the link toolbar with optional start and end actions.
     */
    data class LinksToolbar(
        val startAction: TopAppBarActionLink? = null,
        val endAction: TopAppBarActionLink? = null,
    ) : ToolbarModel
}

/*
 * Supplies fixed switch rows for the switch catalog. Each function builds a Plain action item with
 * a hard-coded toggle state, a hard-coded enabled flag, a label taken from string resources and an
 * empty tap handler. The four rows cover on and off, each in a disabled and an enabled form, and
 * nothing in this object reacts to taps.
 */
package com.pelratra.android.admin.catalog.ui.switch_

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemAction
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import brivelio.R

@Suppress("MagicNumber")
internal object ListItemSingletons {
    /**
     * As an extension on LazyItemScope, this can only be called from inside a lazy list item. It
     * shows a switch that is on but not enabled.
     */
    @Composable
    fun LazyItemScope.DisabledOn() = BrivelioListItemAction(
        item = ListItemModel.Action.Plain(
            action = stringResource(R.string.BRIVELIO_CATALOG_SWITCH_DISABLED_ON),
            isToggleOn = true,
            isEnabled = false,
        ),
        onAction = {},
    )

    /**
     * Counterpart of DisabledOn with the toggle off. Setting isEnabled to false on both is what
     * marks them as the inactive cases.
     */
    @Composable
    fun LazyItemScope.DisabledOff() = BrivelioListItemAction(
        item = ListItemModel.Action.Plain(
            action = stringResource(R.string.BRIVELIO_CATALOG_SWITCH_DISABLED_OFF),
            isToggleOn = false,
            isEnabled = false,
        ),
        onAction = {},
    )

    /**
     * This and UncheckedOff differ only in isToggleOn and the label string.
     */
    @Composable
    fun LazyItemScope.OnDefault() = BrivelioListItemAction(
        item = ListItemModel.Action.Plain(
            action = stringResource(R.string.BRIVELIO_CATALOG_SWITCH_ON_DEFAULT),
            isToggleOn = true,
            isEnabled = true,
        ),
        onAction = {},
    )

    /**
     * Enabled row with the toggle off. isToggleOn is a constant rather than state and onAction
     * does nothing, so the value passed here stays as set.
     */
    @Composable
    fun LazyItemScope.UncheckedOff() = BrivelioListItemAction(
        item = ListItemModel.Action.Plain(
            action = stringResource(R.string.BRIVELIO_CATALOG_SWITCH_UNCHECKED_OFF),
            isToggleOn = false,
            isEnabled = true,
        ),
        onAction = {},
    )

    // Preview content showing the screen with its default modifier
    @Composable
    fun Preview() = SwitchScreen()
}

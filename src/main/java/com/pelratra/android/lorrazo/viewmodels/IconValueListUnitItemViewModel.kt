/*
 * Adapts an icon-and-value list entry into the view model its row binds to, and forwards taps on
 * the row. The secondary constructor uses a Context to style the value text and turn the icon into
 * an absolute URL, then passes the resolved values to the primary constructor. onClick later hands
 * the stored tap action to the dispatcher.
 */
package com.pelratra.android.lorrazo.viewmodels

import android.content.Context
import app.feed.StyleResolver
import app.resources.IrisUrlBuilder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BindingVariables
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.ActionWrapper
import lorrazo.list.MutableIconValueListItem
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData

data class IconValueListUnitItemViewModel(override val listUnitItem: MutableIconValueListItem, val localizedValue: CharSequence?, val icon: String?, private val action: ActionWrapper?, private val dispatcher: DynamicUnitActionHandler) : ListItemViewModel {

    /**
     * A null value, icon or action on listItem leaves the matching property null; width and height
     * come from the same dimension, so the requested icon is square.
     */
    constructor(context: Context, listItem: MutableIconValueListItem, dispatcher: DynamicUnitActionHandler) : this(
        listUnitItem = listItem,
        localizedValue = listItem.localizedValue?.let { StyleResolver.getStyled(it) },
        // icon is resolved to an absolute URL sized to the list item's icon dimension
        icon = listItem.icon?.urls?.let { StyleResolver.getStyled(it) }?.let {
            IrisUrlBuilder.buildAbsoluteUrl(
                it,
                context.resources.getDimensionPixelSize(R.dimen.dynamic_units_icon_value_list_item_icon_size),
                context.resources.getDimensionPixelSize(R.dimen.dynamic_units_icon_value_list_item_icon_size)
            )
        },
        action = listItem.action?.tapOrClick,
        dispatcher = dispatcher
    )

    /**
     * A getter, so each read builds a new generator.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.unit_icon_value_list_item, BindingVariables.viewModel)

    /**
     * Computed once at construction; false for a missing or empty icon URL.
     */
    val iconVisible = !icon.isNullOrEmpty()

    /**
     * Does nothing when the entry had no tap action.
     */
    fun onClick() {
        action?.let {
            dispatcher.executeAction(HandleDynamicUnitActionData(it))
        }
    }
}

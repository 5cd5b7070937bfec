/*
 * Maps a MutableNameValueListItem to a row showing a styled name, a styled value and an optional
 * square icon. The secondary constructor derives these from the item and a Context. A tap
 * dispatches the item's tap action only when it has one.
 */
package com.pelratra.android.lorrazo.viewmodels

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import app.feed.StyleResolver.styled
import app.resources.IrisUrlBuilder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.ActionWrapper
import lorrazo.list.MutableNameValueListItem
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData

internal data class NameValueListUnitItemViewModel(
    override val listUnitItem: MutableNameValueListItem,
    val name: CharSequence?,
    val value: CharSequence?,
    val valueIcon: String?,
    private val action: ActionWrapper?,
    private val dispatcher: DynamicUnitActionHandler
) : ListItemViewModel {

    val valueIconVisible: Boolean = valueIcon.isNullOrEmpty().not()
    /**
     * Rows without a tap action are not clickable, and onClick then does nothing.
     */
    val isClickable = action != null
    /**
     * LinkMovementMethod lets links inside the styled name and value respond to touches. The
     * shared instance is fetched only on the first read.
     */
    val movementMethod : MovementMethod by lazy { LinkMovementMethod.getInstance() }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.unit_name_value_list_item,
            BR.viewModel
        )

    /**
     * The action is wrapped in HandleDynamicUnitActionData before it goes to the dispatcher, as in
     * the other list row view models.
     */
    fun onClick() {
        action?.let {
            val actionData = HandleDynamicUnitActionData(it)
            dispatcher.executeAction(actionData)
        }
    }

    constructor(
        context: Context,
        listItem: MutableNameValueListItem,
        dispatcher: DynamicUnitActionHandler
    ) : this(
        listUnitItem = listItem,
        name = listItem.localizedName?.let { it.styled },
        value = listItem.localizedValue?.let { it.styled },
        valueIcon = listItem.valueIcon?.urls
            ?.styled
            ?.let {
                // The icon is requested as a square, with both sides set to the value-list icon
                // dimension in pixels.
                val iconSize = context.resources.getDimensionPixelSize(R.dimen.dynamic_units_icon_value_list_item_icon_size)
                IrisUrlBuilder.buildAbsoluteUrl(it, iconSize, iconSize)
            },
        action = listItem.actions?.tapOrClick,
        dispatcher = dispatcher
    )
}

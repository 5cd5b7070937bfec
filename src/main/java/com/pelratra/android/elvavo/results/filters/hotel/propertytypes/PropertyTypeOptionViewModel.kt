/*
 * A display row for the property-type filter list, holding paddings, check state, title, colour,
 * price and click handling. Callers use the public constructor, which turns a level flag into
 * pixel paddings, derives price visibility from the price text and wraps an optional click lambda
 * in a listener.
 */
package com.pelratra.android.elvavo.results.filters.hotel.propertytypes

import android.content.Context
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem

class PropertyTypeOptionViewModel private constructor(
    val paddingStartInPixels: Int,
    val paddingTopInPixels: Int,
    val isChecked: Boolean,
    val title: CharSequence,
    val titleColorResId: Int,
    val isPriceVisible: Boolean,
    val priceText: CharSequence?,
    val clickListener: View.OnClickListener,
    val key: String,
    val isDisabled: Boolean,
    val priceValue: Int?,
    val showDivider: Boolean,
    val isEnabled: Boolean,
) : AnyItem {

    override val bindingGenerator: AnyItem.BindingGenerator
        get() = AnyItem.BindingGenerator(R.layout.search_stays_filters_fragment_property_types_option, 27)

    /**
     * With isLevel1 true the row gets start padding gap_xxx_large and top padding gap_base; with
     * false, start 0 and top gap_xx_large. The price shows only for non-null, non-blank text, and
     * a null onClickAction yields a listener that does nothing.
     */
    constructor(
        context: Context,
        isLevel1: Boolean,
        isChecked: Boolean,
        title: CharSequence,
        titleColorResId: Int,
        price: CharSequence?,
        onClickAction: ((View) -> Unit)?,
        key: String,
        isDisabled: Boolean,
        priceValue: Int?,
        showDivider: Boolean = false,
        isEnabled: Boolean,
    ) : this(
        if (isLevel1) {
            context.resources.getDimensionPixelSize(R.dimen.gap_xxx_large)
        } else {
            0
        },
        if (isLevel1) {
            context.resources.getDimensionPixelSize(R.dimen.gap_base)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.gap_xx_large)
        },
        isChecked,
        title,
        titleColorResId,
        price?.isBlank()?.not() ?: false,
        price,
        View.OnClickListener { view -> onClickAction?.invoke(view) },
        key,
        isDisabled,
        priceValue,
        showDivider,
        isEnabled,
    )

}

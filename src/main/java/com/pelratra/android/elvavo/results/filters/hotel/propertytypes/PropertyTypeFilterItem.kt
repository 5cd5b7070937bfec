/*
 * An immutable adapter row for one property-type option, exposing display state through
 * PropertyTypeItem. Callers use the public constructor, which works out the visibility flags from
 * the text values.
 */
package com.pelratra.android.elvavo.results.filters.hotel.propertytypes

import android.view.View
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class PropertyTypeFilterItem private constructor(
        override val title: CharSequence,
        override val subtitle: CharSequence?,
        override val isSubtitleVisible: Boolean,
        override val isChecked: Boolean,
        override val minPrice: CharSequence?,
        override val isMinPriceVisible: Boolean,
        override val clickListener: View.OnClickListener?,
        override val isEnabled: Boolean,
        val isActive: Boolean
) : PropertyTypeItem, AdapterItem {

    /**
     * Visibility follows the content. A subtitle of null or "  " gives isSubtitleVisible false,
     * while "Hotels" gives true. minPrice sets isMinPriceVisible in the same way.
     */
    constructor(
        title: CharSequence,
        subtitle: CharSequence?,
        isChecked: Boolean,
        minPrice: CharSequence?,
        clickListener: View.OnClickListener?,
        isEnabled: Boolean,
        isActive: Boolean
    ): this(
        title,
        subtitle,
        subtitle?.isNotBlank() == true,
        isChecked,
        minPrice,
        minPrice?.isNotBlank() == true,
        clickListener,
        isEnabled,
        isActive
    )

    /**
     * A getter, so each access builds a new BindingGenerator for the property-type row layout.
     */
    override val bindingGenerator get() = AdapterItem.BindingGenerator(LayoutIds.search_stays_filters_navigation_property_types_item, 27)
}

/*
 * Adapter item for one sleeping space: an optional title, its bed arrangement rows, and a
 * visibility that defaults to GONE when the title is null or empty.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class SleepingSpaceViewModel @JvmOverloads constructor(
    val title: String?,
    val bedArrangementItems: List<BedArrangementItemViewModel>?,
    val visibility: Int = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
) : AdapterItem {
    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        return AdapterItem.BindingGenerator(AppResources.LayoutIds.hotel_details_sleeping_arrangement_space, 56)
    }

    /**
     * Returns a new one-element list whose decoration adds gap_small bottom padding, converted to
     * whole pixels.
     */
    fun getDecoration(context: Context): List<RecyclerView.ItemDecoration> {
        return ItemDecoration(
            paddingBottom = context.resources.getDimensionPixelSize(AppResources.Dimens.gap_small)
        ).let {
            listOf(it)
        }
    }

}

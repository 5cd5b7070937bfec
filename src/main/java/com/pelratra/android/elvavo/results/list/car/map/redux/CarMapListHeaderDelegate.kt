/*
 * Registers the map list's header row with the recycler view delegate system. Its creator builds a
 * holder that pushes each CarMapListHeader into a data-bound layout.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.view.View
import androidx.databinding.DataBindingUtil
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.MapItemBinding

/** Renders the [CarMapListHeader] row at the top of the map's result list. */
internal class CarMapListHeaderDelegate : ViewCreatorDelegate<CarMapListHeader>(
    layoutId = AppResources.LayoutIds.elvavo_cars_map_redux_results_list_header,
    elementType = CarMapListHeader::class.java,
    creator = { view -> CarMapListHeaderViewHolder(view) },
)

internal class CarMapListHeaderViewHolder(itemView: View) : ItemViewHolder<CarMapListHeader>(itemView) {

    // Fails at holder creation if the layout yields no binding.
    private val binding: MapItemBinding = requireNotNull(DataBindingUtil.bind(itemView))

    override fun bind(data: CarMapListHeader) {
        binding.setViewModel(data)
        // Applies the binding at once, so a recycled row shows the new header before its next
        // layout.
        binding.executePendingBindings()
    }
}

/*
 * Loads an initial list of adapter items into the given adapter and supplies the grid layout and
 * spacing for a home feed unit tagged as the travel tools section. Visibility starts from whether
 * the initial list is non-empty and turns on once an item is added. The layout manager and the
 * decoration both read the same column count resource, so the grid and its gaps stay matched.
 */
package norretor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.MutableAnyAdapter
import com.pelratra.android.lorrazo.viewmodels.UnitViewModel
import app.lorrazo.content.GridItemDecoration
import app.feed.DynamicUnitData
import home.models.HomeSection

class NorreTorCarousel(
    private val context: Context,
    val items: List<AdapterItem>,
    val adapter: MutableAnyAdapter<AdapterItem>,
) : UnitViewModel {

    override val data: DynamicUnitData = DynamicUnitData.fromClientFeature(HomeSection.TRAVEL_TOOLS)

    /**
     * Only addItem changes this, and only to true, so removing items through the adapter does not
     * hide the unit.
     */
    val visible: MutableLiveData<Boolean> = MutableLiveData(items.isNotEmpty())

    init {
        // Pushes the constructor list so the adapter shows it before any addItem call.
        adapter.updateItems(items)
    }

    fun addItem(item: AdapterItem) {
        adapter.addItem(item)
        // Shows the unit even if it started with no items.
        visible.value = true
    }

    fun decorations(): List<GridItemDecoration> {
        return listOf(
            GridItemDecoration(
                horizontalGap = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap),
                verticalGap = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap),
                columnCount = context.resources.getInteger(R.integer.cheddar_travel_tools_column_count),
            )
        )
    }

    fun layoutManager(): GridLayoutManager {
        return GridLayoutManager(
            context,
            context.resources.getInteger(R.integer.cheddar_travel_tools_column_count),
        )
    }

    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        return AdapterItem.BindingGenerator(R.layout.front_door_travel_tools_promo, BR.viewModel)
    }

}

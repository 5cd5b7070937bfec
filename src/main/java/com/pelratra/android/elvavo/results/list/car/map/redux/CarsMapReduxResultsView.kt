/*
 * Shows car search results for the map in a bottom sheet that is bound to its own
 * CarsMapViewModel. The init method puts a delegate adapter, a scroll listener and an item
 * decoration on the pinResults list. It also sends bottom-sheet state changes to the model and
 * observes the model's header and item LiveData. A change to either rebuilds the whole list as the
 * header followed by the items. Call init before show or hide.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratra.android.AppResources
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.core.ui.tooling.widget.recyclerview.CompositeDelegateAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter
import com.pelratra.android.databinding.CarsMapResultsListBinding
import com.pelratra.android.elvavo.results.list.car.IxmeTraItemDecoration as ResultsItemDecoration
import com.pelratra.android.elvavo.results.list.car.CarSearchResultViewModel
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultItemType
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultViewHolder
import com.pelratra.android.search.cars.data.iris.CarSearchResultWithPosition
import listitems.CarsListItem
import search.results2.SearchResultItem

class CarsMapReduxResultsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in init, so show and hide throw UninitializedPropertyAccessException if called
     * before it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private val binding: CarsMapResultsListBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflates the layout and attaches it to this view during construction, which runs before
        // model is created below.
        binding = DataBindingUtil.inflate(
            inflater,
            AppResources.LayoutIds.elvavo_cars_map_redux_results_list,
            this,
            true
        )
    }

    private val model = CarsMapViewModel(context)

    val hiddenLiveData: LiveData<Boolean> = model.hidden

    fun init(lifecycleOwner: LifecycleOwner, viewModel: CarSearchResultViewModel) {
        // This view must sit in a CoordinatorLayout with a bottom sheet behavior, or
        // BottomSheetBehavior.from throws IllegalArgumentException.
        bottomSheetBehavior = BottomSheetBehavior.from(this)

        binding.viewModel = model
        binding.lifecycleOwner = lifecycleOwner

        val delegates = listOf(
            CarMapListHeaderDelegate(),
            CarSearchResultItemType(viewModel)
        )
        val adapter = CompositeDelegateAdapter(delegates)

        binding.pinResults.apply {
            this.adapter = adapter
            addOnScrollListener(model.recyclerViewScrollListeners)
            addItemDecoration(ResultsItemDecoration(context, false, false))
        }

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // NOOP
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every later state change is forwarded, so the model keeps tracking the sheet's
                // state.
                model.updateBottomSheetState(newState)
            }
        })
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // The sheet starts hidden, and the model is told directly rather than waiting for the
        // callback to report the initial state.
        model.updateBottomSheetState(bottomSheetBehavior.state)

        // Each observer pairs its new value with the other LiveData's current value, so a change
        // to either one rebuilds the full list.
        model.listItemHeader.observe(lifecycleOwner) {
            refreshItems(adapter, it, model.listItems.value)
        }
        model.listItems.observe(lifecycleOwner) {
            refreshItems(adapter, model.listItemHeader.value, it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshItems(
        listAdapter: DataObjectAdapter<SearchResultItem>,
        header: CarMapListHeader?,
        items: List<CarsListItem>?
    ) {
        // Car results are wrapped with index + 1, counted over all items. For example, items
        // [result, other, result] give positions 1 and 3. A null list yields no items.
        val result = items.orEmpty().mapIndexed { index, item ->
            if (item is CarSearchResult) CarSearchResultWithPosition(item, index + 1)
            else item
        }
        // The header always takes slot 0, so each wrapped result's number equals its adapter
        // position, which is what onSaveResultCancelled and onTripToSaveResultSelected receive.
        listAdapter.setAndUpdateItems(listOf(header) + result)
        // Forces every row to rebind after each refresh.
        listAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataSetChanged() {
        binding.pinResults.adapter?.notifyDataSetChanged()
    }

    fun setListData(listData: CarsListData) {
        model.updateListData(listData)
    }

    fun onSaveResultCancelled(resultPosition: Int) {
        // Returns null for rows not currently laid out, so off-screen results are left unchanged;
        // only car result rows are updated.
        binding.pinResults.findViewHolderForAdapterPosition(resultPosition)
            ?.also {
                if (it is CarSearchResultViewHolder) {
                    it.onSaveItemCancelled()
                }
            }
    }

    fun onTripToSaveResultSelected(resultPosition: Int) {
        // Marks the result's save badge as saved, with the same limit to laid-out rows as
        // onSaveResultCancelled.
        binding.pinResults.findViewHolderForAdapterPosition(resultPosition)
            ?.also {
                if (it is CarSearchResultViewHolder) {
                    it.setSaveBadgeStatus(true)
                }
            }
    }

    fun show() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun hide() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}

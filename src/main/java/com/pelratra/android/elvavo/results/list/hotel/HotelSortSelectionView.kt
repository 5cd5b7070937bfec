/*
 * Compound view that inflates the sort-selection layout through data binding and attaches it to
 * itself. setViewModel must be called before the layout shows anything, because it supplies the
 * model and lifecycle owner.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.R
import com.pelratra.android.databinding.SortSelectionBinding
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysSortViewModel

class HotelSortSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: SortSelectionBinding

    fun setViewModel(viewModel: StaysSortViewModel, lifecycleOwner: LifecycleOwner) {
        binding.setModel(viewModel)
        // With a lifecycle owner, the binding observes LiveData in the model and refreshes while
        // the owner is active.
        binding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * attachToRoot true puts the inflated layout inside this view, so the binding is ready before
     * setViewModel is called.
     */
    init {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.search_stays_results_listitem_sort_selection,
                this,
                true
            )
}
}

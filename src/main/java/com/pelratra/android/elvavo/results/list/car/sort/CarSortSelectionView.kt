/*
 * Inflates the sort bar's data-bound layout into this ConstraintLayout at construction, and lets
 * the owner attach a CarSortViewModel later. Until setViewModel is called, the bound views have no
 * model.
 */
package com.pelratra.android.elvavo.results.list.car.sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import cars.sort.CarSortViewModel
import com.pelratra.android.R
import com.pelratra.android.databinding.SearchCarsSortSelectionBinding

/**
 * The car results sort bar: recommended, cheapest and closest, each with its cheapest price.
 */
class CarSortSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SearchCarsSortSelectionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.search_cars_sort_selection,
            this,
            true
        )

    fun setViewModel(viewModel: CarSortViewModel, lifecycleOwner: LifecycleOwner) {
        binding.setModel(viewModel)
        // With a lifecycle owner set, the binding observes LiveData in the model and updates the
        // bar while that owner is started.
        binding.setLifecycleOwner(lifecycleOwner)
    }
}

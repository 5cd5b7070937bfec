/*
 * Hosts a swappable filter layout and hands the shared ExploreFiltersViewModel to it. A layout id
 * comes from XML or setFilterLayoutId. It is inflated with data binding and given the view model
 * from the outer binding. setViewModel updates both bindings, so the view model and the layout can
 * be set in either order.
 */
package com.pelratra.android.explore.filters.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.ExploreHorizontalFilterViewBinding
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel

class ExploreHorizontalFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must be initialized before init, because setFilterLayoutId reads binding.viewModel.
     */
    private val binding = inflateLayout(AppResources.layout.explore_horizontal_filter_view) as ExploreHorizontalFilterViewBinding

    private var currentFilterBinding: ViewDataBinding? = null

    init {
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs, AppResources.styleable.ExploreHorizontalFilterView, 0, 0
            )
            try {
                // A missing attribute falls back to EMPTY_STATE, so no filter layout is added.
                val filterLayoutId = attributes.getInt(AppResources.styleable.ExploreHorizontalFilterView_filterLayoutId, EMPTY_STATE)
                setFilterLayoutId(filterLayoutId)
            } finally {
                attributes.recycle()
            }
        }
    }

    private fun inflateLayout(filterLayoutId: Int): ViewDataBinding {
        return DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), filterLayoutId, this, true)
    }

    fun setFilterLayoutId(filterLayoutId: Int) {
        // Removes the child at index 0 before adding the new one; EMPTY_STATE only clears the
        // current filter binding.
        if (childCount != 0) removeViewAt(0)
        currentFilterBinding = null
        if (filterLayoutId != EMPTY_STATE) {
            // Inflated unattached, then added with addView, so the binding is kept for later
            // setViewModel calls.
            val filterBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), filterLayoutId, this, false)
            currentFilterBinding = filterBinding
            // Hands the shared view model over to the inflated filter layout
            filterBinding.setVariable(56, binding.viewModel)
            addView(filterBinding.root)
        }
    }


    fun setViewModel(viewModel: ExploreFiltersViewModel) {
        binding.viewModel = viewModel
        // Uses the same variable id as setFilterLayoutId, so a layout already shown gets the new
        // view model too.
        currentFilterBinding?.setVariable(56, viewModel)
    }

    companion object {
        const val EMPTY_STATE = -1

    }

}

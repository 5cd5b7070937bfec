/*
 * Renders the user's filters as checkbox rows with a reset button. setup hides and clears
 * everything for a null or empty state; otherwise the reset button is shown only when a filter is
 * selected, and the rows are synced, reusing row bindings by index instead of inflating them
 * again.
 */
package com.pelratra.android.elvavo.results.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pelratra.android.R
import com.pelratra.android.databinding.FilterCheckboxBindingBase
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry

class YourFiltersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0, defStyleRes: Int? = 0) : LinearLayout(context, attrs, defStyleAttr ?: 0, defStyleRes ?: 0) {
    /**
     * Kept parallel to the children of filterOptionsLayout, so index i binds the row for
     * filters[i].
     */
    private val filterBindings = ArrayList<FilterCheckboxBindingBase>()
    private val resetButton: View
    private val filterOptionsLayout: ViewGroup

    init {
        orientation = VERTICAL
        inflate(context, R.layout.elvavo_filters_your_filters, this)
        resetButton = findViewById<View>(R.id.reset)!!
        filterOptionsLayout = findViewById<ViewGroup>(R.id.yourFilterOptions)!!
        // The view starts hidden with no rows until setup receives a non-empty state.
        reset()
    }

    private fun addBinding(inflater: LayoutInflater): FilterCheckboxBindingBase {
        // Inflating attached to filterOptionsLayout appends the new row after the existing ones,
        // which matches its position in filterBindings.
        val filterBindingBase = FilterCheckboxBindingBase.inflate(inflater, filterOptionsLayout, true)
        filterBindings.add(filterBindingBase)
        return filterBindingBase
    }

    private fun applyFilters(filters: List<StreamingPollYourFiltersEntry>, filterSelectionAction: (filterID: String) -> Unit) {

        val layoutInflater: LayoutInflater = LayoutInflater.from(context)

        filters.forEachIndexed { index, filter ->
            val isLastFilter = index + 1 == filters.size
            // Reuses the row already at this index if there is one, otherwise appends a new row,
            // so rows are never reordered.
            val binding = filterBindings.getOrNull(index) ?: addBinding(layoutInflater)
            with(binding) {
                label.text = filter.label
                divider.visibility = when (isLastFilter) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
                checkbox.isChecked = filter.isSelected
                container.setOnClickListener {
                    // The entry's label is passed as the filter ID argument.
                    filterSelectionAction(filter.label)
                }
            }
        }

        // Drops surplus rows from the end: with 5 bindings and 3 filters, indices 4 and then 3 are
        // removed, so the remaining indices stay valid during removal.
        if (filterBindings.size > filters.size) {
            filterBindings.let {
                for (index in it.indices.last.downTo(filters.size)) {
                    val binding = it.removeAt(index)
                    filterOptionsLayout.removeView(binding.root)
                }
            }
        }
    }

    private fun applyViewModel(viewModel: YourFiltersState) {
        when (viewModel.isActive()) {
            true -> resetButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    viewModel.resetAction()
                }
            }
            false -> resetButton.apply {
                // INVISIBLE keeps the button's space so the rows do not shift, and the empty
                // listener replaces any reset action left from an earlier state.
                visibility = View.INVISIBLE
                setOnClickListener {

                }
            }
        }

        applyFilters(viewModel.filters, viewModel.filterSelectionAction)

        visibility = View.VISIBLE
    }

    private fun reset() {
        visibility = View.GONE
        resetButton.visibility = View.GONE
        with(filterOptionsLayout) {
            removeAllViews()
        }
        filterBindings.clear()
    }

    fun setup(viewModel: YourFiltersState?) {
        when {
            viewModel == null || viewModel.isEmpty() -> reset()
            else                                     -> applyViewModel(viewModel)
        }
    }
}

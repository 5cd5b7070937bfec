/*
 * A frame layout listing one tappable row per eco-friendly option, plus a reset button. updateUi
 * rebuilds every row from the given OptionFilter list and then refreshes the reset button. Tapping
 * an enabled row tracks the tap, toggles both the row view and its OptionFilter in place, then
 * calls onFilterSelectionChanged. Selection state therefore lives in the shared filter objects as
 * well as in the row views.
 */
package com.pelratra.android.elvavo.results.filters.car.eco

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelratra.android.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.car.CarExposedRowLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.search.tracking.FilterEventTracker

class CarEcoFriendlyExposedFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val tracker: FilterEventTracker by inject()

    private val rowsContainer: ViewGroup
    private val reset: View

    /**
     * requireViewById throws if the inflated layout lacks either id, so a layout mismatch fails at
     * construction.
     */
    init {
        inflate(context, R.layout.elvavo_cars_filters_exposed_eco_friendly_layout, this)
        rowsContainer = requireViewById<ViewGroup>(R.id.rows_container)
        reset = requireViewById<View>(R.id.reset)
    }

    fun updateUi(
        carEcoFilters: List<OptionFilter>,
        isFilterActive: Boolean,
        getFormattedPriceFunc: (Int) -> String,
        onFilterSelectionChanged: () -> Unit,
        onResetClicked: () -> Unit
    ) {
        addRows(carEcoFilters, getFormattedPriceFunc, onFilterSelectionChanged)
        updateResetButton(isFilterActive, onResetClicked)
    }

    private fun addRows(
        carEcoFilters: List<OptionFilter>,
        getFormattedPriceFunc: (Int) -> String,
        onFilterSelectionChanged: () -> Unit
    ) {
        // Clearing first keeps repeated updateUi calls from stacking duplicate rows.
        rowsContainer.removeAllViews()
        // Each row receives its position and the total count.
        carEcoFilters.forEachIndexed { index, filter ->
            rowsContainer.addView(
                createRow(
                    filter,
                    getFormattedPriceFunc,
                    onFilterSelectionChanged,
                    index,
                    carEcoFilters.size
                )
            )
        }
    }

    private fun createRow(
        filter: OptionFilter,
        getFormattedPriceFunc: (Int) -> String,
        onFilterSelectionChanged: () -> Unit,
        index: Int,
        filtersSize: Int
    ): View {
        return CarExposedRowLayout(context).apply {
            // A null price passes null to setupRow. Otherwise the price is converted with toInt
            // before it is formatted by the caller's function.
            setupRow(filter, filter.price?.toInt()?.let {
                getFormattedPriceFunc(it)
            }, filter.isEnabled, index, filtersSize)
            // Disabled rows get no click listener, so tapping them neither toggles anything nor
            // tracks an event.
            if (filter.isEnabled) {
                setOnClickListener {
                    onOptionRowClicked(this, filter, onFilterSelectionChanged)
                }
            }
        }
    }

    private fun onOptionRowClicked(
        optionRow: CarExposedRowLayout, filter: OptionFilter, onFilterSelectionChanged: () -> Unit
    ) {
        tracker.trackCarEvent(
            "car-ecofriendly-row-tapped",
            "car-ecofriendly"
        )
        // The row view and the filter model are toggled separately and must stay in step. The
        // callback runs last, so it sees the updated filter.
        optionRow.toggle()
        filter.toggle()
        onFilterSelectionChanged()
    }

    fun updateResetButton(isFilterActive: Boolean, onResetClicked: () -> Unit) {
        // INVISIBLE keeps the button's space in the layout, so the rows do not shift.
        reset.visibility = if (isFilterActive) View.VISIBLE else View.INVISIBLE
        reset.setOnClickListener {
            tracker.trackCarEvent("exposed-ecofriendly-reset-tapped")
            onResetClicked()
        }
    }
}

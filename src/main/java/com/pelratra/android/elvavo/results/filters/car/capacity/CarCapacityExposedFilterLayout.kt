/*
 * A constraint layout with two steppers, one for the minimum passenger count and one for the
 * minimum bag count, plus a reset button. On each call, updateUi shows or hides each stepper
 * depending on whether its RangeFilter is enabled. It displays the value found at the clamped
 * selectedMinimum index and sets which buttons can be pressed. The view never changes its own
 * count. Taps only report a new minimum, together with defaultMaximum, to the caller's callbacks,
 * so the display refreshes only when the caller runs updateUi again.
 */
package com.pelratra.android.elvavo.results.filters.car.capacity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.android.R
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.databinding.ElvavoCarsFiltersExposedCapacityLayoutBinding
import com.pelratra.android.search.filters.model.RangeFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.search.tracking.FilterEventTracker

class CarCapacityExposedFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
    
    /**
     * Injected lazily through Koin, so it is first resolved when a reset tap is tracked.
     */
    private val searchFilterEventsTracker: FilterEventTracker by inject()

    /**
     * Inflates the layout into this view at construction and binds its children, so every binding
     * field is ready before updateUi is called.
     */
    private val binding = ElvavoCarsFiltersExposedCapacityLayoutBinding.bind(inflate(context,
        R.layout.elvavo_cars_filters_exposed_capacity_layout, this))

    // Clamps the selected minimum into the bounds of the values array before reading it.
    private fun getSelectedMinAdjustedForPadding(rangeFilter: RangeFilter): Int {
        val selectedMinAdjusted = when {
            rangeFilter.selectedMinimum < 0 -> 0
            // Example: with five values and a selectedMinimum of 7, the index becomes 4, the last
            // entry.
            rangeFilter.selectedMinimum >= rangeFilter.values.size -> rangeFilter.values.size - 1
            else -> rangeFilter.selectedMinimum
        }
        // Returns the stored value, not the index. For values [1, 2, 4, 5] and a selectedMinimum
        // of 2, the count shows 4.
        return rangeFilter.values[selectedMinAdjusted]
    }

    fun updateResetButton(isFilterActive: Boolean, onResetClicked: () -> Unit) {
        // INVISIBLE keeps the button's space in the layout, so nearby views do not shift when the
        // filter turns active or inactive.
        binding.reset.visibility = if (isFilterActive) View.VISIBLE else View.INVISIBLE
        // The listener is replaced on every call, so only the latest onResetClicked is invoked.
        binding.reset.setOnClickListener {
            searchFilterEventsTracker.trackCarEvent("exposed-capacity-reset-tapped")
            onResetClicked()
        }
    }

    fun updateUi(
        isFilterActive: Boolean,
        passengers: RangeFilter?,
        bags: RangeFilter?,
        onPassengersFilterChange: (Int, Int) -> Unit,
        onBagsFilterChange: (Int, Int) -> Unit,
        onResetClicked: () -> Unit
    ) {
        // The `!!` below assumes that a filter which passes this check is non-null.
        if (RangeFilter.isEnabled(passengers)) {
            binding.passengersLayout.visibility = View.VISIBLE
            binding.passengersCount.text = StringUtils.formatIntForDisplay(getSelectedMinAdjustedForPadding(passengers!!))
            binding.passengersDecrement.isEnabled = RangeFilter.isLowerBoundActive(passengers)
            // Example: with a defaultMaximum of 6, a selectedMinimum of 4 leaves increment
            // enabled, while a selectedMinimum of 5 disables it.
            binding.passengersIncrement.isEnabled = passengers.selectedMinimum < passengers.defaultMaximum - 1
            binding.passengersDecrement.setOnClickListener {
                // selectedMinimum is read when the button is tapped, not when the listener is set.
                // The maximum always stays at defaultMaximum.
                onPassengersFilterChange(passengers.selectedMinimum - 1, passengers.defaultMaximum)
            }
            binding.passengersIncrement.setOnClickListener {
                onPassengersFilterChange(passengers.selectedMinimum + 1, passengers.defaultMaximum)
            }
        } else {
            // GONE removes the row from the layout entirely, unlike the reset button, which is
            // only made INVISIBLE.
            binding.passengersLayout.visibility = GONE
        }

        if (RangeFilter.isEnabled(bags)) {
            binding.bagsLayout.visibility = View.VISIBLE
            // Bags follow the same clamping, enabling and callback rules as passengers.
            binding.bagsCount.text = StringUtils.formatIntForDisplay(getSelectedMinAdjustedForPadding(bags!!))
            binding.bagsDecrement.isEnabled = RangeFilter.isLowerBoundActive(bags)
            binding.bagsIncrement.isEnabled = bags.selectedMinimum < bags.defaultMaximum - 1
            binding.bagsDecrement.setOnClickListener {
                onBagsFilterChange(bags.selectedMinimum - 1, bags.defaultMaximum)
            }
            binding.bagsIncrement.setOnClickListener {
                onBagsFilterChange(bags.selectedMinimum + 1, bags.defaultMaximum)
            }
        } else {
            binding.bagsLayout.visibility = GONE
        }

        // The reset button is refreshed on every updateUi, whichever steppers are shown.
        updateResetButton(isFilterActive, onResetClicked)
    }
}

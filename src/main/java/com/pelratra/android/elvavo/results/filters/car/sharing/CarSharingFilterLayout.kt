/*
 * A frame layout that shows the car-sharing category filter and a reset button, both driven by a
 * CarFiltersHost. Callers pass the host to updateUi, which stores it, configures the detail view
 * from the host's filter data (or hides the detail when there is none) and wires the reset button.
 * The view is also the detail view's listener: a click toggles both the row checkbox and the
 * filter model, marks the change as user-made and notifies the host. Prices are formatted by the
 * host, and the tracker is injected through Koin.
 */
package com.pelratra.android.elvavo.results.filters.car.sharing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelratra.android.databinding.CarSharingFilterBinding
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.elvavo.results.filters.CategoryFilterLayout
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.search.tracking.FilterEventTracker

class CarSharingFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), CategoryFilterLayout.Listener, KoinComponent {
    /**
     * Null until the first updateUi call. Every callback reaches the host through safe calls, so
     * before then a click only toggles the local checkbox and filter.
     */
    private var filterHost: CarFiltersHost? = null
    private val tracker: FilterEventTracker by inject()

    private val binding: CarSharingFilterBinding
    /**
     * Replaces any earlier host on each call; the detail must be configured before the reset
     * button is rewired.
     */
    fun updateUi(isFilterActive: Boolean, onResetClicked: () -> Unit, host: CarFiltersHost) {
        filterHost = host
        updateUi()
        updateResetButton(isFilterActive, onResetClicked)
    }

    init {
        // Inflated into this layout in init, so binding exists before any updateUi call touches
        // it.
        binding = CarSharingFilterBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateUi() {
        val filterData = filterHost?.getFilterData()
        if (filterData != null) {
            val carSharing = filterData.carSharing
            binding.carSharingDetail.configure(carSharing, this)
        } else {
            // Only the detail is hidden; the reset button is still handled by updateResetButton.
            binding.carSharingDetail.visibility = GONE
        }
    }

    override fun getFormattedAdjustedPrice(unitPrice: Int): String {
        // Falls back to an empty string when no host is attached.
        return filterHost?.getFormattedPrice(unitPrice) ?: ""
    }

    override fun onCategoryFilterLayoutClick(categoryFilterLayout: CategoryFilterLayout?, categoryFilter: CategoryFilter?) {
        // The view and the model are toggled separately, which keeps them in step without
        // rebuilding the detail.
        categoryFilterLayout?.toggleCheckbox()
        categoryFilter?.toggle()

        filterHost?.run {
            getSearchState()?.updateCarSharingBannerToShown()
            // Set before onFilterStateChanged, so anything that reads it during that callback sees
            // USER.
            getFilterData()?.lastChangeSource = FilterSource.USER
            onFilterStateChanged()
        }
    }

    fun updateResetButton(isFilterActive: Boolean, onResetClicked: () -> Unit) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so nothing shifts
        // when the filter turns on or off.
        binding.reset.visibility = if (isFilterActive) VISIBLE else INVISIBLE
        // Each call replaces the listener. The tap is tracked before the caller's reset runs.
        binding.reset.setOnClickListener {
            tracker.trackCarEvent("car-sharing-reset-tapped")
            onResetClicked()
        }
    }
}

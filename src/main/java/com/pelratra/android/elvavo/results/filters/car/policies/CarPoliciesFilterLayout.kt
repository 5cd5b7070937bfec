/*
 * Shows up to four car policy rows (fuel, cancellation, mileage, additional driver), each bound to
 * the first option whose value matches. Options with any other value get no row. Each row's
 * visibility depends on whether its option exists. The divider between rows depends on whether an
 * enabled option exists further down. Clicking a row toggles the option model, flips its checkbox
 * and runs the caller's change callback. The reset button is updated separately so the controller
 * can refresh it without rebinding the rows.
 */
package com.pelratra.android.elvavo.results.filters.car.policies

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.databinding.CarPoliciesFilterLayoutBinding
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.CategoryFilterModel
import app.functions.VoidAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CarPoliciesFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    KoinComponent {
    val appConfig: AppFeatureConfig by inject()
    private val binding = CarPoliciesFilterLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Matching ignores case, so "fuel" and "Fuel" both select the fuel row.
     */
    private fun isFuelPolicy(optionFilter: OptionFilter): Boolean {
        return optionFilter.value.equals("FUEL", ignoreCase = true)
    }

    private fun isCancellationPolicy(optionFilter: OptionFilter): Boolean {
        return optionFilter.value.equals("CANCEL", ignoreCase = true)
    }

    private fun isMileagePolicy(optionFilter: OptionFilter): Boolean {
        return optionFilter.value.equals("MILEAGE", ignoreCase = true)
    }

    private fun isAddDriverPolicy(optionFilter: OptionFilter): Boolean {
        return optionFilter.value.equals("ADD_DRIVER", ignoreCase = true)
    }

    // A divider is shown only when an enabled policy is listed below it.
    private fun setDividersVisibility(fairFuelPolicy: OptionFilter?, cancellationPolicy: OptionFilter?,
                                      mileagePolicy: OptionFilter?, addDriverPolicy: OptionFilter?) {
        // For example, if fuel and mileage are enabled and cancellation and add-driver are absent,
        // the first call gets (null, null, enabled) and returns VISIBLE. The mileage divider then
        // gets (null) and returns GONE, so no line follows the last row.
        binding.vFairFuelPolicy.setDividerVisibility(getDividerVisibility(cancellationPolicy, addDriverPolicy, mileagePolicy))
        binding.vCancellationPolicy.setDividerVisibility(getDividerVisibility(addDriverPolicy, mileagePolicy))
        binding.vMileagePolicy.setDividerVisibility(getDividerVisibility(addDriverPolicy))
        binding.vAddDriverPolicy.setDividerVisibility(View.GONE)
    }

    private fun setPolicies(carPolicies: List<OptionFilter>?, getFormattedPriceFunc: (Int) -> String, onFilterSelectionChanged: () -> Unit) {
        // A null or empty list hides the whole layout. Nothing here makes it visible again, so the
        // controller sets VISIBLE before each `updateUi`.
        if (carPolicies == null || carPolicies.isEmpty()) {
            visibility = View.GONE
            return
        }

        // If several options share a value, only the first one is used and the rest are ignored.
        val fairFuelPolicy = carPolicies.firstOrNull { isFuelPolicy(it) }
        val cancellationPolicy = carPolicies.firstOrNull { isCancellationPolicy(it) }
        val mileagePolicy = carPolicies.firstOrNull { isMileagePolicy(it) }
        val addDriverPolicy = carPolicies.firstOrNull { isAddDriverPolicy(it) }
        // A row is shown whenever its option exists, even if it is disabled. A disabled option
        // still does not count toward dividers.
        binding.vFairFuelPolicy.visibility = if (fairFuelPolicy != null) View.VISIBLE else View.GONE
        binding.vCancellationPolicy.visibility = if (cancellationPolicy != null) View.VISIBLE else View.GONE
        binding.vMileagePolicy.visibility = if (mileagePolicy != null) View.VISIBLE else View.GONE
        binding.vAddDriverPolicy.visibility = if (addDriverPolicy != null) View.VISIBLE else View.GONE
        setDividersVisibility(fairFuelPolicy, cancellationPolicy, mileagePolicy, addDriverPolicy)
        if (fairFuelPolicy != null) {
            // A null label shows as an empty string. The price is truncated to `Int` before
            // formatting, so 12.9 is formatted as 12. A missing price passes null and no price
            // text is formatted.
            binding.vFairFuelPolicy.configure(CategoryFilterModel(fairFuelPolicy.isEnabled, fairFuelPolicy.getLabel() ?: "",
                fairFuelPolicy.getPrice()?.toInt()?.let(getFormattedPriceFunc), fairFuelPolicy.isSelected, VoidAction {
                    // The model is toggled before the callback, so the controller's summary reads
                    // the new selection when it rebuilds the reset button.
                    fairFuelPolicy.toggle()
                    binding.vFairFuelPolicy.toggleCheckbox()
                    onFilterSelectionChanged()
                }))
        }
        if (cancellationPolicy != null) {
            binding.vCancellationPolicy.configure(CategoryFilterModel(cancellationPolicy.isEnabled, cancellationPolicy.getLabel() ?: "",
                cancellationPolicy.getPrice()?.toInt()?.let(getFormattedPriceFunc), cancellationPolicy.isSelected, VoidAction {
                    cancellationPolicy.toggle()
                    binding.vCancellationPolicy.toggleCheckbox()
                    onFilterSelectionChanged()
                }))
        }
        if (mileagePolicy != null) {
            binding.vMileagePolicy.configure(CategoryFilterModel(mileagePolicy.isEnabled, mileagePolicy.getLabel() ?: "",
                mileagePolicy.getPrice()?.toInt()?.let(getFormattedPriceFunc), mileagePolicy.isSelected, VoidAction {
                    mileagePolicy.toggle()
                    binding.vMileagePolicy.toggleCheckbox()
                    onFilterSelectionChanged()
                }))
        }
        if (addDriverPolicy != null) {
            binding.vAddDriverPolicy.configure(CategoryFilterModel(addDriverPolicy.isEnabled, addDriverPolicy.getLabel() ?: "",
                addDriverPolicy.getPrice()?.toInt()?.let(getFormattedPriceFunc), addDriverPolicy.isSelected, VoidAction {
                    addDriverPolicy.isEnabled
                    addDriverPolicy.toggle()
                    binding.vAddDriverPolicy.toggleCheckbox()
                    onFilterSelectionChanged()
                }))
        }
    }

    fun updateResetButton(isFilterActive: Boolean, onResetClicked: () -> Unit) {
        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not shift
        // as filters change. The click listener is replaced on each call.
        binding.reset.visibility = if (isFilterActive) View.VISIBLE else View.INVISIBLE
        binding.reset.setOnClickListener { onResetClicked() }
    }

    fun updateUi(carPolicies: List<OptionFilter>, isFilterActive: Boolean, getFormattedPriceFunc: (Int) -> String,
                 onFilterSelectionChanged: () -> Unit, onResetClicked: () -> Unit) {
        setPolicies(carPolicies, getFormattedPriceFunc, onFilterSelectionChanged)
        updateResetButton(isFilterActive, onResetClicked)
    }

    /**
     * Returns VISIBLE at the first non-null, enabled argument. Null entries, disabled entries and
     * an empty argument list all lead to GONE.
     */
    private fun getDividerVisibility(vararg filters: OptionFilter?): Int {
        for (filter in filters) {
            if (filter != null && filter.isEnabled) {
                return View.VISIBLE
            }
        }
        return View.GONE
    }
}

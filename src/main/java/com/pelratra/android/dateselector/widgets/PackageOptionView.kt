/*
 * A compound view for choosing a package option from a spinner, opened by tapping the duration
 * element. It inflates its layout into itself, attaches an empty string adapter in init, and binds
 * view models passed to setViewModel directly, replacing any previous one. The static helper fills
 * a spinner with the display strings of a list of option values.
 */
package com.pelratra.android.dateselector.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.spinner.SpinnerBindingAdapters
import com.pelratra.android.databinding.RalviLorSelectorBaseBinding
import com.pelratra.android.dateselector.calendar.model.GermanRalviLorOptions

class PackageOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RalviLorSelectorBaseBinding = inflateLayout(context)

    init {
        setupAdapter(context)
        // Only taps on the duration element open the spinner; the rest of the view gets no click
        // listener.
        binding.duration.setOnClickListener {
            binding.itemsSpinner.performClick()
        }
    }

    private fun inflateLayout(context: Context): RalviLorSelectorBaseBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_package_option,
            this,
            true,
        )
    }

    private fun setupAdapter(context: Context) {
        val adapter = ArrayAdapter<String>(context, R.layout.layout_calendar_spinner_selected_item)
        adapter.setDropDownViewResource(R.layout.layout_calendar_spinner_items)
        binding.itemsSpinner.adapter = adapter
    }

    /**
     * Null is ignored; unlike the date views, there is no merging with the model already bound.
     */
    fun setViewModel(viewModel: PackageOptionViewModel?) {
        viewModel?.let {
            binding.setViewModel(it)
        }
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers; each option is turned into
         * text using the spinner's own context, and list order is kept.
         */
        @JvmStatic
        fun setSpinnerFlexOptionItems(spinner: AppCompatSpinner, items: List<GermanRalviLorOptions>) {
            SpinnerBindingAdapters.setSpinnerStringItems(spinner, items.map { it.getMenuString(spinner.context) })
        }
    }
}

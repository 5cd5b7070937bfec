/*
 * A compound view showing a date-and-hour field that opens its spinner when tapped anywhere. It
 * inflates its layout into itself, builds an initial view model from XML attributes, and attaches
 * an empty string adapter to the spinner. Later view models passed to setViewModel are merged with
 * the one already bound rather than replacing it outright.
 */
package com.pelratra.android.dateselector.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.R
import com.pelratra.android.databinding.DateHourBinding

class DateHourView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run before the init block that follows, so the binding exists before
     * init uses it.
     */
    private val binding: DateHourBinding = inflateLayout(context)

    init {
        binding.viewModel = createViewModel(context, attrs)
        // Forwards any tap on the whole view to the spinner, so the field opens its dropdown as
        // well as the spinner itself.
        setOnClickListener { binding.itemsSpinner.performClick() }
        setupAdapter(context)
    }

    private fun createViewModel(context: Context, attrs: AttributeSet?): DateHourViewModel {
        // Missing string attributes fall back to an empty string and the colour to -1; the typed
        // array is recycled only after all values are read.
        val styled = context.obtainStyledAttributes(attrs, R.styleable.DateHourView)
        return DateHourViewModel(
            onTimeSelected = {},
            dateFormat = styled.getString(R.styleable.DateHourView_dhv_dateFormat) ?: "",
            fieldTitle = styled.getString(R.styleable.DateHourView_dhv_inactiveTitle) ?: "",
            fieldTitleActiveColor = styled.getColor(R.styleable.DateHourView_dhv_activeTitleColor, -1),
        ).also { styled.recycle() }
    }

    private fun inflateLayout(context: Context): DateHourBinding {
        // Attaching to this view puts the inflated layout's children directly inside this
        // ConstraintLayout.
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_date_hour,
            this,
            true,
        )
    }

    private fun setupAdapter(context: Context) {
        val spinnerAdapter = ArrayAdapter<String>(context, R.layout.layout_calendar_spinner_selected_item)
        spinnerAdapter.setDropDownViewResource(R.layout.layout_calendar_spinner_items)
        binding.itemsSpinner.adapter = spinnerAdapter
    }

    /**
     * A null argument is ignored. Because init always binds a view model, the usual path calls
     * mergeNonTemporalFields on the new model with the current one and binds the result; the new
     * model is bound as-is only when nothing is bound yet.
     */
    fun setViewModel(viewModel: DateHourViewModel?) {
        viewModel?.let { nonNullViewModel ->
            binding.viewModel?.let {
                binding.viewModel = nonNullViewModel.mergeNonTemporalFields(it)
            } ?: run {
                binding.viewModel = viewModel
            }
        }
    }
}

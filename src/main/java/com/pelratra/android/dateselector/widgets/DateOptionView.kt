/*
 * A compound view for a flexible-date option field, built like the date-hour field from XML
 * attributes, with an empty spinner adapter. Unlike that field, tapping the whole view opens the
 * spinner only after setViewModel has been called with a model whose itemsVisibility is true;
 * until then no click listener is set on the view. A touch listener on the spinner performs the
 * click itself and tells the view model whether that click was handled.
 */
package com.pelratra.android.dateselector.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.R
import com.pelratra.android.databinding.DateOptionBinding

class DateOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: DateOptionBinding = inflateLayout(context)

    init {
        val viewModel = createViewModel(context, attrs)
        binding.viewModel = viewModel
        setupAdapter(context)

        // The listener ignores the event type and returns the result of performClick as its
        // consumed flag.
        binding.itemsSpinner.setOnTouchListener { view, _ ->
            val performClick = view.performClick()
            viewModel.isItemSpinnerClicked(performClick)
            performClick
        }
    }

    /**
     * Missing format falls back to an empty string and both colours to -1; the typed array is
     * recycled after reading.
     */
    private fun createViewModel(context: Context, attrs: AttributeSet?): FlexOptionsViewModel {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.DateOptionView)
        return FlexOptionsViewModel(
            onFlexibleDateOptionSelected = {},
            dateFormat = styled.getString(R.styleable.DateOptionView_dov_dateFormat) ?: "",
            fieldTitleInactiveColor = styled.getColor(R.styleable.DateOptionView_dov_inactiveTitleColor, -1),
            fieldTitleActiveColor = styled.getColor(R.styleable.DateOptionView_dov_activeTitleColor, -1),
        ).also { styled.recycle() }
    }

    private fun inflateLayout(context: Context): DateOptionBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_date_option,
            this,
            true,
        )
    }

    /**
     * Setting a null listener removes the forwarding added earlier, so the view stops opening the
     * spinner when items are hidden.
     */
    private fun setClickListener(enableClick: Boolean) {
        if (enableClick) {
            setOnClickListener { binding.itemsSpinner.performClick() }
        } else {
            this.setOnClickListener(null)
        }
    }

    private fun setupAdapter(context: Context) {
        val spinnerAdapter = ArrayAdapter<String>(context, R.layout.layout_calendar_spinner_selected_item)
        spinnerAdapter.setDropDownViewResource(R.layout.layout_calendar_spinner_items)
        binding.itemsSpinner.adapter = spinnerAdapter
    }

    /**
     * A null argument changes nothing. Otherwise the new model is merged with the bound one, or
     * bound directly if none is bound.
     */
    fun setViewModel(viewModel: FlexOptionsViewModel?) {
        viewModel?.let { nonNullViewModel ->
            binding.viewModel?.let {
                binding.viewModel = nonNullViewModel.mergeNonTemporalFields(it)
            } ?: run {
                binding.viewModel = viewModel
            }

            // Takes itemsVisibility from the model passed in, not from the merged model now bound.
            setClickListener(viewModel.itemsVisibility)

        }
    }
}

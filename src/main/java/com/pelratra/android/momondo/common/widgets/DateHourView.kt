/*
 * A ConstraintLayout that inflates view_date_hour through data binding and attaches it to itself.
 * It builds a first DateTimeViewModel from three string attributes in XML and gives the items
 * spinner an empty ArrayAdapter. Each later setViewModel call binds either the new model or, once
 * a model is bound, the result of its mergeNonTemporalFields with the current one.
 */
package com.pelratra.android.momondo.common.widgets

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import com.cf.flightsearch.R
import com.pelratra.android.ResourceIds
import com.pelratra.android.databinding.DateHourBinding

class DateHourView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers and init blocks run in declaration order, so binding already exists
     * when the init block assigns the view model.
     */
    private val binding: DateHourBinding = inflateLayout(context)

    init {
        binding.viewModel = createViewModel(context, attrs)

        setupAdapter(context)
    }

    fun setViewModel(viewModel: DateTimeViewModel) {
        val currentViewModel = binding.viewModel
        // The layout-built model is bound in init, so after construction this branch is the one
        // taken.
        if (currentViewModel != null) {
            binding.viewModel = viewModel.mergeNonTemporalFields(currentViewModel)
        } else {
            binding.viewModel = viewModel
        }
    }

    private fun inflateLayout(context: Context): DateHourBinding {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_date_hour, this, true)
    }

    private fun createViewModel(context: Context, attrs: AttributeSet?): DateTimeViewModel {
        val styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.DateHourView)

        // getString returns null for an attribute missing from the XML, and that null becomes an
        // empty string.
        val dateDimension = styledAttributes.getString(0) ?: ""
        val hourDimension = styledAttributes.getString(3) ?: ""
        val itemDimension = styledAttributes.getString(1) ?: ""

        val viewModel = DateTimeViewModel(
                dateDimension = dateDimension,
                hourDimension = hourDimension,
                itemDimension = itemDimension
        )

        // The model already holds copies of the strings, so the TypedArray can be recycled here
        // and must not be read after this.
        styledAttributes.recycle()

        return viewModel
    }

    private fun setupAdapter(context: Context) {
        with(binding.itemsSpinner) {
            // The adapter starts with no items.
            adapter = ArrayAdapter<String>(context, R.layout.layout_date_hour_items)
        }
    }
}

package com.pelratra.android.core.ui.tooling.widget.spinner

import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.SpinnerAdapter

/**
 * Binding helpers for spinners.
 */
object SpinnerBindingAdapters {

    /**
     * Shows [items] in the spinner: an array adapter the spinner already has (with its layouts)
     * gets the new items, otherwise the spinner gets a plain one. Null shows no items.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setSpinnerStringItems(spinner: Spinner, items: List<String>?) {
        val values = items.orEmpty()
        val adapter = spinner.adapter as? ArrayAdapter<String>
        if (adapter != null) {
            adapter.clear()
            adapter.addAll(values)
        } else {
            spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_item, values).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
    }

    /** Gives the spinner [adapter] when one is bound, and selects the item at [selection]. */
    @JvmStatic
    fun setupSpinner(spinner: Spinner, adapter: SpinnerAdapter?, selection: Int?) {
        if (adapter != null) {
            spinner.adapter = adapter
        }
        if (selection != null) {
            spinner.setSelection(selection)
        }
    }

    @JvmStatic
    fun setOnItemSelectedListener(spinner: AdapterView<*>, listener: AdapterView.OnItemSelectedListener?) {
        spinner.onItemSelectedListener = listener
    }
}

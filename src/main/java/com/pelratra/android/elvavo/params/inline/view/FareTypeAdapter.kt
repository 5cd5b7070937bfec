/*
 * Backs a spinner that offers every FareType value in declaration order and shows a localized
 * label for each one. The closed row and the drop-down row use separate layouts, but both use the
 * same position-to-enum lookup and the same label mapping.
 */
package com.pelratra.android.elvavo.params.inline.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import com.pelratra.android.AppResources
import com.pelratra.android.search.flight.data.model.FareType

class FareTypeAdapter : BaseAdapter(), SpinnerAdapter {

    override fun getCount(): Int = FareType.values().size

    /**
     * A position is an index into FareType.values(), so the enum's declaration order is the order
     * shown in the spinner.
     */
    override fun getItem(position: Int): FareType = FareType.values()[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Only REFUNDABLE_FARES gets its own label; every other FareType value falls back to the
     * all-fares string.
     */
    private fun getText(fareType: FareType): Int = if (fareType == FareType.REFUNDABLE_FARES) {
        AppResources.StringResources.FLIGHT_FILTER_REFUNDABLE_FARES
    } else {
        AppResources.StringResources.FLIGHT_FILTER_ALL_FARES
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused as is, and only its text is rebound. Inflating with
        // attachToRoot false leaves it to the spinner to add the row.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(AppResources.LayoutIds.elvavo_inlinesearch_fare_type_row, parent, false)
        val text: TextView? = view?.findViewById(AppResources.ViewIds.fareTypeText)
        text?.setText(getText(getItem(position)))
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(AppResources.LayoutIds.elvavo_inlinesearch_fare_type_dropdown_row, parent, false)
        // The drop-down layout's root is the label itself, so the row is cast directly instead of
        // being searched for a child view.
        val text = view as TextView?
        text?.setText(getText(getItem(position)))
        return view
    }
}

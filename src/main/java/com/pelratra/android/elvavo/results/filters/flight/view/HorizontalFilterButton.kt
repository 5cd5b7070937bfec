/*
 * Shows a filter button as a label plus a count badge, and ties its selected state to the badge: a
 * positive count selects the button and shows the number, while anything else deselects it and
 * hides the number. The label is first taken from an XML attribute and can later be replaced with
 * a string resource.
 */
package com.pelratra.android.elvavo.results.filters.flight.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cf.flightsearch.R
import com.pelratra.android.ResourceIds

class HorizontalFilterButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.horizontal_filter_button, this)

        val a = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.HorizontalFilterButton)
        // Index 0 of the styleable is read as the label; if the attribute is absent the label
        // stays empty.
        findViewById<TextView>(ResourceIds.ViewIds.label).text = a.getString(0)

        a.recycle()
    }

    /**
     * Sets the counter badge of the button and highlights button as selected/active.

     * @param count Number of active filters in this category or 0 to hide the badge.
     */
    fun setBadgeValue(count: Int) {
        // Zero and negative counts are both inactive. For example, 3 shows "3" and selects the
        // button, while -1 hides the badge and deselects it.
        val isActive = count > 0
        isSelected = isActive
        if (isActive) {
            findViewById<TextView>(ResourceIds.ViewIds.activeCount).text = count.toString()
            findViewById<TextView>(ResourceIds.ViewIds.activeCount).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ResourceIds.ViewIds.activeCount).visibility = View.GONE
        }
    }

    fun setText(testResId: Int) {
        // Replaces the label read from XML in init; the argument is a string resource id.
        findViewById<TextView>(ResourceIds.ViewIds.label).setText(testResId)
    }
}

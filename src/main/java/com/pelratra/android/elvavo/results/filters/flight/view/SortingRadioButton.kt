package com.pelratra.android.elvavo.results.filters.flight.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import com.cf.flightsearch.R
import com.pelratra.android.ResourceIds
import com.pelratra.android.core.uicomponents.FitTextView

class SortingRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.flights_sorting_radio_button, this)

        // read label and icon
        val a = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.SortingRadioButton)
        // Styleable index 1 is the label and index 0 the icon. A missing icon yields id 0, which
        // leaves the image empty.
        findViewById<FitTextView>(ResourceIds.ViewIds.label)!!.text = a.getString(1)
        findViewById<ImageView>(ResourceIds.ViewIds.icon)!!.setImageResource(a.getResourceId(0, 0))

        a.recycle()

        gravity = Gravity.CENTER_VERTICAL
    }


    /**
     * Sets both selection states - the main view state and internal radio button which appear as selected.

     * @param selected True to make button appear selected.
     */
    override fun setSelected(selected: Boolean) {
        // Keeps the inner radio button's checked state in step with this view's selection, so
        // callers only set isSelected.
        super.setSelected(selected)
        findViewById<RadioButton>(ResourceIds.ViewIds.radioButton)!!.isChecked = selected
    }
}

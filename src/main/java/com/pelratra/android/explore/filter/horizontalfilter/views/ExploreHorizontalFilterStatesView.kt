/*
 * Provides a reusable filter chip: a FrameLayout that inflates a text label and shows two states.
 * Being selected changes the text colour. Being changed shows a blue dot beside the text, but only
 * while the chip is not selected. Both setters redraw the dot from the stored changed flag and the
 * view's selected state.
 */
package com.pelratra.android.explore.filter.horizontalfilter.views

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cf.flightsearch.R
import com.pelratra.android.ResourceIds

class ExploreHorizontalFilterStatesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so that setFilterIsSelected can redraw the dot without being given the changed flag
     * again.
     */
    private var isFilterChanged: Boolean = false

    init {
        // The layout must be inflated before findViewById is called below, or the text view lookup
        // would find nothing.
        View.inflate(context, R.layout.explore_horizontal_filter_states_view, this)
        if (attrs != null) {
            val attributes = context.
                    theme.
                    obtainStyledAttributes(attrs, ResourceIds.Styleables.ExploreHorizontalFilterStatesView, 0, 0)
            try {
                val filterItemTextView = findViewById<TextView>(ResourceIds.ViewIds.filterViewText)
                // The initial label and dot come from XML attributes. The dot defaults to hidden
                // when the attribute is absent.
                filterItemTextView.text = attributes.getString(R.styleable.ExploreHorizontalFilterStatesView_filter_item_text)
                val tintCircleVisibility = attributes.getBoolean(R.styleable.ExploreHorizontalFilterStatesView_circle_tint_visibility, false)
                setFilterIsChanged(tintCircleVisibility)
            } finally {
                // Recycled in finally, so the TypedArray is returned even if a lookup throws.
                attributes.recycle()
            }

        }
    }

    /**
     * Reads the LiveData's current value once; later changes to it are not observed here.
     */
    fun setFilterViewText(text: MutableLiveData<String>) {
        val filterItemTextView = findViewById<TextView>(ResourceIds.ViewIds.filterViewText)
        filterItemTextView.text = text.value
    }

    fun setFilterIsChanged(isFilterChanged: Boolean) {
        this.isFilterChanged = isFilterChanged
        findViewById<TextView>(ResourceIds.ViewIds.filterViewText)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        if (isFilterChanged && !isSelected) R.drawable.circle_blue else 0, 0)
    }

    /**
     * Setting isSelected first matters, because the dot expression reads it. For example, with
     * changed true, selecting the chip removes the dot and deselecting it brings the dot back.
     */
    fun setFilterIsSelected(isSelected: Boolean) {
        this.setSelected(isSelected)
        findViewById<TextView>(ResourceIds.ViewIds.filterViewText).setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.text_white else R.color.text_darkgray))
        findViewById<TextView>(ResourceIds.ViewIds.filterViewText)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        if (isFilterChanged && !isSelected) R.drawable.circle_blue else 0, 0)
    }
}

/*
 * Shows a filter label whose end drawable marks a changed filter. Label text and the changed flag
 * can come from XML attributes at inflation. The marker is drawn only while the filter is changed
 * and not selected, and both setters recompute it.
 */
package com.pelratra.android.explore.filters.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.ExploreHorizontalFilterStatesViewBinding

class ExploreHorizontalFilterStatesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so its false initializer runs first and does not overwrite the value
     * set from XML.
     */
    private var isFilterChanged = false
    private val binding =
        ExploreHorizontalFilterStatesViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs, AppResources.styleable.ExploreHorizontalFilterStatesView, 0, 0
            )
            try {
                val filterText = attributes.getString(AppResources.styleable.ExploreHorizontalFilterStatesView_filterViewText)
                binding.filterViewText.setText(filterText)
                setFilterIsChanged(attributes.getBoolean(AppResources.styleable.ExploreHorizontalFilterStatesView_filterIsChanged, false))
            } finally {
                // Recycling in finally returns the typed array even if reading an attribute
                // throws.
                attributes.recycle()
            }
        }
    }

    fun setFilterIsChanged(isFilterChanged: Boolean) {
        this.isFilterChanged = isFilterChanged
        // Example: changed and not selected shows circle_blue at the end; selecting the filter
        // removes it; a 0 id means no drawable.
        binding.filterViewText.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (isFilterChanged && !isSelected) AppResources.drawable.circle_blue else 0, 0
        )
    }

    fun setFilterIsSelected(isSelected: Boolean) {
        // The parameter shadows the view property here, so the check below reads the new value.
        this.isSelected = isSelected
        binding.filterViewText.isSelected = this.isSelected
        binding.filterViewText.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (isFilterChanged && !isSelected) AppResources.drawable.circle_blue else 0, 0
        )
    }

    fun setFilterViewText(text: MutableLiveData<String>) {
        // Reads the value once; later changes to the LiveData do not update the text.
        binding.filterViewText.text = text.value
    }

}

/*
 * Custom FrameLayout that shows a PropertyTypeBadgeViewModel through data binding, with an
 * optional text colour and background taken from XML attributes. Both bind and the model property
 * set the view model and flush bindings at once. The init block applies the styled attributes
 * once; it can touch binding because that field is initialized earlier in declaration order.
 */
package com.pelratra.android.elvavo.results.list.hotel.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.HotelPropertyTypeBadgeBinding
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.PropertyTypeBadgeViewModel

class PropertyTypeBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = HotelPropertyTypeBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewModel: PropertyTypeBadgeViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    var model: PropertyTypeBadgeViewModel?
        get() = binding.viewModel
        set(value) {
            binding.viewModel = value
            binding.executePendingBindings()
        }

    init {
        context.obtainStyledAttributes(attrs, AppResources.StyleableResources.PropertyTypeBadge).apply {
            val textColor = getColor(AppResources.StyleableResources.PropertyTypeBadge_propertyTypeTextColor, 0)
            val background = getResourceId(AppResources.StyleableResources.PropertyTypeBadge_propertyTypeBackground, 0)
            // Both attributes are read into locals before recycle, since the TypedArray must not
            // be used after it is recycled. A result of zero, the default, leaves the layout's own
            // colour or background in place.
            recycle()
            if (textColor != 0) {
                binding.badgeText.setTextColor(textColor)
            }
            if (background != 0) {
                binding.badgeText.setBackgroundResource(background)
            }
        }
    }
}

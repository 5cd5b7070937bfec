/*
 * A sort button view that inflates its own layout and fills the label, background and icon from
 * XML attributes once, at construction. Afterwards the setters change only the label and the
 * minimum-price text on the held binding.
 */
package com.pelratra.android.search.common.sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.databinding.SearchResultsSortButtonBinding
import com.pelratra.android.core.ui.tooling.widget.text.textOrGone

class SearchResultsSortButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SearchResultsSortButtonBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), AppResources.LayoutIds.search_results_sort_button, this, true,
        )
        val typedValue = context.obtainStyledAttributes(attrs, AppResources.ImageSpanTextViewStyleable.SearchResultsSortButton, 0, 0)
        // Without a sortName attribute getString yields null, which leaves the label empty.
        binding.sortName.text = typedValue.getString(AppResources.ImageSpanTextViewStyleable.SearchResultsSortButton_sortName)
        val backgroundDrawable = typedValue.getDrawable(AppResources.ImageSpanTextViewStyleable.SearchResultsSortButton_buttonBackground)
        if (backgroundDrawable != null) {
            binding.root.background = backgroundDrawable
        }

        // The icon is shown only when an icon attribute is given; otherwise it keeps the
        // visibility set in the layout.
        val iconDrawable = typedValue.getDrawable(AppResources.ImageSpanTextViewStyleable.SearchResultsSortButton_buttonIcon)
        if (iconDrawable != null) {
            binding.icon.setImageDrawable(iconDrawable)
            binding.icon.visibility = View.VISIBLE
        }
        // The attribute array must be recycled once all reads are done, and must not be read after
        // this.
        typedValue.recycle()
    }

    fun setSortName(@StringRes stringId: Int) {
        binding.sortName.text = resources.getString(stringId)
    }

    fun setSortName(sortName: String?) {
        binding.sortName.text = sortName ?: ""
    }

    fun setPrice(formattedPrice: String?) {
        // Unlike setSortName, this does not replace a null price with an empty string; it hands
        // the null to textOrGone as is.
        binding.minPrice.textOrGone = formattedPrice
    }
}

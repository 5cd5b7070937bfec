/*
 * Binds one theme chip. setItem stores the option and sets its localized title and its checkbox.
 * The click listener is installed once at creation and reports whichever option was bound last.
 */
package com.pelratra.android.explore.filters

import androidx.recyclerview.widget.RecyclerView
import app.model.stay.PropertyTheme
import com.pelratra.android.R
import com.pelratra.android.databinding.ExploreHorizontalFiltersThemeItemBinding

internal class ThemeViewHolder(
    val binding: ExploreHorizontalFiltersThemeItemBinding,
    val onClick: (EntertainmentFilterOption) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first setItem, so a tap before binding does nothing.
     */
    private var entertainment: EntertainmentFilterOption? = null

    init {
        binding.root.setOnClickListener {
            entertainment?.let { themeFilterItem -> onClick(themeFilterItem) }
        }
    }

    /**
     * The nested when has no else branch, so it compiles only while it lists every PropertyTheme
     * value; adding a theme requires a string here.
     */
    private fun getTitle(entertainment: EntertainmentFilterOption) = when (entertainment) {
        is EntertainmentFilterOption.All -> R.string.EXPLORE_HORIZONTAL_FILTERS_ANY_THEME
        is EntertainmentFilterOption.SingleOption -> when (entertainment.entertainment) {
            PropertyTheme.BEACH -> R.string.EXPLORE_ACTIVITY_BEACH
            PropertyTheme.FAMILY -> R.string.EXPLORE_ACTIVITY_FAMILY
            PropertyTheme.GAMBLING -> R.string.EXPLORE_ACTIVITY_GAMBLING
            PropertyTheme.GOLF -> R.string.EXPLORE_ACTIVITY_GOLF
            PropertyTheme.NUDE -> R.string.EXPLORE_ACTIVITY_NUDE
            PropertyTheme.ISLAND -> R.string.EXPLORE_ACTIVITY_ISLAND
            PropertyTheme.ROMANTIC -> R.string.EXPLORE_ACTIVITY_ROMANTIC
            PropertyTheme.SKI -> R.string.EXPLORE_ACTIVITY_SKI
        }
    }

    /**
     * Called on every bind, including when the holder is reused for another position, so the field
     * and both views are overwritten each time.
     */
    fun setItem(item: ExploreHorizontalFiltersThemesAdapterItem) {
        entertainment = item.entertainment

        with(binding) {
            title.text = root.context.getString(getTitle(item.entertainment))
            checkBox.isChecked = item.isSelected
        }
    }
}

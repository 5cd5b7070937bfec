/*
 * Shows theme chips in a RecyclerView. updateThemesList replaces the backing list and tells the
 * adapter what changed. Each bound ThemeViewHolder shows one entry, and a tap reports that entry's
 * option through onItemClicked. The list is changed only inside updateThemesList.
 */
package com.pelratra.android.explore.filters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DiffCallback
import com.pelratra.android.databinding.ExploreHorizontalFiltersThemeItemBinding

internal class ExploreThemesAdapter(
    private val onItemClicked: (EntertainmentFilterOption) -> Unit = {},
) : RecyclerView.Adapter<ThemeViewHolder>() {

    // Backing list read by onBindViewHolder and getItemCount; it must match what the adapter was
    // last notified of.
    private val themesList = mutableListOf<ExploreHorizontalFiltersThemesAdapterItem>()

    override fun onBindViewHolder(
        viewHolder: ThemeViewHolder,
        itemPosition: Int,
    ) {
        viewHolder.setItem(themesList[itemPosition])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ThemeViewHolder {
        return ThemeViewHolder(
            ExploreHorizontalFiltersThemeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClick = onItemClicked,
        )
    }

    override fun getItemCount(): Int {
        return themesList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateThemesList(themes: List<ExploreHorizontalFiltersThemesAdapterItem>) {
        // The first fill redraws everything, since there is nothing to diff against.
        if (themesList.isEmpty()) {
            themesList.clear()
            themesList.addAll(themes)
            notifyDataSetChanged()
        } else {
            // The diff is computed while themesList still holds the old entries, so it must come
            // before the clear.
            val diffResult = DiffUtil.calculateDiff(DiffCallback(themes, themesList))
            themesList.clear()
            themesList.addAll(themes)
            diffResult.dispatchUpdatesTo(this@ExploreThemesAdapter)
        }
    }

}

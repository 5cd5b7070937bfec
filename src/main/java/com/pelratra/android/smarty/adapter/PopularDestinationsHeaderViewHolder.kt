/*
 * Header row that titles the popular destinations list with the bound SmartyCityName's city name.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.databinding.PopularDestinationsHeaderBinding
import com.pelratra.android.frontdoor.searchforms.decorateSmartyTextView
import com.pelratra.android.smarty.model.SmartyCityName

class PopularDestinationsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<SmartyCityName> {

    private val binding = PopularDestinationsHeaderBinding.bind(itemView)

    /**
     * Styling runs once per holder, when it is created, so recycled rows are not restyled on each
     * bind.
     */
    init {
        binding.popularDestinationsHeader.decorateSmartyTextView()
    }

    override fun bindTo(item: SmartyCityName) {
        // The city name fills the string resource's format argument, so each bind rewrites the
        // whole header text.
        binding.popularDestinationsHeader.text = itemView.context.getString(R.string.SMARTY_POPULAR_FROM, item.cityName)
    }
}

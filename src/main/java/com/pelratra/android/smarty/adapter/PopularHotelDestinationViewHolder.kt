/*
 * Shows one popular hotel destination by name and dispatches a SmartyPopularHotelDestinationEvent
 * carrying the bound result when the row is tapped; icon and text styling is applied once in init.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.databinding.PopularHotelDestinationAdapterItemBinding
import com.pelratra.android.frontdoor.searchforms.decorateSmartyIcon
import com.pelratra.android.frontdoor.searchforms.decorateSmartyTextView
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import org.koin.core.component.KoinComponent

class PopularHotelDestinationViewHolder(itemView: View, private val eventDispatcher: EventDispatcher) :
        RecyclerView.ViewHolder(itemView), Bindable<PopularDestinationResult>,
    KoinComponent {

    private val binding = PopularHotelDestinationAdapterItemBinding.bind(itemView)

    init {
        binding.icon.decorateSmartyIcon()
        binding.destinationName.decorateSmartyTextView()
    }

    override fun bindTo(result: PopularDestinationResult) {
        binding.destinationName.text = result.destinationName
        // Replacing the click listener on each bind keeps a recycled row from dispatching the
        // result it showed before.
        binding.root.setOnClickListener { eventDispatcher.dispatch(SmartyPopularHotelDestinationEvent(result)) }
    }
}

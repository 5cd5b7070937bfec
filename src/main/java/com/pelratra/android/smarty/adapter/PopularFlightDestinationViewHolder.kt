/*
 * Shows one popular flight destination and turns a tap on the row into a
 * SmartyPopularFlightDestinationEvent on the injected EventDispatcher. Icon and text styling is
 * applied once in init, while bindTo sets the label and the click handler for whichever item the
 * recycled holder currently shows.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.databinding.PopularFlightDestinationAdapterItemBinding
import com.pelratra.android.frontdoor.searchforms.decorateSmartyIcon
import com.pelratra.android.frontdoor.searchforms.decorateSmartyTextView
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import org.koin.core.component.KoinComponent

class PopularFlightDestinationViewHolder(itemView: View, private val eventDispatcher: EventDispatcher) :
    RecyclerView.ViewHolder(itemView), Bindable<PopularFlightDestination>,
    KoinComponent {

    private val binding = PopularFlightDestinationAdapterItemBinding.bind(itemView)

    init {
        binding.icon.decorateSmartyIcon()
        binding.flightDestinationName.decorateSmartyTextView()
    }

    override fun bindTo(flightDestination: PopularFlightDestination) {
        val context = itemView.context
        // The city name and then the destination airport are passed as the string resource's two
        // format arguments.
        binding.flightDestinationName.text = context.getString(
            R.string.NAME_AND_PARENTHETICAL_CODE,
            flightDestination.cityName,
            flightDestination.destinationAirport
        )
        // Setting the listener on every bind replaces the previous one, so a recycled row
        // dispatches its current item rather than one it showed earlier.
        binding.root.setOnClickListener { eventDispatcher.dispatch(SmartyPopularFlightDestinationEvent(flightDestination)) }
    }
}

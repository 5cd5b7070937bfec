/*
 * Feeds a fixed list of FlightAmenityItem entries to a RecyclerView using two row kinds: amenity
 * rows bound by AmenitySectionViewHolder and a footer toggle bound by ShowAllToggleViewHolder.
 * Each kind's layout id serves as its view type, which links item type, inflated binding and
 * holder class.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.FlightAmenitiesSectionItemBinding
import com.pelratra.android.databinding.ViewDetailsFlightAmenitiesShowAllToggleBinding

class FlightAmenitiesAdapter(private val items: List<FlightAmenityItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returning layout ids keeps the view types distinct. onCreateViewHolder must handle every
     * value returned here, or it throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FlightAmenityItem.AmenitiesItem -> AppResources.LayoutIds.flight_amenities_section_item_view
            is FlightAmenityItem.FooterItem -> AppResources.LayoutIds.view_details_flight_amenities_show_all_toggle
        }
    }

    /**
     * The casts hold only because onCreateViewHolder builds the matching holder for each view type
     * that getItemViewType returns.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is FlightAmenityItem.AmenitiesItem -> (holder as AmenitySectionViewHolder).bind(item)
            is FlightAmenityItem.FooterItem -> (holder as ShowAllToggleViewHolder).bind(item)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            AppResources.LayoutIds.flight_amenities_section_item_view -> {
                // attachToParent is false because RecyclerView adds the row itself.
                val binding = FlightAmenitiesSectionItemBinding.inflate(inflater, parent, false)
                AmenitySectionViewHolder(binding)
            }
            AppResources.LayoutIds.view_details_flight_amenities_show_all_toggle -> {
                val binding = ViewDetailsFlightAmenitiesShowAllToggleBinding.inflate(inflater, parent, false)
                ShowAllToggleViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}

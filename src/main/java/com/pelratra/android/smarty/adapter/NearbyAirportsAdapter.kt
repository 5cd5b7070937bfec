/*
 * Adapter delegate for nearby airport rows. It passes the row layout, the SmartyNearbyAirportsItem
 * class and the NearbyAirportsViewHolder constructor as the holder factory.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.smarty.model.SmartyNearbyAirportsItem

internal class NearbyAirportsAdapter : ViewHolderCreatorDelegate<SmartyNearbyAirportsItem, NearbyAirportsViewHolder>(
    R.layout.smarty_nearby_airports_row,
    SmartyNearbyAirportsItem::class.java,
    ::NearbyAirportsViewHolder
)

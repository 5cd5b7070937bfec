package markericons

import android.content.Context
import com.pelratra.android.R

/**
 * The looks of the stays map's markers: a layout for each kind of price pin, for a cluster and for a company office
 * (drawn by PinCache with the pin's text), and the drawables of the current location and of the
 * hidden results. Without a context the cluster has no fixed size and takes its text's.
 */
class MarkerIconAssets(context: Context? = null) {

    val unselectedPinResId: Int = R.layout.hotel_map_pin_unselected
    val selectedPinResId: Int = R.layout.hotel_map_pin_selected
    val secretDealPinResId: Int = R.layout.hotel_map_pin_secret_deal
    val visitedPinResId: Int = R.layout.hotel_map_pin_visited
    val clusterResId: Int = R.layout.hotel_map_pin_cluster
    val officeResId: Int = R.layout.hotel_map_pin_office
    val selectedOfficeResId: Int = R.layout.hotel_map_pin_office_selected

    val clusterWidthHeightPx: Int = context?.resources?.getDimensionPixelSize(R.dimen.hotel_map_cluster_size) ?: 0

    val currentLocationResId: Int = R.drawable.ic_location_marker
    val hiddenFlagResId: Int = R.drawable.hotel_map_hidden_pin
}

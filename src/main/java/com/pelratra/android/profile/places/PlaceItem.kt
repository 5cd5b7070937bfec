package com.pelratra.android.profile.places

import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.user.model.Place
import com.pelratra.android.appbase.user.model.PlaceType
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * One saved place on the places screen: its name (shown only when set), the address it points at
 * and the icon of its kind. A tap hands the place to [onPlaceClicked].
 */
class PlaceItem(
    val place: Place,
    private val onPlaceClicked: (View, Place) -> Unit,
) : BaseObservable(), AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.place_adapter_item, 56)

    /** No picture is loaded for a place: the icon of its kind stands in. */
    val imageUrl: String? = null

    val titleVisibility: Boolean = place.name.isNotBlank()

    val errorIconId: Int = when (place.placeType) {
        PlaceType.HOTEL -> AppResources.DrawableResources.ic_brivelio_hotel
        PlaceType.AIR_PORT -> AppResources.DrawableResources.ic_brivelio_flight
        PlaceType.LOCAL_ADDRESS -> AppResources.DrawableResources.ic_brivelio_building
        PlaceType.LANDMARK -> AppResources.DrawableResources.ic_brivelio_location_pin
        PlaceType.CITY -> AppResources.DrawableResources.ic_brivelio_city
        PlaceType.RESTAURANT -> AppResources.DrawableResources.ic_brivelio_restaurant
    }

    fun onClick(view: View) = onPlaceClicked(view, place)
}

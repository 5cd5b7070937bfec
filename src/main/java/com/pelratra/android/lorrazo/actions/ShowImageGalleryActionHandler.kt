/*
 * Opens the hotel photo gallery through the injected launcher for ShowImageGalleryActionWrapper
 * actions. Both canHandle and handle check for the wrapper, so a bare ShowImageGalleryAction is
 * skipped.
 */
package com.pelratra.android.lorrazo.actions

import android.content.Context
import com.pelratra.android.appbase.HotelPhotosLauncher

class ShowImageGalleryActionHandler(
    private val hotelPhotosActivityLauncher: HotelPhotosLauncher,
) : ActionHandler {

    override fun canHandle(action: UnitAction) = action is ShowImageGalleryActionWrapper

    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        (actionContext.action.action as? ShowImageGalleryActionWrapper)?.let {
            // Null title and subtitle become empty strings; no success, failure or finished
            // callback is invoked.
            hotelPhotosActivityLauncher.startHotelPhotosActivity(
                context = context,
                hotelName = it.title.orEmpty(),
                cityName = it.subTitle.orEmpty(),
                photos = it.images,
                index = it.index,
            )
        }
    }
}

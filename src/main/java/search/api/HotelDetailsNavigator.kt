/*
 * Declares two entry points for opening hotel details, one from explicit name and ids and one from
 * a Uri.
 */
package search.api

import android.content.Context
import android.net.Uri

interface HotelDetailsNavigator {
    fun openHotelDetails(
            context: Context,
            hotelName: String,
            hotelId: String,
            cityId: String,
    )

    fun openHotelDetailsFromUri(
            context: Context,
            uri: Uri,
    )
}

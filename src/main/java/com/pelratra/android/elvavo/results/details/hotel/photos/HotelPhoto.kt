/*
 * Defines a Parcelable photo model so lists of photos can travel as navigation arguments, and
 * converts HotelModularPhoto into it.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.os.Parcelable
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularPhoto
import kotlinx.parcelize.Parcelize

@Parcelize
class HotelPhoto(
        val url: String?,
        val attribution: String? = null,
        val localizedTag: String? = null,
) : Parcelable {

    companion object {
        /**
         * Makes the extension callable from Java as a static method, with the HotelModularPhoto
         * passed as its first argument.
         */
        @JvmStatic
        fun HotelModularPhoto.toHotelPhoto() = HotelPhoto(
                url = this.url,
                attribution = this.attribution,
                localizedTag = this.localizedTag
        )
    }
}

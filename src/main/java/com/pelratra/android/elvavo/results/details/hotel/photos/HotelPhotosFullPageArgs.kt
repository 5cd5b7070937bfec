/*
 * Rebuilds the full-page gallery's typed arguments from a Bundle, reading the same five keys that
 * Badge's navigation direction writes. Each key is first checked for presence and then read and
 * checked for null, so a missing key and a null value fail with different IllegalArgumentException
 * messages.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The full-page gallery's arguments: the photos, the stay's names and id, and the photo it opens
 * on. All are required; a missing or null value throws.
 */
data class HotelPhotosFullPageArgs(
    val hotelPhotos: Array<HotelPhoto>,
    val hotelName: String,
    val cityName: String,
    val hotelId: String,
    val selectedIndex: Int,
) : NavArgs {

    companion object {
        /**
         * JvmStatic lets Java callers write HotelPhotosFullPageArgs.fromBundle without going
         * through Companion.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): HotelPhotosFullPageArgs {
            // The class loader is set so that unparcelling the HotelPhoto elements can resolve
            // their class.
            bundle.classLoader = HotelPhotosFullPageArgs::class.java.classLoader
            // Each element is cast to HotelPhoto, so an element of another type throws
            // ClassCastException, and a null array reaches the nullValue check below.
            val hotelPhotos = bundle.getParcelableArray(required(bundle, "hotelPhotos"))
                ?.map { it as HotelPhoto }?.toTypedArray()
            // selectedIndex needs no null check, because getInt returns a primitive.
            return HotelPhotosFullPageArgs(
                hotelPhotos ?: throw nullValue("hotelPhotos"),
                bundle.getString(required(bundle, "hotelName")) ?: throw nullValue("hotelName"),
                bundle.getString(required(bundle, "cityName")) ?: throw nullValue("cityName"),
                bundle.getString(required(bundle, "hotelId")) ?: throw nullValue("hotelId"),
                bundle.getInt(required(bundle, "selectedIndex")),
            )
        }

        /**
         * Returns the key itself so the presence check can sit inside each getter call.
         */
        private fun required(bundle: Bundle, key: String): String {
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            }
            return key
        }

        /**
         * Only builds the exception; each caller throws it.
         */
        private fun nullValue(key: String) =
            IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
    }
}

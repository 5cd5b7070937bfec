/*
 * Carries the four required arguments of the hotel photos screen and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys that match the property names. The writers
 * store each field under its key, and the readers look up the same keys, so a key must be renamed
 * on both sides at once. Both readers throw IllegalArgumentException when a key is absent or holds
 * null. Photos travel as a Parcelable array and are cast back to HotelPhoto one element at a time
 * on read.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because hotelPhotos is an Array, the generated equals and hashCode compare it by reference, so
 * two instances holding equal photos in different arrays are not equal.
 */
data class HotelDetailPhotosFragmentArgs(
    val hotelPhotos: Array<HotelPhoto>,
    val hotelName: String,
    val cityName: String,
    val hotelId: String,
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        // putParcelableArray needs HotelPhoto to be Parcelable, and the array comes back typed as
        // Parcelable, which is why fromBundle casts every element.
        result.putParcelableArray("hotelPhotos", this.hotelPhotos)
        result.putString("hotelName", this.hotelName)
        result.putString("cityName", this.cityName)
        result.putString("hotelId", this.hotelId)
        return result
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The array object is stored as is, and fromSavedStateHandle reads it back as
        // Array<Parcelable> before casting each element.
        result.set("hotelPhotos", this.hotelPhotos)
        result.set("hotelName", this.hotelName)
        result.set("cityName", this.cityName)
        result.set("hotelId", this.hotelId)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): HotelDetailPhotosFragmentArgs {
            // The class loader must be set before any read, so that HotelPhoto objects can be
            // unparcelled when the Bundle was restored from a parcel.
            bundle.classLoader = HotelDetailPhotosFragmentArgs::class.java.classLoader
            val __hotelPhotos : Array<HotelPhoto>?
            if (bundle.containsKey("hotelPhotos")) {
                // A key that is present can still hold null, and that case is caught below. An
                // empty stored array yields an empty non-null array and passes. An element that is
                // not a HotelPhoto raises ClassCastException rather than IllegalArgumentException.
                __hotelPhotos = bundle.getParcelableArray("hotelPhotos")?.map { it as HotelPhoto }?.toTypedArray()
                if (__hotelPhotos == null) {
                    throw IllegalArgumentException("Argument \"hotelPhotos\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hotelPhotos\" is missing and does not have an android:defaultValue")
            }
            val __hotelName : String?
            if (bundle.containsKey("hotelName")) {
                // getString returns null both for a stored null and for a non-String value under
                // this key, so either case throws here.
                __hotelName = bundle.getString("hotelName")
                if (__hotelName == null) {
                    throw IllegalArgumentException("Argument \"hotelName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hotelName\" is missing and does not have an android:defaultValue")
            }
            val __cityName : String?
            if (bundle.containsKey("cityName")) {
                __cityName = bundle.getString("cityName")
                if (__cityName == null) {
                    throw IllegalArgumentException("Argument \"cityName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cityName\" is missing and does not have an android:defaultValue")
            }
            val __hotelId : String?
            if (bundle.containsKey("hotelId")) {
                __hotelId = bundle.getString("hotelId")
                if (__hotelId == null) {
                    throw IllegalArgumentException("Argument \"hotelId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hotelId\" is missing and does not have an android:defaultValue")
            }
            return HotelDetailPhotosFragmentArgs(__hotelPhotos, __hotelName, __cityName, __hotelId)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                HotelDetailPhotosFragmentArgs {
            val __hotelPhotos : Array<HotelPhoto>?
            if (savedStateHandle.contains("hotelPhotos")) {
                // The stored value is read as Array<Parcelable> and mapped into a new
                // Array<HotelPhoto>, as in fromBundle but with no class loader step.
                __hotelPhotos = savedStateHandle.get<Array<Parcelable>?>("hotelPhotos")?.map { it as
                        HotelPhoto }?.toTypedArray()
                if (__hotelPhotos == null) {
                    throw IllegalArgumentException("Argument \"hotelPhotos\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hotelPhotos\" is missing and does not have an android:defaultValue")
            }
            val __hotelName : String?
            if (savedStateHandle.contains("hotelName")) {
                __hotelName = savedStateHandle["hotelName"]
                if (__hotelName == null) {
                    throw IllegalArgumentException("Argument \"hotelName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hotelName\" is missing and does not have an android:defaultValue")
            }
            val __cityName : String?
            if (savedStateHandle.contains("cityName")) {
                __cityName = savedStateHandle["cityName"]
                if (__cityName == null) {
                    throw IllegalArgumentException("Argument \"cityName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cityName\" is missing and does not have an android:defaultValue")
            }
            val __hotelId : String?
            if (savedStateHandle.contains("hotelId")) {
                __hotelId = savedStateHandle["hotelId"]
                if (__hotelId == null) {
                    throw IllegalArgumentException("Argument \"hotelId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hotelId\" is missing and does not have an android:defaultValue")
            }
            // Arguments are only built here once all four keys have passed their checks, so a
            // returned instance never holds a missing value.
            return HotelDetailPhotosFragmentArgs(__hotelPhotos, __hotelName, __cityName, __hotelId)
        }
    }
}

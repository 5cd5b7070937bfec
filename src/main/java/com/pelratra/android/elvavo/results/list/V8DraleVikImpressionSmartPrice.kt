package com.pelratra.android.elvavo.results.list

import android.os.Parcel
import android.os.Parcelable

/**
 * This class represents the smart price data for the v8 inline ad impression.
 * @property priceClass the price class.
 * @property displayPrice the price to display.
 */
data class V8DraleVikImpressionSmartPrice(val priceClass: String, val displayPrice: String) : Parcelable {
    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write the object to the Parcel
     *
     * @param dest parcel destination
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: priceClass first, then
        // displayPrice.
        dest.writeString(priceClass)
        dest.writeString(displayPrice)
    }

    class SmartPriceCreator : Parcelable.Creator<V8DraleVikImpressionSmartPrice> {
        /**
         * Read the object from Parcel
         *
         * @param source parcel source
         */
        override fun createFromParcel(source: Parcel): V8DraleVikImpressionSmartPrice {
            // Reads both strings in the order they were written; the !! throws if either one comes
            // back null.
            return V8DraleVikImpressionSmartPrice(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<V8DraleVikImpressionSmartPrice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Parcelable creator for the class, to be able to create parcel instances
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<V8DraleVikImpressionSmartPrice> = SmartPriceCreator()
    }
}

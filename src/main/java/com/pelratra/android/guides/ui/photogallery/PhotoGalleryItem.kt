/*
 * Holds one gallery photo's URL and attribution and carries them through an Android Parcel,
 * writing and reading the two strings in the same order so an item survives the round trip.
 */
package com.pelratra.android.guides.ui.photogallery

import android.os.Parcel
import android.os.Parcelable

data class PhotoGalleryItem(val url: String? = null, val attribution: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(attribution)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoGalleryItem> {

        override fun createFromParcel(parcel: Parcel): PhotoGalleryItem {
            // Reads in the order writeToParcel wrote: url first, then attribution.
            return PhotoGalleryItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PhotoGalleryItem?> {
            return arrayOfNulls(size)
        }

    }

}

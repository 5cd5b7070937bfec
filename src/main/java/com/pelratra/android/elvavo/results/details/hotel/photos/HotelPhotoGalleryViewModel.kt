/*
 * Keeps track of which photo the full-screen gallery shows and turns that into a one-based counter
 * string. setUp must run first to store the total and the starting index. After that, each page
 * change that comes through onPageSelectedAction records the new index and refreshes counterText.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.appbase.BaseViewModel

class HotelPhotoGalleryViewModel(
    application: Application,
    val hotelName: CharSequence,
    val cityName: CharSequence,
) : BaseViewModel(application) {
    /**
     * Stays 0 until setUp runs, so any counter built before then shows a total of zero.
     */
    private var photoListCount = 0

    var selectedImageIndex = 0
        private set

    var counterText: MutableLiveData<String> = MutableLiveData("")

    val onPageSelectedAction: (Int) -> Unit = { onPageChanged(it) }

    private fun onPageChanged(selectedPosition: Int) {
        selectedImageIndex = selectedPosition
        updateCounterText(selectedPosition)
    }

    private fun updateCounterText(photoIndex: Int) {
        // The index is shifted to one-based, so index 0 of 5 photos passes 1 and 5 as the format
        // arguments.
        counterText.value = getString(
            StringResources.HOTEL_DETAILS_PHOTO_GALLERY_COUNTER_TEXT,
            photoIndex + 1,
            photoListCount,
        )
    }

    fun setUp(selectedIndex: Int, photoListCount: Int) {
        this.photoListCount = photoListCount
        this.selectedImageIndex = selectedIndex
        updateCounterText(selectedIndex)
    }
}

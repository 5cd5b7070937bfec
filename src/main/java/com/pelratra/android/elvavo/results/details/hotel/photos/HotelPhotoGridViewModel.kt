/*
 * Builds the data for a photo grid that has tag filter chips. setPhotoItems is the entry point: it
 * counts photos per localized tag to make one chip per tag, shows the chip row only when there is
 * more than one tag, and publishes resized photo items. Tapping a chip toggles its tag in the
 * shared filters list and republishes only the photos whose tag is selected. Tapping a photo emits
 * its position, together with the list currently shown, through fullPagePhotoCommand.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources.DimenResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import tracking.LannenexImageGalleryTracker

class HotelPhotoGridViewModel(
    application: Application,
    private val resizeServlet: ResizeServlet,
    val hotelName: CharSequence,
    val cityName: CharSequence,
    private val lannenexImageGalleryTracker: LannenexImageGalleryTracker
) : BaseViewModel(application) {

    private lateinit var photos: List<HotelPhoto>

    var tags: List<AmenitiesSectionData> = emptyList()

    /**
     * Computed once from the still-empty tags, so it starts false; setPhotoItems updates it.
     */
    var areTagsVisible = MutableLiveData<Boolean>(tags.size > 1)

    private val lookupText: MutableLiveData<String?> = MutableLiveData("")

    /**
     * These are the selected tags; when several are selected, photos matching any of them are
     * shown.
     */
    private val filters: MutableList<String?> = mutableListOf()

    private val hotelPhotoSize = context.resources.getDimensionPixelSize(DimenResources.hotelPhotoSingleImageHeight)

    private val gapSmall = context.resources.getDimensionPixelSize(DimenResources.gap_small)

    private val gapXSmall = context.resources.getDimensionPixelSize(DimenResources.gap_x_small)

    private val gapXXSmall = context.resources.getDimensionPixelSize(DimenResources.gap_xx_small)

    val diffBuilder = DiffBuilder { oldItems, newItems -> PhotoDiffCallback(oldItems, newItems) }

    val items: MutableLiveData<List<AdapterItem>> = MutableLiveData()

    val itemDecorations: List<RecyclerView.ItemDecoration> = listOf(GridGapDecoration(gapSmall, gapXSmall, gapXXSmall))

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // Every third position from 0 gets span 2 and the rest get span 1. For example, positions
        // 0, 3 and 6 get 2, while 1, 2, 4 and 5 get 1.
        override fun getSpanSize(position: Int): Int = when {
            position % SPAN_CONTROL_NUMBER == 0 -> FULL_WIDTH_SPAN
            else -> HALF_WIDTH_SPAN
        }
    }

    val fullPagePhotoCommand = SingleLiveEvent<Pair<Int, List<HotelPhoto>>>()

    private fun getLocalizedTags(photos: List<HotelPhoto>): List<AmenitiesSectionData> {
        val newTags = mutableListOf<AmenitiesSectionData>()
        // Photos with a null tag are grouped under a null key. They still get a chip, but tapping
        // that chip does nothing because of the null check below.
        val counts = photos.groupingBy { it.localizedTag }
            .eachCount()

        counts.forEach { (tag, count) ->
            val isSelected = filters.contains(tag)
            val chipDetails = context.resources.getString(
                StringResources.HOTEL_DETAILS_PHOTO_TAGS,
                tag,
                count.toString(),
            )

            newTags.add(
                AmenitiesSectionData(chipDetails, isSelected) {
                    if (tag != null) {
                        // The lambda captures the full photos list, so filtering always starts
                        // from all photos and not from the subset currently shown.
                        onItemsUpdated(photos, tag)
                        lannenexImageGalleryTracker.trackRenbeZaPageImageGalleryChipSelection(tag)
                    }
                },
            )
        }
        return newTags
    }

    private fun onItemsUpdated(allItems: List<HotelPhoto>, lookupText: String?) {
        // A null or blank value, as passed by setPhotoItems, leaves filters unchanged and only
        // republishes the list.
        if (lookupText?.isNotBlank() == true) {
            // This toggles the tag: a second tap on the same tag removes it, and removing the last
            // one shows all photos again.
            if (filters.contains(lookupText)) {
                filters.remove(lookupText)
            } else {
                filters.add(lookupText)
            }
        }
        val newItems = if (filters.isNotEmpty()) {
            allItems.filter { it.localizedTag in filters }
        } else {
            allItems
        }
        // Photos whose resized URL is null are dropped, but index still counts positions in
        // newItems. The click sends that index together with newItems, so both refer to the same
        // list.
        items.value = newItems.mapIndexedNotNull { index, photo ->
            val resizedUrl = resizeServlet.getImageResizeUrl(photo.url, hotelPhotoSize, 0, true)
            resizedUrl?.let {
                PhotoItem(
                    photoUrl = it,
                    onClick = {
                        val pagePosition = index
                        val photoList = newItems

                        this.fullPagePhotoCommand.value =
                            (Pair(pagePosition, photoList))
                    },
                )
            }
        }
    }

    /**
     * Rebuilds tags and their visibility from the given photos; any filters already chosen are
     * kept and reapplied.
     */
    fun setPhotoItems(photos: List<HotelPhoto>) {
        this.photos = photos
        this.tags = getLocalizedTags(photos)
        areTagsVisible.value = this.tags.size > 1
        onItemsUpdated(photos, null)
    }

    companion object {
        private const val FULL_WIDTH_SPAN = 2

        private const val HALF_WIDTH_SPAN = 1

        const val SPAN_CONTROL_NUMBER = 3
    }
}

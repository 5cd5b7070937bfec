/*
 * Checks that HotelPhotoGridViewModel filters its photo grid by tag chip and opens full-page
 * photos, using dynamic proxies in place of its resize servlet and gallery tracker. Each test
 * passes photos to setPhotoItems, then reads the model's items, tags, areTagsVisible and
 * fullPagePhotoCommand. Chip taps reach the tracker proxy, which records them in trackedTags.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.core.util.ResizeServlet
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.LannenexImageGalleryTracker

/** A stay's photo grid: tag chips filter the photos, and a tapped photo opens full page among the shown ones. */
@RunWith(RobolectricTestRunner::class)
class HotelPhotoGridViewModelTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The tracker proxy fills this list. JUnit builds a new test instance for each test method, so
     * each test sees only its own chip selections.
     */
    private val trackedTags = mutableListOf<String>()

    /** Resizing keeps the path visible in the address; a photo without a path has none. */
    private val resizeServlet = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResizeServlet::class.java)) { _, _, args ->
        (args?.get(0) as String?)?.let { "https://img.test/$it" }
    } as ResizeServlet

    /**
     * The proxy answers every tracker call with null. Only the chip-selection call records its
     * first argument, the tag.
     */
    private val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LannenexImageGalleryTracker::class.java)) { _, method, args ->
        if (method.name == "trackRenbeZaPageImageGalleryChipSelection") trackedTags += args!![0] as String
        null
    } as LannenexImageGalleryTracker

    private fun grid() = HotelPhotoGridViewModel(application, resizeServlet, "Stay", "City", tracker)

    /**
     * Reads the current items and casts each one to PhotoItem, so it fails if the list holds any
     * other kind of item or has no value yet.
     */
    private fun shownUrls(model: HotelPhotoGridViewModel) = model.items.value!!.map { (it as PhotoItem).photoUrl }

    @Test
    fun tagChipFiltersThePhotosAndTheTappedPhotoOpensAmongTheShownOnes() {
        val model = grid()
        model.setPhotoItems(
            listOf(HotelPhoto("pool1.jpg", localizedTag = "Pool"), HotelPhoto("room.jpg", localizedTag = "Room"), HotelPhoto("pool2.jpg", localizedTag = "Pool"))
        )
        assertTrue(model.areTagsVisible.value!!)
        // Expects one chip per distinct tag, Pool then Room. Each chip's text is formatted from
        // the tag and its photo count: Pool has 2 photos and Room has 1.
        assertEquals(listOf("Pool", "Room").map { application.getString(com.pelratra.android.R.string.HOTEL_DETAILS_PHOTO_TAGS, it, if (it == "Pool") "2" else "1") }, model.tags.map { it.text })
        assertEquals(3, shownUrls(model).size)

        model.tags.first().onClick()
        // The Pool chip leaves pool1 and pool2 in their given order, each address built by the
        // servlet proxy's prefix.
        assertEquals(listOf("https://img.test/pool1.jpg", "https://img.test/pool2.jpg"), shownUrls(model))
        assertEquals(listOf("Pool"), trackedTags)

        (model.items.value!![1] as PhotoItem).onClick()
        // Item 1 of the filtered list is pool2. Its position is 1 among the shown photos, although
        // it is third in the full list.
        val (position, photos) = model.fullPagePhotoCommand.value!!
        assertEquals(1, position)
        assertEquals(listOf("pool1.jpg", "pool2.jpg"), photos.map { it.url })

        // The same chip again drops the tag: every photo shows.
        model.tags.first().onClick()
        assertEquals(3, shownUrls(model).size)
    }

    @Test
    fun oneTagShowsNoChipsAndAPhotoWithoutAnAddressIsLeftOut() {
        val model = grid()
        // The second photo has a null path, so the servlet proxy returns no address for it. Both
        // photos share one tag, which leaves a single distinct tag.
        model.setPhotoItems(listOf(HotelPhoto("a.jpg", localizedTag = "Pool"), HotelPhoto(null, localizedTag = "Pool")))
        assertFalse(model.areTagsVisible.value!!)
        assertEquals(listOf("https://img.test/a.jpg"), shownUrls(model))
    }
}

/*
 * Makes a list of hotel photos appear to loop by reporting LOOPS_COUNT times as many pages as
 * there are photos and mapping each page back to a photo with a modulo. The image width is fixed
 * at construction from the screen width, capped at MAX_IMAGE_WIDTH, and used for every resize URL.
 * Each page inflates a layout, loads its image with Picasso, and shows or hides the attribution
 * text.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.AppResources.ViewIds
import com.pelratra.android.core.ui.tooling.view.getScreenRect
import com.pelratra.android.core.util.ResizeServlet
import com.squareup.picasso.Picasso
import kotlin.math.min
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HotelPhotoLoopPagerAdapter(context: Context, photos: List<HotelPhoto>) : PagerAdapter(), KoinComponent {

    private val resizeServlet: ResizeServlet by inject()

    private val photos = mutableListOf<HotelPhoto>()

    private val photoWidth: Int

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth = windowManager.getScreenRect().width()
        // For example, a 1440-px-wide screen requests 1080-px images, while a 720-px screen
        // requests 720.
        this.photoWidth = min(screenWidth, MAX_IMAGE_WIDTH)
        this.photos.clear()
        this.photos.addAll(photos)
    }

    private fun createTransitionName(position: Int) = "hotelPhoto$position"

    /**
     * Position 23 with 10 photos shows photo 3. With an empty list getCount is 0, so the pager
     * requests no page.
     */
    private fun getPhoto(position: Int) = photos[position % photos.size]

    private fun populateAttribution(rootView: View, photo: HotelPhoto) {
        val attribution = photo.attribution

        val attributionView = rootView.findViewById<TextView>(ViewIds.attribution)!!
        if (attribution.isNullOrEmpty()) {
            attributionView.visibility = View.GONE
        } else {
            attributionView.text = attribution
            attributionView.visibility = View.VISIBLE
        }
    }

    private fun populateImage(rootView: View, photo: HotelPhoto, position: Int) {
        val imageView = rootView.findViewById<ImageView>(ViewIds.image)!!
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Picasso.get()
            .load(resizeServlet.getImageResizeUrl(photo.url, photoWidth, 0, true))
            .into(imageView)
        // The tag and transition name use the page position, not the photo index, so copies of the
        // same photo in different loops get distinct names.
        imageView.tag = position
        imageView.transitionName = createTransitionName(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
        // The page object returned by instantiateItem is the root view itself, which
        // isViewFromObject depends on.
        container.removeView(key as View)
    }

    /**
     * For example, 10 photos give 200 pages.
     */
    override fun getCount() = photos.size * LOOPS_COUNT

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photo = getPhoto(position)
        val layout = LayoutIds.photo_gallery_page
        val rootView = LayoutInflater.from(container.context).inflate(layout, container, false)

        populateImage(rootView, photo, position)
        populateAttribution(rootView, photo)

        container.addView(rootView)

        return rootView
    }

    override fun isViewFromObject(view: View, key: Any) = view === key

    /**
     * Replaces the contents of the internal list and makes the pager rebuild its pages.
     */
    fun setPhotos(photos: List<HotelPhoto>) {
        this.photos.clear()
        this.photos.addAll(photos)
        notifyDataSetChanged()
    }

    companion object {
        private const val MAX_IMAGE_WIDTH = 1080

        const val LOOPS_COUNT = 20
    }
}

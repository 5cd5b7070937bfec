/*
 * Shows one page per photo and resumes a postponed activity enter transition once the initially
 * selected page is about to draw. Each page inflates a binding and loads a resized image into it
 * with Picasso. The loading indicator is hidden on both success and error, and an error also shows
 * a placeholder. Attribution is shown only when it has text. getPhoto is open, so subclasses can
 * change how positions map to photos.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.PagerAdapter
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.databinding.HotelPhotoPagerItemBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class HotelPhotoPagerAdapter(
    private val selectedIndex: Int,
    val photos: List<HotelPhoto>,
) : PagerAdapter(), KoinComponent {
    /**
     * Fixed at MAX_IMAGE_WIDTH whatever the screen size.
     */
    private val photoWidth = MAX_IMAGE_WIDTH

    private fun populateAttribution(textView: TextView, photo: HotelPhoto) {
        if (StringUtils.hasText(photo.attribution)) {
            textView.text = photo.attribution
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * Because getCount equals photos.size, the modulo never wraps here; it matters only if a
     * subclass overrides getCount to report more pages.
     */
    open fun getPhoto(position: Int): HotelPhoto = photos[position % photos.size]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewBinding = HotelPhotoPagerItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        val photo = getPhoto(position)
        val resizeServlet: ResizeServlet = get()
        Picasso.get()
            .load(resizeServlet.getImageResizeUrl(photo.url, photoWidth, 0, true))
            .into(
                viewBinding.image,
                object : Callback {
                    override fun onError(e: Exception) {
                        viewBinding.loading.visibility = View.GONE
                        viewBinding.image.setImageResource(DrawableResources.hotel_placeholder)
                    }

                    override fun onSuccess() { viewBinding.loading.visibility = View.GONE }
                },
            )
        // Tagging the root with its position lets a page be found by that position.
        viewBinding.root.tag = position
        container.addView(viewBinding.root)
        // Only the page at selectedIndex resumes the transition, so the shared image is laid out
        // before the animation starts.
        if (position == selectedIndex) {
            viewBinding.image.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself first so it runs only once, and returning
                        // true lets this draw go ahead.
                        viewBinding.image.viewTreeObserver.removeOnPreDrawListener(this)
                        // The container's context must be an Activity, otherwise this cast throws.
                        ActivityCompat.startPostponedEnterTransition(container.context as Activity)
                        return true
                    }
                },
            )
        }
        populateAttribution(viewBinding.attribution, photo)
        return viewBinding.root
    }

    override fun getCount(): Int = photos.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    companion object {
        const val MAX_IMAGE_WIDTH = 1080
    }
}

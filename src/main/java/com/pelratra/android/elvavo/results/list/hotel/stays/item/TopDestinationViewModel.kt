/*
 * Holds the display state of one top-destination tile. That state is its name, badge and selection
 * visibility, a click listener, and image callbacks. Image URLs are built through the located
 * ResizeServlet from the current imageWidth and imageHeight. These start from dimension resources
 * and are replaced by the laid-out view size when the layout listener fires. The success and
 * failure actions then drive Picasso loads into the bound ImageView.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.ImageView
import com.pelratra.android.AppResources.ColorResources
import com.pelratra.android.AppResources.DimenResources
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.squareup.picasso.Picasso
import app.functions.Action1
import locator.ServiceLocator

class TopDestinationViewModel(val destinationName: String, private var cityImageUrl: String?, isMostPopular: Boolean, isSelected: Boolean, optionFilterLocator: Function1<Unit, Pair<OptionFilter?, HotelFilterData?>>, listener: Function2<Context, HotelFilterData, Unit>, context: Context, private var imageWidth: Int = context.resources.getDimensionPixelSize(DimenResources.hotelSearchTopDestinationItemWidth), private var imageHeight: Int = context.resources.getDimensionPixelSize(DimenResources.hotelSearchTopDestinationItemHeight)) : AdapterItem {

    /**
     * Returns null when there is no source URL. Otherwise it asks for an image resized to the
     * current width and height.
     */
    private fun generateCityImageUrl(): String? = cityImageUrl?.let {
        ServiceLocator.get<ResizeServlet>(ResizeServlet::class.java).getImageResizeUrl(it, imageWidth, imageHeight, true)
    }

    // Loads the full-size image unless its URL is the same as the low-resolution one.
    private fun loadCityImage(imageView: ImageView) {
        val url = generateCityImageUrl()
        val lowResolutionUrl = generateLowResolutionCityImageUrl()
        // When cityImageUrl is null, both URLs are null and compare equal, so nothing is loaded.
        if (url != lowResolutionUrl) {
            Picasso.get().load(url)
                .priority(Picasso.Priority.LOW)
                .noPlaceholder()
                .into(imageView)
        }
    }

    private fun retryLoadCityImage(imageView: View) {
        // Only ImageView targets can receive a Picasso load, so any other view is ignored.
        if (imageView !is ImageView) return
        Picasso.get().load(generateCityImageUrl())
            .noPlaceholder()
            .into(imageView)
    }

    /**
     * Integer division shrinks each side by LOW_RESOLUTION_DIVIDER, so a 300x200 tile asks for
     * 30x20. HALF_BLUR is passed to the resize call.
     */
    fun generateLowResolutionCityImageUrl(): String? = cityImageUrl?.let {
        ServiceLocator.get<ResizeServlet>(ResizeServlet::class.java).getImageResizeUrl(it, imageWidth / LOW_RESOLUTION_DIVIDER, imageHeight / LOW_RESOLUTION_DIVIDER, true, HALF_BLUR)
    }

    val imagePlaceholder = ColorResources.brand_black

    val mostPopularTagVisibility = if (isMostPopular) View.VISIBLE else View.GONE

    val selectedMaskVisibility = if (isSelected) View.VISIBLE else View.GONE

    val clickListener: View.OnClickListener = FilterOptionClickListener(optionFilterLocator, listener)

    /**
     * When invoked, this attempts the full-size load into the same ImageView.
     */
    val imageSuccessAction: Action1<ImageView> = Action1 { imageView ->
        loadCityImage(imageView)
    }

    /**
     * On failure, the current-size URL is requested again at default priority.
     */
    val imageFailureAction: Action1<ImageView> = Action1 { imageView ->
        retryLoadCityImage(imageView)
    }

    companion object {
        private const val LOW_RESOLUTION_DIVIDER = 10
        private const val HALF_BLUR = 3
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(LayoutIds.search_stays_results_listitem_top_destination, 27)

    // Reloads the image at the size the view was laid out with.
    fun onLayoutUpdateListener(): View.OnLayoutChangeListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        imageWidth = v.width
        imageHeight = v.height
        retryLoadCityImage(v)
    }
}

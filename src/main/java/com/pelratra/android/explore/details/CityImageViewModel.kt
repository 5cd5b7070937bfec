/*
 * Supplies the city image gallery and availability badge for the explore details screen. Calling
 * update pushes an ExploreResult into a private LiveData, and every mediator derives its value
 * from that one source: the availability label and color come from its restriction info. The items
 * mediator first emits one resized city image URL, then replaces it with the list fetched from
 * ExploreRepository. setGalleryItems copies such a URL list into the pager's GalleryPagerAdapter,
 * which inflates one ImageView per URL and loads it with Picasso.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.explore.RestrictionInfoMapper
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.core.coroutines.handleException
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.settings.ApplicationSettings
import tracking.LannenexImageGalleryTracker

class CityImageViewModel(app: Application) : BaseViewModel(app) {

    companion object {

        @JvmStatic
        fun setGalleryItems(pager: ViewPager, galleryUrls: List<String>?) {
            val adapter = pager.adapter

            // Pagers with any other adapter, or none, are left unchanged; a null list clears the
            // gallery to zero pages.
            if (adapter is GalleryPagerAdapter) {
                adapter.urls.clear()
                if (galleryUrls != null) {
                    adapter.urls.addAll(galleryUrls)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private val exploreRepository: ExploreRepository by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val lannenexImageGalleryTracker: LannenexImageGalleryTracker by inject()

    private val exploreResult = MutableLiveData<ExploreResult>()

    private var cityId: String? = null

    private var fetchJob: Job? = null

    val pagerAdapter = GalleryPagerAdapter()

    /**
     * For a result with a city image this emits twice: the prepared single URL at once, then the
     * fetched list once the request completes.
     */
    val items: LiveData<List<String>> = MediatorLiveData<List<String>>().apply {
        addSource(exploreResult) { result ->
            generateCityImages(result.toCityImagesInfo())
        }
    }

    val viewPagerPageTransformer = ZoomPageTransformer()

    val viewPagerPageReverseDrawingOrder = true

    /**
     * Starts hidden, and only update changes it.
     */
    val availabilityVisible = MutableLiveData<Boolean>(false)

    val availabilityLabel: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(exploreResult) { result ->
            value = result.restrictionInfo?.let { with(RestrictionInfoMapper) { it.getLabel(context) } }
        }
    }

    val availabilityColor: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(exploreResult) { result ->
            value = result.restrictionInfo?.let { with(RestrictionInfoMapper) { it.getColorResId() } }
        }
    }

    /**
     * The page position is ignored; each selection reports the current cityId, which may be null.
     */
    val pageSelectedAction: (Int) -> Unit = { position: Int ->
        lannenexImageGalleryTracker.trackExploreImageGalleryScroll(cityId)
    }

    /**
     * Read from the current display metrics on each access rather than cached.
     */
    private val imageWidth: Int
        get() = context.resources.displayMetrics.widthPixels

    private val imageHeight: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.exploreDetailsCityImageHeight)

    private fun generateCityImages(cityInfo: CityImagesInfo?) {
        val url = cityInfo?.cityImageUrl
        val images = if (url != null) listOf(prepare(url)) else emptyList()
        (items as MutableLiveData<List<String>>).value = images
        // An empty id from toCityImagesInfo becomes null, so no fetch starts for results without a
        // city.
        cityId = cityInfo?.cityId?.takeIf { it.isNotEmpty() }

        // Cancelling the previous fetch stops a slower earlier request from overwriting the images
        // of a newer result.
        fetchJob?.cancel()
        val id = cityId
        if (id != null) {
            fetchJob = viewModelScope.launch(handleException()) {
                items.value = exploreRepository.fetchCityImages(id, imageWidth, imageHeight)
            }
        }
    }

    /**
     * A missing city yields an empty id and a null URL, which generateCityImages turns into an
     * empty list and no fetch.
     */
    private fun ExploreResult.toCityImagesInfo(): CityImagesInfo = CityImagesInfo(
        cityId = this.city?.id.orEmpty(),
        cityImageUrl = this.city?.imageUrl,
    )

    /**
     * For example "img?id=7" on a 1080-pixel-wide screen with a 400-pixel height dimension becomes
     * "img?id=7&width=1080&height=400&crop=true".
     */
    private fun prepare(cityUrl: String): String {
        return cityUrl + "&width=" + imageWidth + "&height=" + imageHeight + "&crop=true"
    }

    fun update(showCovidInfo: Boolean, exploreResult: ExploreResult) {
        // Shown only when the flag is on and restriction info exists; the label and color are
        // still computed either way.
        this.availabilityVisible.value = showCovidInfo && exploreResult.restrictionInfo != null
        this.exploreResult.value = exploreResult
    }

    inner class GalleryPagerAdapter : PagerAdapter() {

        val urls: MutableList<String> = ArrayList()

        override fun getCount(): Int {
            return urls.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * Returning POSITION_NONE for a view whose URL is no longer listed makes the pager destroy
         * and rebuild it after notifyDataSetChanged, while listed views move to their new index.
         */
        override fun getItemPosition(obj: Any): Int {
            val index = urls.indexOf((obj as View).tag)
            return if (index >= 0) index else PagerAdapter.POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(
                R.layout.explore_map_bottom_sheet_city_image,
                container, false
            ) as ImageView

            val url = urls[position]
            // The tag keeps the raw URL so getItemPosition can find this view's page; Picasso
            // loads the server-resolved URL instead.
            view.tag = url
            val imageUrl = applicationSettings.getServerImageUrl(url)

            Picasso.get().load(imageUrl).into(view)

            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    data class CityImagesInfo(
            val cityId: String,
            val cityImageUrl: String?,
    )
}

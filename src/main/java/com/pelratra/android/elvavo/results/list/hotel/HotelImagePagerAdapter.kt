/*
 * Backs a ViewPager of hotel photos, keeping the `images` list of gallery entries and the `views`
 * list of ImageViews in step. setup and setHotel seed the list with a thumbnail and placeholder
 * pages. When the user swipes off the thumbnail, fetchImageGallery asks HotelPhotosRepository for
 * the full gallery on the io scheduler and swaps it in on the main scheduler. updateUi then binds
 * each view to its entry, either through Picasso with a resized URL or with the placeholder
 * drawable. Only pages within IMAGE_PRELOAD_THRESHOLD of the current page are loaded; the
 * loadingImageGallery flag and the galleryFetch disposable keep fetches from overlapping.
 */
package com.pelratra.android.elvavo.results.list.hotel

import app.image.transform.AdaptiveScrimTransformation
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.ColorUtils.getDrawableFromAttribute
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.util.RxErrorHandlers.rx3LogExceptions
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.max
import kotlin.math.min
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider

/**
 * Acts as both the pager's adapter and its page-change listener, so page events drive gallery
 * fetching and windowed loading on the same instance; attach wires up both roles.
 */
@Suppress("TooManyFunctions")
class HotelImagePagerAdapter(
    private var context: Context,
    private val scaleType: ImageView.ScaleType,
    private val isMomondoTransformationNecessary: Boolean,
) : PagerAdapter(), ViewPager.OnPageChangeListener, KoinComponent {

    private val buildConfigHelper: AppConfiguration by inject()

    private val schedulersProvider: SchedulersProvider by inject()

    /**
     * Builds the size-specific URLs used by getHighResUrl.
     */
    private val resizeServlet: ResizeServlet by inject()

    /**
     * One view per page index; getCount returns its size, so the page count follows this list,
     * which updateUi resizes to match images.
     */
    private val views = mutableListOf<ImageView>()

    /**
     * Index THUMBNAIL_POSITION holds the thumbnail; later entries are fetched photos or NO_PATH
     * placeholders still waiting for the gallery.
     */
    private val images = mutableListOf<GalleryImage>()
    /**
     * Compared in setup to decide whether this adapter can be reused or must be copied.
     */
    var hotelId = NO_HOTEL
        private set
    var searchId: String? = null
        private set
    /**
     * Part of the identity check in setHotel: a change here alone resets the pager and discards
     * the fetched gallery.
     */
    private var preferredAmenityIds: List<String> = ArrayList()

    /**
     * Passed to the resize servlet; they stay zero until setImageSize is called.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    private var preloadPlaceholderDrawable: Drawable
    /**
     * Set when a fetch starts and cleared in doFinally or on hotel change; every fetch trigger
     * checks it first.
     */
    private var loadingImageGallery = false
    /**
     * Disposed when the hotel changes, so a late result cannot replace the new hotel's images.
     */
    private var galleryFetch: Disposable? = null

    var onClickListener: View.OnClickListener? = null

    private val photoRepository: HotelPhotosRepository = HotelPhotosRepositoryImpl()

    /**
     * Prefers the themed attribute drawable and falls back to a light gray background; the !!
     * throws if neither resolves.
     */
    init {
        // Load the preload placeholder drawable
        preloadPlaceholderDrawable = getDrawableFromAttribute(
            context,
            AppResources.styleable.HotelSearchResultsActivity,
            AppResources.styleable.HotelSearchResultsActivity_hsra_preloadPlaceholder
        ) ?: ResourcesCompat.getDrawable(
            context.resources,
            AppResources.drawable.background_lightgray,
            context.theme
        )!!

        loadingImageGallery = false
        reset()
    }

    /**
     * Copies only display settings (size, placeholder, click listener); hotel state, images and
     * views start out empty because init calls reset.
     */
    @Suppress("CopyConstructorMissesField")
    private constructor(other: HotelImagePagerAdapter) : this(
        other.context,
        other.scaleType,
        other.isMomondoTransformationNecessary,
    ) {
        this.imageWidth = other.imageWidth
        this.imageHeight = other.imageHeight
        this.preloadPlaceholderDrawable = other.preloadPlaceholderDrawable
        this.onClickListener = other.onClickListener
    }

    fun attach(viewPager: ViewPager) {
        viewPager.adapter = this
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * Does not dispose galleryFetch or notify the pager; setHotel disposes the fetch before
     * calling this.
     */
    private fun reset() {
        hotelId = NO_HOTEL
        searchId = null
        preferredAmenityIds = ArrayList()
        views.clear()
        clearImages()
    }

    private fun fetchImageGallery(currentPage: Int) {
        loadingImageGallery = true

        // The padding action runs on the subscribing thread when subscribe is called, and
        // subscribeOn applies only to the repository call, so the list is grown before the network
        // request starts.
        addSubscription(
            Completable.fromAction {
                // Restructure the images backing store so the new gallery images can be added
                val currentImageCount = images.size
                // Pads the list so index currentPage exists. Example: only the thumbnail (size 1)
                // with currentPage 3 gives 3 - 1 + 1 = 3 placeholders; with thumbnail plus four
                // dummies (size 5) and page 1 the delta is -3, so nothing is added.
                val pageDelta = currentPage - currentImageCount + 1
                if (pageDelta > 0) {
                    repeat(pageDelta) {
                        images.add(GalleryImage(NO_PATH))
                    }
                    updateUi()
                }
            }
                .andThen(
                    photoRepository.fetchHotelPhotos(
                        hotelId,
                        searchId,
                        preferredAmenityIds
                    )
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .doFinally { loadingImageGallery = false }
                )
                .subscribe({
                    // Runs on the main scheduler because of observeOn above.
                    handleNewPhotoGallery(it, currentPage)
                }, rx3LogExceptions())
                .also { galleryFetch = it }
        )
    }

    /**
     * Replaces the whole list, so the thumbnail survives only when the result is empty, leaving a
     * one-page pager. Example: ten photos with currentPage 3 makes ten entries and loads indices 1
     * to 5.
     */
    private fun handleNewPhotoGallery(
        photoGallery: List<CarouselItemsPayload>,
        currentPage: Int
    ) {
        // Read before clearImages, which would otherwise drop it.
        val thumbnailImage = images[THUMBNAIL_POSITION]

        val galleryImages = mutableListOf<GalleryImage>()
        if (photoGallery.isEmpty()) {
            galleryImages.add(thumbnailImage)
        } else {
            photoGallery.mapTo(galleryImages) { GalleryImage(it.url) }
        }

        clearImages()
        images.addAll(galleryImages)
        loadImages(currentPage, galleryImages.size)
    }

    /**
     * The context is replaced on every call, so views created later use the newest one.
     */
    private fun setHotel(params: AdapterSetupParams) {
        context = params.context

        if (hotelId != params.hotelId || preferredAmenityIds != params.preferredAmenityIds) {
            // Stops the previous hotel's fetch and clears the flag so the new hotel can start its
            // own.
            galleryFetch?.dispose()
            loadingImageGallery = false
            reset()
            hotelId = params.hotelId
            searchId = params.searchId
            preferredAmenityIds = params.preferredAmenityIds

            val thumbnailImage: GalleryImage
            val thumbnailPath = params.thumbnailPath
            // Without a thumbnail the pager gets a single placeholder page and no gallery pages.
            if (thumbnailPath == null) {
                thumbnailImage = GalleryImage(NO_PATH)
                images.add(thumbnailImage)
                loadImages(listOf(thumbnailImage))
                return
            }

            thumbnailImage = GalleryImage(thumbnailPath)
            images.add(thumbnailImage)

            val currentPage: Int? = params.currentPage
            // A positive page means the pager opens mid-gallery, so the gallery is fetched at
            // once. Otherwise the thumbnail plus DUMMY_PAGE_COUNT placeholders give five swipeable
            // pages, and swiping triggers the fetch.
            if (currentPage != null && currentPage > 0) {
                fetchImageGallery(currentPage)
            } else {
                val dummyImages = mutableListOf<GalleryImage>()
                repeat(DUMMY_PAGE_COUNT) { dummyImages.add(GalleryImage(NO_PATH)) }

                images.addAll(dummyImages)

                val imagesToLoad = mutableListOf(thumbnailImage)
                imagesToLoad.addAll(dummyImages)

                loadImages(imagesToLoad)
            }
        } else {
            updateThumbnail(params.thumbnailPath, params.currentPage)
        }
    }

    @Suppress("NestedBlockDepth")
    private fun updateThumbnail(
        thumbPath: String?,
        currentPage: Int?
    ) {
        val imagePath = thumbPath ?: NO_PATH

        if (images.isNotEmpty()) {
            val prevThumbImage = images[THUMBNAIL_POSITION]

            // Get/make a thumbnail image entry based on the thumbnail path
            val thumbnailImage = when (imagePath) {
                // Reusing the existing entry when the path matches keeps its placeholder state.
                prevThumbImage.path -> prevThumbImage
                else -> GalleryImage(imagePath)
            }.also { images[THUMBNAIL_POSITION] = it }

            // Become responsible for gallery retrieval if we don't have one and can load one
            val needsGallery = currentPage != null && currentPage > 0
            // True while index HOOK_POSITION is still an unfetched placeholder. Example: [thumb, 4
            // dummies] with currentPage 2 starts a fetch unless one is running; otherwise only the
            // thumbnail is reloaded.
            val hasGalleryThumb = images.size > HOOK_POSITION && images[HOOK_POSITION].path == NO_PATH
            if (needsGallery && hasGalleryThumb) {
                if (!loadingImageGallery) {
                    fetchImageGallery(currentPage!!)
                }
            } else {
                loadImages(listOf(thumbnailImage))
            }
        } else {
            val thumbnailImage = GalleryImage(imagePath)
            images.add(thumbnailImage)
            loadImages(listOf(thumbnailImage))
        }
    }

    override fun getCount(): Int = views.size

    override fun isViewFromObject(
        view: View,
        item: Any
    ): Boolean = view === item

    /**
     * Views that updateUi removed are no longer found, so they report POSITION_NONE and the pager
     * drops them after notifyDataSetChanged.
     */
    override fun getItemPosition(item: Any): Int {
        val position = views.indexOf(item)
        return if (position < 0) PagerAdapter.POSITION_NONE else position
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        // Grows the list if the pager asks for a position beyond it.
        val view = synchronized(views) {
            while (views.size <= position) {
                views.add(createView())
            }
            views[position]
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        item: Any
    ) {
        // Only detaches the view; it stays in views and is re-added when the page is instantiated
        // again.
        container.removeView(item as ImageView)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(page: Int) {
        val image = images[page]

        // Landing on page 1 while it is still a placeholder starts the fetch. Otherwise the window
        // around the page is loaded; for example, page 4 of 10 loads indices 2 to 6.
        if (page == 1 && image.path == NO_PATH && !loadingImageGallery) {
            fetchImageGallery(page)
        } else {
            loadImages(page, images.size)
        }
    }

    override fun onPageScrolled(
        page: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Starts the fetch as soon as the user begins dragging off the thumbnail, before page 1
        // settles. Passing page 0 adds no padding when the list has more than one entry, and the
        // result loads indices 0 to 2.
        if (
            page == THUMBNAIL_POSITION &&
            positionOffset > 0 &&
            !loadingImageGallery
        ) {
            val thumbnailImage = images
            if (thumbnailImage.size > 1 && thumbnailImage[1].path == NO_PATH) {
                fetchImageGallery(page)
            }
        }
    }

    /**
     * A matching hotelId reuses this instance, even if the amenities changed, since setHotel
     * resets in place. A different hotel gets a fresh copy attached to the pager; callers must
     * keep the returned adapter.
     */
    fun setup(params: AdapterSetupParams): HotelImagePagerAdapter {
        if (this.hotelId == params.hotelId) {
            setHotel(params)
            return this
        }

        params.viewPager.removeOnPageChangeListener(this)

        val other = HotelImagePagerAdapter(this)
        other.attach(params.viewPager)
        other.setHotel(params)
        return other
    }

    fun setImageSize(imageWidth: Int, imageHeight: Int) {
        // Reloads only on a real change, because the resize URLs include the dimensions.
        val hasChanged = !(this.imageWidth == imageWidth && this.imageHeight == imageHeight)

        this.imageWidth = imageWidth
        this.imageHeight = imageHeight

        if (hasChanged) {
            reloadAllImages()
        }
    }

    private fun createView(): ImageView {
        val view = AppCompatImageView(context)
        view.scaleType = scaleType
        view.setOnClickListener { onClick(it) }
        return view
    }

    private fun onClick(view: View) {
        onClickListener?.let { listener ->
            listener.onClick(view)
        }
    }

    /**
     * Views are added or trimmed from the end to match images. Example: 5 views and 3 images
     * removes the last 2. The pager is notified only when the count changed; otherwise rebinding
     * the existing views is enough.
     */
    private fun updateUi() {
        val viewDelta = images.size - views.size
        val viewsChanged = viewDelta != 0
        if (viewDelta > 0) {
            repeat(viewDelta) { views.add(createView()) }
        } else if (viewDelta < 0) {
            repeat(-viewDelta) { views.removeAt(views.size - 1) }
        }

        // Zip the views & images together to update each view with the right image
        views
            .zip(images)
            .forEach { (view, image) ->
                if (image.isShowingPlaceholder) {
                    view.setImageDrawable(preloadPlaceholderDrawable)
                } else {
                    val picasso = Picasso.get()
                    val highResUrl = getHighResUrl(image.path)
                    val requestCreator = picasso.load(highResUrl)
                        .placeholder(preloadPlaceholderDrawable)

                    // The scrim transformation is applied only when both flags are true.
                    if (buildConfigHelper.isMomondo && isMomondoTransformationNecessary) {
                        requestCreator.transform(AdaptiveScrimTransformation())
                    }

                    requestCreator.into(view)
                }
            }

        if (viewsChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * Produces a resized, high quality URL to download from.
     */
    private fun getHighResUrl(path: String): String {
        // A NO_PATH entry is returned unchanged; a null from the servlet throws inside updateUi.
        if (path == NO_PATH) {
            return path
        }

        val resizeUrl = resizeServlet.getImageResizeUrl(
            path,
            this.imageWidth,
            this.imageHeight,
            true
        )
            ?: throw IllegalStateException("Could not assemble a server image URL")
        return resizeUrl
    }

    /**
     * Marks every loaded entry as placeholder, then loadImages clears the flag again for entries
     * with a path, so all of them rebind with URLs for the new size.
     */
    private fun reloadAllImages() {
        val imagesToReload = images
            .filterNot { it.isShowingPlaceholder }
            .onEach { it.isShowingPlaceholder = true }
        loadImages(imagesToReload)
    }

    /**
     * Clamps a window of IMAGE_PRELOAD_THRESHOLD on each side. Example: page 0 of 5 gives 0..2 and
     * page 4 gives 2..4. Entries outside the window fall back to the placeholder; GalleryImage has
     * no equals, so the subtraction matches by identity.
     */
    private fun loadImages(currentPage: Int, imageCount: Int) {
        val startIndex = max(currentPage - IMAGE_PRELOAD_THRESHOLD, 0)
        val endIndex = min(currentPage + IMAGE_PRELOAD_THRESHOLD, imageCount - 1)

        val usedImages = images.slice(startIndex..endIndex)
        val unusedImages = images - usedImages
        unusedImages.forEach { it.isShowingPlaceholder = true }

        loadImages(usedImages)
    }

    /**
     * The flag is recomputed from the path, so NO_PATH entries stay placeholders, but updateUi
     * then rebinds every view, not just these.
     */
    private fun loadImages(images: Iterable<GalleryImage>) {
        // Update the states of all images given
        images.forEach {
            it.isShowingPlaceholder = (it.path == NO_PATH)
        }

        updateUi()
    }

    private fun clearImages() {
        images.clear()
    }

    /**
     * Hands the provided subscription to the hosting BaseActivity.
     */
    private fun addSubscription(subscription: Disposable?) {
        // Only a BaseActivity context receives the subscription; otherwise it is held only in
        // galleryFetch.
        if (context is BaseActivity) {
            (context as BaseActivity).addSubscription(subscription)
        }
    }

    /**
     * A null or zero currentPage means the pager starts on the thumbnail.
     */
    data class AdapterSetupParams(
        val viewPager: ViewPager,
        val hotelId: String,
        val context: Context,
        val thumbnailPath: String?,
        val currentPage: Int?,
        val searchId: String?,
        val preferredAmenityIds: List<String>
    )

    /**
     * A gallery entry: its image path and whether it currently shows the placeholder.
     */
    private class GalleryImage(path: String?) {
        /**
         * A null path maps to NO_PATH, so callers can pass nullable URLs directly.
         */
        var path: String = path ?: NO_PATH
        var isShowingPlaceholder: Boolean = true
    }

    companion object {
        private const val NO_HOTEL = ""
        private const val NO_PATH = ""
        private const val THUMBNAIL_POSITION = 0
        /**
         * A NO_PATH entry at this index marks the gallery as not yet fetched.
         */
        private const val HOOK_POSITION = 1
        private const val DUMMY_PAGE_COUNT = 4
        /**
         * Two pages on each side of the current page are loaded, so at most five pages load at
         * once.
         */
        private const val IMAGE_PRELOAD_THRESHOLD = 2
    }
}

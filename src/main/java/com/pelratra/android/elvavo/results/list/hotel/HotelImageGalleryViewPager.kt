/*
 * Hosts a swipeable hotel photo gallery. Construction reads the XML attributes, inflates the
 * gallery layout into this view, and wires one ViewPager to both the page-indicator bubbles and a
 * HotelImagePagerAdapter. setupForHotel must come after construction: it loads a hotel's images
 * and opens on the page stored in the companion's shared currentPick when that pick belongs to the
 * same hotel. updateCurrentPick writes that pick, so the chosen page carries over to the next
 * gallery set up for that hotel. Every page change is reported to the tracker, and each layout
 * pass sends this view's size to the adapter.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.R
import com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback
import com.pelratra.android.core.util.ParcelUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tracking.LannenexImageGalleryTracker

/**
 * Displays hotel images in a pageable gallery with page indicator bubbles.
 */
class HotelImageGalleryViewPager : ConstraintLayout, KoinComponent {
    companion object {
        private val DEFAULT_SCALE_TYPE = ImageView.ScaleType.FIT_CENTER

        /**
         * Page shown when there is no stored pick or it belongs to another hotel.
         */
        private const val RESET_POSITION = 0

        /**
         * Shared by every instance because it lives in the companion, so it remembers one hotel's
         * page at a time.
         */
        @JvmField
        var currentPick: HotelImageGalleryPick? = null

        /**
         * Helper function when data binding the ViewPager. Does nothing if no hotel id is given.
         */
        @JvmStatic
        fun performDataBindingSetup(
            view: HotelImageGalleryViewPager,
                hotelId: String?,
                thumbnailPath: String?,
                searchId: String?,
                preferredAmenityIds: List<String>?,
                resultPosition: Int?
        ) {
            // A null hotelId skips setup entirely, and a null amenity list becomes empty.
            hotelId?.let {
                val preferredAmenities = preferredAmenityIds ?: emptyList()
                view.setupForHotel(hotelId, thumbnailPath, searchId, preferredAmenities, resultPosition)
            }
        }
    }

    /**
     * Koin's inject() is lazy, so the tracker is resolved on the first page change.
     */
    private val lannenexImageGalleryTracker: LannenexImageGalleryTracker by inject()

    private lateinit var pager: ViewPager
    private lateinit var pagerAdapter: HotelImagePagerAdapter
    /**
     * Both values are sent with each page-change event and kept in SavedState, and they stay null
     * until setupForHotel runs.
     */
    private var hotelId: String? = null
    private var resultPosition: Int? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val gesturePagerTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HotelImageGalleryViewPager)
        // -1 means the attribute is absent; any other value is used directly as an index into
        // ImageView.ScaleType.values(), and an index outside that array throws.
        val scaleTypeValuesArrayIndex =
            gesturePagerTypedArray.getInt(R.styleable.HotelImageGalleryViewPager_imageScaleType, -1)
        val galleryLayoutId = gesturePagerTypedArray.getResourceId(
            R.styleable.HotelImageGalleryViewPager_imageGalleryLayout,
            R.layout.elvavo_hotels_results_listitem_image_gallery
        )
        val shouldSkipMomondoTransformation = gesturePagerTypedArray.getBoolean(
            R.styleable.HotelImageGalleryViewPager_imageGallerySkipMomondoTransformation,
            false
        )
        // The TypedArray is recycled only after all three reads and must not be touched
        // afterwards.
        gesturePagerTypedArray.recycle()

        // If the scale type is specified in the XML, use it,
        // otherwise revert to the app's default scale type.
        val scaleType = if (scaleTypeValuesArrayIndex < 0) DEFAULT_SCALE_TYPE else {
            val scaleTypeValues = ImageView.ScaleType.values()
            scaleTypeValues[scaleTypeValuesArrayIndex]
        }
        // The attribute is a skip flag, so it is inverted before being passed to the adapter.
        val isMomondoTransformationNecessary = !shouldSkipMomondoTransformation
        init(
            context, scaleType, galleryLayoutId,
            isMomondoTransformationNecessary
        )
    }

    /**
     * The code-only constructor uses the default scale type, the default layout and the
     * transformation.
     */
    constructor(context: Context) : super(context) {
        init(context, DEFAULT_SCALE_TYPE, R.layout.elvavo_hotels_results_listitem_image_gallery, true)
    }

    private fun init(
        context: Context,
        scaleType: ImageView.ScaleType,
        layoutId: Int,
        isMomondoTransformationNecessary: Boolean
    ) {
        // The layout is attached to this view; it must contain galleryPager and bubbles, or the !!
        // below throws.
        val root = View.inflate(context, layoutId, this)
        pager = root.findViewById<ViewPager>(R.id.galleryPager)!!

        pagerAdapter = HotelImagePagerAdapter(context, scaleType, isMomondoTransformationNecessary)

        val bubbles: ImageGalleryBubblesView = root.findViewById<ImageGalleryBubblesView>(R.id.bubbles)!!
        bubbles.attach(pager)

        // pagerAdapter is lateinit and is set here, so setupForHotel, setOnClickListener and the
        // layout callback all depend on init having run.
        pagerAdapter.attach(pager)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // This fires for swipes and also for programmatic page changes, such as
                // setCurrentItem to a different page.
                lannenexImageGalleryTracker.trackStaysResultsPageImageGalleryScroll(hotelId, resultPosition)
            }
        })

        // register for layout events
        subscribeToLayoutListener()
    }

    private fun subscribeToLayoutListener() {
        // Fires on every global layout pass, so the adapter always gets this view's latest width
        // and height.
        viewTreeObserver.addOnGlobalLayoutListener(object : OnLayoutCallback<View>(this) {
            override fun onLayout() {
                pagerAdapter.setImageSize(listenedView.width, listenedView.height)
            }
        })
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type goes unchanged to the superclass.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        // Only hotelId and resultPosition are restored; the page is not saved here.
        super.onRestoreInstanceState(state.getSuperState())
        hotelId = state.hotelId
        resultPosition = state.resultPosition
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, this)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The same listener is also given to the adapter, which is separate from this view.
        pagerAdapter.onClickListener = l
    }

    fun setupForHotel(
            hotelId: String,
            thumbnailPath: String?,
            searchId: String?,
            preferredAmenityIds: List<String>,
            resultPosition: Int?
    ) {
        this.hotelId = hotelId
        this.resultPosition = resultPosition
        // A local copy lets the null check smart-cast and keeps the shared value fixed while it is
        // read.
        val currentPick: HotelImageGalleryPick? = currentPick
        // Example: pick (hotel "A", page 3) gives 3 when setting up "A" and 0 when setting up "B".
        val currentIndex =
                if (currentPick != null && currentPick.hotelId == hotelId) {
                    currentPick.currentPage
                } else {
                    RESET_POSITION
                }
        // setup returns the adapter this view uses from now on, and it replaces the field.
        pagerAdapter = pagerAdapter.setup(
            HotelImagePagerAdapter.AdapterSetupParams(
                pager,
                hotelId,
                this.context,
                thumbnailPath,
                currentIndex,
                searchId,
                preferredAmenityIds
            )
        )
        // false jumps straight to the page with no scroll animation.
        pager.setCurrentItem(currentIndex, false)
    }

    fun updateCurrentPick() {
        // Uses the adapter's hotel id and replaces any pick stored for another hotel.
        val hotelId = pagerAdapter.hotelId
        currentPick =
            HotelImageGalleryPick(hotelId, pager.getCurrentItem())
    }

    private class SavedState : BaseSavedState {
        val hotelId: String?
        val resultPosition: Int?

        constructor(superState: Parcelable?, p: HotelImageGalleryViewPager) : super(superState) {
            hotelId = p.hotelId
            resultPosition = p.resultPosition
        }

        /**
         * Reads happen in the same order writeToParcel writes: the string, then the nullable
         * integer.
         */
        constructor(source: Parcel) : super(source) {
            hotelId = source.readString()
            resultPosition = ParcelUtils.readInteger(source)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(hotelId)
            ParcelUtils.writeInteger(out, resultPosition)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState?> = object : Parcelable.Creator<SavedState?> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

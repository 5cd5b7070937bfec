/*
 * Shows a hotel's photo carousel at the top of a details page, with a single thumbnail or a
 * placeholder image when no photos are loaded, plus a prediction verdict badge and a
 * previously-booked tag. Callers push data through readHotelSearchResult and readModularResponse;
 * each compares the new values with the stored fields and redraws only the parts that changed.
 * While attached to a window, a timer advances the pager until a mostly horizontal user scroll
 * turns autoscroll off. The selected page is written to the shared
 * HotelImageGalleryViewPager.currentPick, so a later layout for the same hotel can reopen at that
 * page. State survives recreation through SavedState, which restores the fields and redraws
 * everything.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.view.getScreenRect
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.databinding.HotelPhotosBinding
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.search.hotels.model.DateType
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.elvavo.results.BriteRexVerdict
import com.pelratra.android.elvavo.results.list.hotel.AttributionFadePageTransformer
import com.pelratra.android.elvavo.results.list.hotel.HotelImageGalleryPick
import com.pelratra.android.elvavo.results.list.hotel.HotelImageGalleryViewPager
import com.pelratra.android.tracking.elvavo.HotelDetailsTracking
import com.squareup.picasso.Picasso
import app.datetime.TimeFormatter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.parcelableCreator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import app.settings.ApplicationSettings
import tracking.LannenexImageGalleryTracker

/**
 * The top most part of a Hotel Details page, "hero image gallery" containing all loaded or thumbnail image of a hotel.
 */
class HotelPhotosLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), KoinComponent {

    /**
     * Koin resolves these lazily on first access, so none of them is looked up during
     * construction.
     */
    private val lannenexImageGalleryTracker by inject<LannenexImageGalleryTracker>()
    private val mainActivityIntentBuilder by inject<MainActivityIntentBuilder>()
    private val i18NUtils by inject<I18NUtils>()
    private val applicationSettings by inject<ApplicationSettings>()
    private val rx3SchedulersProvider by inject<SchedulersProvider>()

    /**
     * Created on the first non-empty photo list and then reused through setPhotos; reinitialize
     * drops it so the next list builds a fresh one.
     */
    private var adapter: HotelPhotoLoopPagerAdapter? = null
    private var photos: List<HotelPhoto>? = null
    /**
     * Cleared by a mostly horizontal scroll gesture; performAutoscroll then disposes the timer
     * instead of moving the pager.
     */
    private var autoscroll: Boolean = false
    private var briteRexScore: Int? = null
    private var briteRexVerdictKey: String? = null
    private var personalizedRankingType: DateType? = null
    private var personalizedRankingEventDate: LocalDate? = null
    private var autoscrollSubscription: Disposable? = null
    private var hotelId: String? = null
    private var thumbnailPath: String? = null
    private var resultPosition: Int? = null
    /**
     * Set to false just before a programmatic page change so that the following page-selected
     * callback skips swipe tracking and sets it back to true.
     */
    private var trackPhotoSwiped: Boolean = false
    private val binding: HotelPhotosBinding

    private val counterTextView: TextView
        get() = binding.counter
    private val noImagePlaceholder: ImageView
        get() = binding.noImagePlaceholder
    private val pager: ViewPager
        get() = binding.viewPager
    private val briteRexVerdict: TextView
        get() = binding.briteRexVerdict
    private val previouslyBookedTag: TextView
        get() = binding.previouslyBookedTag

    init {
        // Inflates the binding attached to this layout, so the view accessors below read children
        // of this view.
        binding = HotelPhotosBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.hotelPhotosLayoutBackground))
        autoscroll = true
        trackPhotoSwiped = true
        pager.setPageTransformer(false, AttributionFadePageTransformer())
        // Touches go to a gesture detector that tells taps (open the gallery) from scrolls (decide
        // on autoscroll).
        pager.setOnTouchListener(TouchListener())
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onViewPagerPageSelected(position)
            }
        })
    }

    private fun onViewPagerPageSelected(position: Int) {
        val current: HotelImageGalleryPick
        if (trackPhotoSwiped) {
            HotelDetailsTracking.onDetailPhotoGallerySwiped(position)
            lannenexImageGalleryTracker.trackStaysDetailsPageImageGalleryScroll(hotelId, resultPosition)
        } else {
            trackPhotoSwiped = true
        }
        if (photos != null) {
            // The pager position is mapped back onto the photo list with a modulo; with 3 photos,
            // position 7 gives index 1 and the counter is built from 2 and 3.
            val currentPhotoIndex = position % photos!!.size
            counterTextView.text = i18NUtils.getString(
                R.string.HOTEL_DETAILS_PHOTO_GALLERY_COUNTER_TEXT,
                currentPhotoIndex + 1,
                photos!!.size
            )
            counterTextView.visibility = View.VISIBLE
            // The pick records the photo index when photos exist and the raw pager position
            // otherwise.
            current = HotelImageGalleryPick(hotelId, currentPhotoIndex)
        } else {
            current = HotelImageGalleryPick(hotelId, position)
        }
        // Shared across instances; updatePhotosDisplay reads it back to restore the page for the
        // same hotel.
        HotelImageGalleryViewPager.currentPick = current
    }

    private fun updateAllUiElements() {
        updateThumbnailDisplay(hotelId, thumbnailPath)
        updatePhotosDisplay()
        updateBriteRexDisplay()
        updatePersonalizedRankingDisplay()
    }

    private fun updatePersonalizedRankingDisplay() {
        if (previouslyBookedTag != null) {
            // The tag is shown only for a PREVIOUSLY_BOOKED ranking that has a date; any other
            // type or a missing date hides it.
            val isPreviousBooking = personalizedRankingType == DateType.PREVIOUSLY_BOOKED
            val date = personalizedRankingEventDate
            if (!isPreviousBooking || date == null) {
                previouslyBookedTag.visibility = View.GONE
            } else {
                // Only a date strictly before today uses the past-tense string; a date equal to
                // today or later uses the future-tense one.
                val isAfterStay = LocalDate.now().isAfter(date)
                previouslyBookedTag.text = context.getString(
                    if (isAfterStay) R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG
                    else R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG_FUTURE,
                    TimeFormatter.formatSimpleDate(context, date)
                )
                previouslyBookedTag.visibility = View.VISIBLE
            }
        }
    }

    private fun updatePhotosDisplay() {
        val photos = this.photos
        // Null and empty lists both hide the pager and fall back to the thumbnail or the default
        // placeholder drawable.
        if (photos.isNullOrEmpty()) {
            pager.visibility = View.GONE
            noImagePlaceholder.visibility = View.VISIBLE
            updateThumbnailDisplay(hotelId, thumbnailPath)
        } else {
            if (adapter == null) {
                adapter = HotelPhotoLoopPagerAdapter(context, photos)
                pager.adapter = adapter
            } else {
                adapter?.setPhotos(photos)
            }
            pager.visibility = View.VISIBLE
            noImagePlaceholder.visibility = View.GONE
            // Set the view pager position to the original position.
            HotelImageGalleryViewPager.currentPick?.let { currentPick ->
                if (currentPick.hotelId == this.hotelId) {
                    // Jumps without animation, and only when the stored pick belongs to the hotel
                    // currently shown.
                    pager.setCurrentItem(currentPick.currentPage, false)
                }
            }
        }
    }

    private fun updateBriteRexDisplay() {
        if (briteRexVerdict != null) {
            // The badge needs both a score and a verdict key that BriteRexVerdict recognises; if
            // either is missing, or no text or color results, the badge is hidden.
            val predictionVerdict = briteRexVerdictKey?.let { BriteRexVerdict.fromPredictionVerdictText(it) }
            val text = briteRexScore?.let { score -> predictionVerdict?.getDetailsPageTitle(context, score) }
            val backgroundColor = predictionVerdict?.getBackgroundColor(context)
            if (text != null && backgroundColor != null) {
                briteRexVerdict.text = text
                briteRexVerdict.setBackgroundColor(backgroundColor)
                briteRexVerdict.visibility = View.VISIBLE
            } else {
                briteRexVerdict.visibility = View.GONE
            }
        }
    }

    private fun updateThumbnailDisplay(hotelId: String?, thumbnailPath: String?) {
        // Without both an id and a thumbnail path, the bundled placeholder drawable is shown
        // instead of a remote image.
        if (hotelId != null && thumbnailPath != null) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The requested width is the screen width capped at FULL_HD_WIDTH; a 1440 pixel wide
            // screen asks for 1080, a 720 pixel one for 720.
            val width = Math.min(windowManager.getScreenRect().width(), FULL_HD_WIDTH)
            // Request the thumbnail in the screen width (capped) and drop the height parameter
            val widthAdjustedPath = Regex("width\\x3D[0-9]{1,4}").replaceFirst(thumbnailPath, "width=$width")
            // Only the first width and the first height parameter with one to four digits are
            // changed; a path without them passes through unchanged.
            val imageUrl = Regex("height\\x3D[0-9]{1,4}").replaceFirst(widthAdjustedPath, "")
            val url = applicationSettings.getServerImageUrl(imageUrl)
            // The hotel id is used as the Picasso request tag, and fit() resizes the image to the
            // placeholder view's measured size.
            Picasso.get().load(url).tag(hotelId).fit().into(noImagePlaceholder)
        } else {
            noImagePlaceholder.setImageResource(R.drawable.no_hotel_placeholder)
        }
    }

    /**
     * Retrieves the [View] for the page at [position].
     * @param position index of the page.
     * @return view at [position].
     */
    fun getPhotoViewByPosition(position: Int): View {
        // Matches the child whose tag equals the boxed Int position, so it finds a page only if
        // the adapter tagged its page views that way.
        return pager.findViewWithTag(position)
    }

    /**
     * Subscribes to the autoscroll interval.
     * @see onDetachedFromWindow
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Interval emits its first tick only after the full interval, then every interval; ticks
        // are moved to the main scheduler because they change the pager, and errors are logged.
        autoscrollSubscription = Observable
            .interval(AUTO_SCROLL_INTERVAL_IN_SECS, TimeUnit.SECONDS)
            .observeOn(rx3SchedulersProvider.main())
            .subscribe({ performAutoscroll() }, RxErrorHandlers.rx3LogExceptions())
    }

    /**
     * Disposes the autoscroll subscription to avoid leaks.
     * @see onAttachedToWindow
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Paired with onAttachedToWindow; the subscription is created on each attach and released
        // on each detach.
        autoscrollSubscription!!.dispose()
        autoscrollSubscription = null
    }

    private fun performAutoscroll() {
        if (!autoscroll) {
            // Stops the timer for good while attached; it is only recreated on the next attach to
            // a window.
            autoscrollSubscription!!.dispose()
            return
        }

        if (photos == null || photos == null || photos!!.isEmpty()) {
            return
        }

        // Wrap example: with 3 photos there are 60 pages, so from page 59 the pager animates back
        // to page 0, otherwise it moves one page forward.
        val currentItem = pager.currentItem
        // Marks the upcoming page change as automatic so onViewPagerPageSelected does not report
        // it as a user swipe.
        trackPhotoSwiped = false
        // The looping gallery holds 20 rounds of the photos; wrap around at the last page
        if (pager.currentItem + 1 == photos!!.size * 20) {
            pager.setCurrentItem(0, true)
        } else {
            pager.setCurrentItem(currentItem + 1, true)
        }

        // Stores the raw pager position here, replacing the photo index written by the
        // page-selected callback.
        HotelImageGalleryViewPager.currentPick = HotelImageGalleryPick(hotelId, pager.currentItem)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // States from other classes are passed to the superclass unchanged and leave this view's
        // fields alone.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        val savedState = state
        // The superclass must get its own nested state, not the SavedState wrapper.
        super.onRestoreInstanceState(savedState.superState)

        photos = savedState.photos
        autoscroll = savedState.autoscroll
        briteRexScore = savedState.briteRexScore
        briteRexVerdictKey = savedState.briteRexVerdictKey
        personalizedRankingType = savedState.personalizedRankingType
        personalizedRankingEventDate = savedState.personalizedRankingEventDate
        hotelId = savedState.hotelId
        thumbnailPath = savedState.thumbnailPath
        resultPosition = savedState.resultPosition

        // Redraws every part, because the restored fields may not match what is on screen.
        updateAllUiElements()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // Copies the current fields into the saved state; the adapter and trackPhotoSwiped are not
        // included.
        return SavedState(superState, this)
    }

    /**
     * Reads HotelSearchResult and looks for differences between the current dataset and the new one
     *
     * If anything changed it updates only the dirty elements.
     * @param hotelSearchResult the search result to read, may be null
     */
    fun readHotelSearchResult(hotelSearchResult: HotelSearchResult2?) {
        // A null result makes every value null, so the badge, the tag and the thumbnail are
        // cleared by the checks below.
        val score = hotelSearchResult?.predictionData?.score
        val verdictKey = hotelSearchResult?.predictionData?.verdict
        val dateType = hotelSearchResult?.rankingData?.type
        val eventDate = hotelSearchResult?.rankingData?.date
        val hotelId = hotelSearchResult?.hotelId
        val thumbnailPath = hotelSearchResult?.thumbnailPath

        // Each group redraws only its own view; for example, the same score with a new verdict key
        // redraws the badge alone.
        if (briteRexScore != score || briteRexVerdictKey != verdictKey) {
            briteRexScore = score
            briteRexVerdictKey = verdictKey
            updateBriteRexDisplay()
        }

        val isDateTypeDifferent = personalizedRankingType != dateType
        val isEventDateDifferent = personalizedRankingEventDate != eventDate
        if (isDateTypeDifferent || isEventDateDifferent) {
            personalizedRankingType = dateType
            personalizedRankingEventDate = eventDate
            updatePersonalizedRankingDisplay()
        }

        // A new hotel id or thumbnail path reloads the thumbnail image into the placeholder view.
        if (this.hotelId != hotelId || this.thumbnailPath != thumbnailPath) {
            this.hotelId = hotelId
            this.thumbnailPath = thumbnailPath
            updateThumbnailDisplay(hotelId, thumbnailPath)
        }
    }

    /**
     * Reads photos from response and if the content is different updates the images carousel
     * @param response modular photos response
     */
    fun readModularResponse(response: HotelModularResponse) {
        // An unsuccessful response is treated as no photos, which leads to the placeholder
        // display.
        val modularPhotos = if (response.isSuccessful) response.photos.orEmpty() else emptyList()
        val newPhotos = modularPhotos
            .map { with(HotelPhoto) { it.toHotelPhoto() } }

        if (modularPhotos != this.photos) {
            this.photos = newPhotos
            updatePhotosDisplay()
        }
    }

    /**
     * Resets entire [HotelPhotosLayout], clearing all data.
     */
    fun reinitialize() {
        // Clears all data and redraws, leaving the pager hidden and the default placeholder shown.
        photos = null
        autoscroll = true
        briteRexScore = null
        briteRexVerdictKey = null
        hotelId = null
        thumbnailPath = null
        adapter = null
        personalizedRankingType = null
        personalizedRankingEventDate = null
        resultPosition = null
        updateAllUiElements()
    }

    /**
     * Stored only for the gallery tracking calls; it causes no redraw.
     */
    fun setResultPosition(resultPosition: Int?) {
        this.resultPosition = resultPosition
    }

    /**
     * Bundle used on save instance state, it allows changing screen orientation without losing gallery state
     */
    private class SavedState : View.BaseSavedState {
        /**
         * Holds a copy of every layout field that must survive recreation.
         */
        val photos: List<HotelPhoto>?
        val autoscroll: Boolean
        val briteRexScore: Int?
        val briteRexVerdictKey: String?
        val hotelId: String?
        val thumbnailPath: String?
        val personalizedRankingType: DateType?
        val personalizedRankingEventDate: LocalDate?
        val resultPosition: Int?

        internal constructor(superState: Parcelable?, widget: HotelPhotosLayout) : super(superState) {
            photos = widget.photos
            autoscroll = widget.autoscroll
            briteRexScore = widget.briteRexScore
            briteRexVerdictKey = widget.briteRexVerdictKey
            personalizedRankingType = widget.personalizedRankingType
            personalizedRankingEventDate = widget.personalizedRankingEventDate
            hotelId = widget.hotelId
            thumbnailPath = widget.thumbnailPath
            resultPosition = widget.resultPosition
        }

        /**
         * Reads the fields in the exact order writeToParcel writes them; changing one order
         * without the other shifts every later value.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            photos = parcel.createTypedArrayList(parcelableCreator<HotelPhoto>())
            autoscroll = ParcelUtils.readBoolean(parcel)
            briteRexScore = ParcelUtils.readInteger(parcel)
            briteRexVerdictKey = parcel.readString()
            hotelId = parcel.readString()
            thumbnailPath = parcel.readString()
            personalizedRankingType = ParcelUtils.readEnum(parcel, DateType::class.java)
            personalizedRankingEventDate = ParcelUtils.readLocalDate(parcel)
            resultPosition = ParcelUtils.readInteger(parcel)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeTypedList(photos)
            ParcelUtils.writeBoolean(dest, autoscroll)
            ParcelUtils.writeInteger(dest, briteRexScore)
            dest.writeString(briteRexVerdictKey)
            dest.writeString(hotelId)
            dest.writeString(thumbnailPath)
            ParcelUtils.writeEnum(dest, personalizedRankingType)
            ParcelUtils.writeLocalDate(dest, personalizedRankingEventDate)
            ParcelUtils.writeInteger(dest, resultPosition)
        }

        /**
         * Android finds this creator through the CREATOR name when it rebuilds the state from a
         * parcel.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * A confirmed single tap, not part of a double tap, reports the expand click and tries to
         * open the full gallery.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            HotelDetailsTracking.onExpandPhotoGalleryClick()
            launchPhotoGalleryActivity(hotelId)

            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Disable autoscrolling while the scroll is mostly a horizontal one
            autoscroll = Math.abs(distanceX) <= Math.abs(distanceY)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        private fun launchPhotoGalleryActivity(hotelId: String?) {
            // Only launch the gallery when hosted by an activity that provides hotel and place names
            val resultDetailsActivity = ContextUtils.castContextTo(context, HotelResultDetailsActivity::class.java)

            // Nothing opens without a hotel id or when the context is not a
            // HotelResultDetailsActivity, yet the pop-up is still tracked below.
            if (resultDetailsActivity != null && hotelId != null) {

                mainActivityIntentBuilder.launchHotelDetailPhotos(
                    context,
                    photos ?: emptyList(),
                    resultDetailsActivity.hotelName,
                    resultDetailsActivity.placeName,
                    hotelId,
                )
            }
            lannenexImageGalleryTracker.trackStaysDetailsPageImageGalleryPopUp(hotelId, resultPosition)
        }
    }

    private inner class TouchListener : OnTouchListener {
        private val detectorCompat = GestureDetector(context, GestureListener())

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // The result from the detector is returned as this listener's result to the pager.
            return detectorCompat.onTouchEvent(event)
        }
    }

    companion object {
        /**
         * The first autoscroll step comes 8 seconds after attach, and later steps come every 8
         * seconds.
         */
        private const val AUTO_SCROLL_INTERVAL_IN_SECS: Long = 8
        /**
         * Upper bound, in pixels, for the thumbnail width sent in the image request.
         */
        private const val FULL_HD_WIDTH = 1080
    }
}

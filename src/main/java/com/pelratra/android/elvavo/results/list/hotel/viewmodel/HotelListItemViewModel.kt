/*
 * Backs one hotel row in the results list. It holds the hotel's fields, passed in directly or
 * copied from a HotelSearchResult2 by the secondary constructor, and derives display values such
 * as visibilities, the review score, the stay dates and the ranking tag. Images load in two
 * stages: lowResUrl gives a downscaled, blurred thumbnail, then the success action swaps in
 * highResUrl at the full view size. The view size comes from the layout listener, which stores it
 * in companion fields shared by every instance and triggers a reload. Injected settings supply
 * server image URLs, debug mode and the hotel-name line count.
 */
package com.pelratra.android.elvavo.results.list.hotel.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.hotels.model.DateType
import com.pelratra.android.search.hotels.model.HotelRanking
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceType
import com.squareup.picasso.Picasso
import app.datetime.TimeFormatter
import app.functions.Action1
import com.squareup.picasso.Transformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.pricing.PriceDisplayConfig
import app.settings.ApplicationSettings
import app.image.transform.NoChangeTransformation
import transform.ScrimTransformation
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

open class HotelListItemViewModel(
    val app: android.app.Application,
    val hotelId: String,
    val name: String,
    val coordinates: LatLng,
    val _reviewScore: Double?,
    val reviewLabel: String?,
    val thumbnailPath: String?,
    val city: String?,
    val neighborhood: String?,
    private val starsCount: Int,
    private val priceType: PriceType,
    private val rankingData: HotelRanking?,
    private val dates: HotelSearchRequestDates?,
) : KoinComponent {

    companion object {
        private const val numberOfLinesRegularHotelNames = 1
        private const val numberOfLinesLongHotelNames = 2
        private const val lowResolutionPercentage = 10
        /**
         * Every instance's layout listener writes these and every URL builder reads them, so the
         * size of the last laid-out row applies to all rows; zero means no layout has happened
         * yet.
         */
        private var width: Int = 0
        private var height: Int = 0
        private const val reviewFormat = "%.1f"
    }

    private val applicationSettings: ApplicationSettings by inject()
    private val buildConfigHelper: AppConfiguration by inject()
    private val countryConfig: PriceDisplayConfig by inject()
    private val hotelImageScrimDrawable = MutableLiveData<Drawable>()
    private val doNothingTransformation: NoChangeTransformation
    val hotelIdVisibility: Boolean
    val personalizedRankingVisibility: Boolean

    /**
     * This block must stay above the hotelImageScrimGenerator initializer, because Kotlin runs
     * initializers in source order and that initializer reads doNothingTransformation.
     */
    init {
        doNothingTransformation = NoChangeTransformation()
        // The hotel id is shown only in debug mode, and only when it is non-empty.
        this.hotelIdVisibility = applicationSettings.isDebugMode && hotelId.isNotEmpty()
        this.personalizedRankingVisibility = this.rankingData?.type === DateType.PREVIOUSLY_BOOKED

    }

    /**
     * On the isMomondo build, the scrim transformation passes its drawable back into
     * hotelImageScrimDrawable; otherwise images go through unchanged.
     */
    val hotelImageScrimGenerator: Transformation =
        if (buildConfigHelper.isMomondo)
            ScrimTransformation { drawable -> this.setImageScrimBackground(drawable) }
        else
            doNothingTransformation

    val hotelImageSuccessAction: Action1<ImageView> =
        Action1 { imageView -> this.loadHotelImage(imageView) }

    val hotelImageFailureAction: Action1<ImageView> = Action1 { imageView -> this.retryLoadHotelImage(imageView) }

    private val highResUrl: String?
        get() {
            // Uses the full stored view size; while width or height is still zero, the thumbnail
            // path comes back unchanged.
            val hiResUrl = replaceDimensions(thumbnailPath, width, height)
            return applicationSettings.getServerImageUrl(hiResUrl)
        }

    constructor(app: Application, result: HotelSearchResult2, dates: HotelSearchRequestDates?) : this(
        app, result.hotelId,
        result.name, result.coordinates,
        result.ratingData?.rating,
        result.ratingData?.evaluation,
        result.thumbnailPath,
        result.localizedRawAddress,
        result.locationText,
        result.starCount,
        result.priceType,
        result.rankingData,
        dates
    )

    private fun getVisibility(condition: Boolean): Int {
        return if (condition) View.VISIBLE else View.GONE
    }

    private fun loadHotelImage(imageView: ImageView) {
        val newImageUrl = highResUrl
        // Before any layout, both URLs resolve from the unchanged thumbnail path, so they match
        // and no second request is made. After layout at, say, 400x300, the high-res URL carries
        // width=400 and the low-res one width=40, so the full image loads over the placeholder at
        // low priority, tagged with the hotel id.
        if (newImageUrl != lowResUrl) {
            Picasso.get().load(newImageUrl).tag(hotelId).priority(Picasso.Priority.LOW).fit()
                .transform(hotelImageScrimGenerator).into(imageView)
        }
    }

    // Rewrites the width/height query values of the image path to the given size
    private fun replaceDimensions(url: String?, width: Int, height: Int): String? {
        // Zero in either dimension means the size is unknown, so the path is kept as is rather
        // than given a zero size.
        if (width == 0 || height == 0) {
            return url
        }
        // Each width or height value of one to four digits is rewritten; a null url stays null,
        // and a path without these parameters passes through unchanged.
        return url?.let { Regex("width\\x3D[0-9]{1,4}").replace(it, "width=$width") }
            ?.let { Regex("height\\x3D[0-9]{1,4}").replace(it, "height=$height") }
    }

    /**
     * Also called by the layout listener with the laid-out view; unlike loadHotelImage, it sets no
     * tag or priority and always requests the high-res URL.
     */
    private fun retryLoadHotelImage(view: View) {
        if (view is ImageView) {
            Picasso.get().load(highResUrl).fit().transform(hotelImageScrimGenerator).into(view)
        }
    }

    private fun setImageScrimBackground(drawable: Drawable) {
        hotelImageScrimDrawable.value = drawable
    }

    private fun getFormattedDateString(checkInDate: LocalDate, checkOutDate: LocalDate): String {
        @StringRes val checkInDateFormatResId: Int
        @StringRes val checkOutDateFormatResId: Int
        // The year is shown when the stay spans two years or does not start in the current year. A
        // Dec 30 to Jan 2 stay shows the year on both dates, while a stay wholly within the
        // current year shows it on neither.
        if (checkInDate.year != checkOutDate.year || LocalDate.now().year != checkInDate.year) {
            checkInDateFormatResId = R.string.SHORT_DAY_OF_WEEK_MONTH_DAY_YEAR
            checkOutDateFormatResId = checkInDateFormatResId
        } else if (LocalDate.now().year != checkOutDate.year) {
            checkInDateFormatResId =
                R.string.SHORT_DAY_OF_WEEK_MONTH_DAY
            checkOutDateFormatResId =
                R.string.SHORT_DAY_OF_WEEK_MONTH_DAY_YEAR
        } else {
            checkInDateFormatResId = R.string.SHORT_DAY_OF_WEEK_MONTH_DAY
            checkOutDateFormatResId = checkInDateFormatResId
        }
        val shortCheckInFormatter =
            DateTimeFormatter.ofPattern(app.getString(checkInDateFormatResId))
        val shortCheckOutFormatter =
            DateTimeFormatter.ofPattern(app.getString(checkOutDateFormatResId))
        return app.getString(
            com.pelratra.android.appbase.R.string.DATE_RANGE,
            shortCheckInFormatter.format(checkInDate),
            shortCheckOutFormatter.format(checkOutDate)
        )
    }

    val formattedDates: String?
        get() {
            // Without request dates there is no date text, so callers get null rather than an
            // empty range.
            if (dates != null) {
                return getFormattedDateString(dates.checkIn, dates.checkOut)
            }
            return null
        }

    val hotelNameNumberOfLines: Int
        get() = if (countryConfig.isExtraLongHotelNames) numberOfLinesLongHotelNames else numberOfLinesRegularHotelNames

    // Smaller, blurred variant of the thumbnail once the view size is known
    val lowResUrl: String?
        get() {
            var url = thumbnailPath
            if (width != 0 && height != 0) {
                // A 400x300 view gives a 40x30 request with a blur parameter appended; before any
                // size is known, the plain thumbnail path is used.
                url = replaceDimensions(thumbnailPath, width / 10, height / 10)?.plus("&blur=0x2")
            }
            return applicationSettings.getServerImageUrl(url)
        }

    fun getPersonalizedRankingText(context: Context): String? {
        var previouslyBookedDate: LocalDate? = null
        if (rankingData != null) {
            previouslyBookedDate = rankingData.date
        }
        // The date is kept only for PREVIOUSLY_BOOKED rankings, which matches
        // personalizedRankingVisibility.
        if (rankingData?.type !== DateType.PREVIOUSLY_BOOKED) {
            previouslyBookedDate = null
        }
        if (previouslyBookedDate != null) {
            // isAfter is strict, so a booking dated today still gets the future-tense string.
            return if (LocalDate.now().isAfter(previouslyBookedDate)) {
                context.getString(
                    R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG,
                    TimeFormatter.formatSimpleDate(context, previouslyBookedDate)
                )
            } else {
                context.getString(
                    R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG_FUTURE,
                    TimeFormatter.formatSimpleDate(context, previouslyBookedDate)
                )
            }
        }
        return null
    }

    val pricePvVisibility: Int
        get() = getVisibility(priceType === PriceType.PV)

    val priceVisibility: Int
        get() = getVisibility(priceType === PriceType.DEAL || priceType === PriceType.PV_UNLOCKED)

    val reviewScore: String?
        get() {
            return if (_reviewScore != null) {
                // One decimal in the device locale: 8.46 becomes 8.5, or 8,5 where a comma is the
                // decimal separator.
                String.format(Locale.getDefault(), reviewFormat, _reviewScore)
            } else {
                null
            }
        }

    val starsRowVisibility: Int
        get() = getVisibility(starsCount > 0)


    fun onLayoutUpdateListener(): View.OnLayoutChangeListener {
        // Stores the laid-out size in the shared companion fields, then reloads the high-res image
        // at that size.
        return View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            width = v.width
            height = v.height
            retryLoadHotelImage(v)
        }
    }
}

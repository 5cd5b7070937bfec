/*
 * Holds the hotel-specific values for a whisky screen on top of the shared WhiskyArguments, and
 * turns some of them into display text and an image URL. Instances come from Builder.build(),
 * which runs the private constructor, or are rebuilt from a Parcel through CREATOR. newBuilder()
 * goes the other way, copying every field into a fresh Builder so a caller can change a few values
 * and build a new instance. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, each calling the superclass first. Only getHeaderImageUrl uses the two
 * injected helpers.
 */
package com.pelratra.android.whisky.hotel.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.R
import app.settings.ApplicationSettings
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.core.util.ViewUtils
import com.pelratra.android.trips.common.Preconditions
import com.pelratra.android.whisky.common.model.WhiskyArguments
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class HotelWhiskyArguments : WhiskyArguments, Parcelable, KoinComponent {

    // resolved through Koin on first access
    private val appSettings: ApplicationSettings by inject()
    private val resizeServlet: ResizeServlet by inject()

    /**
     * This is the only value the builder must supply; every other field falls back to the
     * Builder's default of zero, false or null.
     */
    val hotelName: String
    /**
     * Null when the builder never set it or when a null list was parcelled; getHeaderImageUrl
     * needs it to be non-null and non-empty.
     */
    val images: List<String>?
    val latitude: Double
    val longitude: Double
    val guests: Int
    val rooms: Int
    val starsCount: Int
    val reviewScore: Int
    val address: String?
    val ratingLabel: String?
    private var showStarIcons: Boolean
    /**
     * This flag and showStarIcons above are private and reached only through shouldShowStarIcons()
     * and hasUserReviews(); nothing in this class reassigns either after construction.
     */
    private var hasUserReviews: Boolean
    val cityName: String?
    val cityId: String?
    val country: String?
    val region: String?

    private constructor(builder: HotelWhiskyArguments.Builder) : super(builder) {
        // The builder keeps hotelName nullable, so it passes through Preconditions.checkNotNull
        // before landing in the non-null field; building without calling hotelName() reaches this
        // check with null.
        hotelName = Preconditions.checkNotNull<String>(builder.hotelName)
        images = builder.images
        latitude = builder.latitude
        longitude = builder.longitude
        guests = builder.guests
        rooms = builder.rooms
        starsCount = builder.starsCount
        reviewScore = builder.reviewScore
        address = builder.address
        ratingLabel = builder.ratingLabel
        showStarIcons = builder.showStarIcons
        hasUserReviews = builder.hasUserReviews
        cityName = builder.cityName
        cityId = builder.cityId
        country = builder.country
        region = builder.region
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super(parcel) consumes
     * the base part; adding, removing or reordering a field on one side alone shifts every later
     * read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // The cast fails on a null string, which writeToParcel never writes here because hotelName
        // is non-null.
        hotelName = parcel.readString() as String
        // Gives null back when a null list was written, so a missing image list stays null after
        // the round trip rather than becoming empty.
        images = parcel.createStringArrayList()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        guests = parcel.readInt()
        rooms = parcel.readInt()
        starsCount = parcel.readInt()
        reviewScore = parcel.readInt()
        address = parcel.readString()
        ratingLabel = parcel.readString()
        // Booleans are read and written through ParcelUtils on both sides, so the two calls must
        // stay paired.
        showStarIcons = ParcelUtils.readBoolean(parcel)
        hasUserReviews = ParcelUtils.readBoolean(parcel)
        cityName = parcel.readString()
        cityId = parcel.readString()
        country = parcel.readString()
        region = parcel.readString()
    }

    /**
     * Returns a Builder seeded from this instance; the instance itself is left unchanged.
     */
    override fun newBuilder(): WhiskyArguments.Builder<*> {
        return Builder(this)
    }

    fun shouldShowStarIcons(): Boolean {
        return showStarIcons
    }

    fun hasUserReviews(): Boolean {
        return hasUserReviews
    }

    /**
     * super.writeToParcel must come first because the Parcel constructor hands the parcel to
     * super(parcel) before reading these fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(hotelName)
        dest.writeStringList(images)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeInt(guests)
        dest.writeInt(rooms)
        dest.writeInt(starsCount)
        dest.writeInt(reviewScore)
        dest.writeString(address)
        dest.writeString(ratingLabel)
        ParcelUtils.writeBoolean(dest, showStarIcons)
        ParcelUtils.writeBoolean(dest, hasUserReviews)
        dest.writeString(cityName)
        dest.writeString(cityId)
        dest.writeString(country)
        dest.writeString(region)
    }

    /**
     * Zero means the parcelled data carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The mutable fields are internal rather than private so the outer class's private constructor
     * can read them directly.
     */
    class Builder : WhiskyArguments.Builder<HotelWhiskyArguments.Builder> {
        internal var hotelName: String? = null
        internal var images: List<String>? = null
        internal var latitude: Double = 0.0
        internal var longitude: Double = 0.0
        internal var guests: Int = 0
        internal var rooms: Int = 0
        internal var starsCount: Int = 0
        internal var reviewScore: Int = 0
        internal var address: String? = null
        internal var ratingLabel: String? = null
        internal var showStarIcons: Boolean = false
        internal var hasUserReviews: Boolean = false
        internal var cityName: String? = null
        internal var cityId: String? = null
        internal var country: String? = null
        internal var region: String? = null

        constructor()

        /**
         * Copies every field of an existing instance, including the private flags. images is
         * assigned by reference, so the builder and the source share one list object.
         */
        constructor(copy: HotelWhiskyArguments) : super(copy) {
            hotelName = copy.hotelName
            images = copy.images
            latitude = copy.latitude
            longitude = copy.longitude
            guests = copy.guests
            rooms = copy.rooms
            starsCount = copy.starsCount
            reviewScore = copy.reviewScore
            address = copy.address
            ratingLabel = copy.ratingLabel
            showStarIcons = copy.showStarIcons
            hasUserReviews = copy.hasUserReviews
            cityName = copy.cityName
            cityId = copy.cityId
            country = copy.country
            region = copy.region
        }

        fun hotelName(value: String): HotelWhiskyArguments.Builder {
            hotelName = value
            return this
        }

        fun images(value: List<String>): HotelWhiskyArguments.Builder {
            images = value
            return this
        }

        fun latitude(latitude: Double): HotelWhiskyArguments.Builder {
            this.latitude = latitude
            return this
        }

        fun longitude(longitude: Double): HotelWhiskyArguments.Builder {
            this.longitude = longitude
            return this
        }

        fun guests(guests: Int): HotelWhiskyArguments.Builder {
            this.guests = guests
            return this
        }

        fun rooms(rooms: Int): HotelWhiskyArguments.Builder {
            this.rooms = rooms
            return this
        }

        fun stars(starsCount: Int): HotelWhiskyArguments.Builder {
            this.starsCount = starsCount
            return this
        }

        fun reviewScore(reviewScore: Int): HotelWhiskyArguments.Builder {
            this.reviewScore = reviewScore
            return this
        }

        fun address(value: String): HotelWhiskyArguments.Builder {
            address = value
            return this
        }

        /**
         * This is the only String setter that accepts null, so a builder copied from an instance
         * can clear ratingLabel; the other string setters take only non-null values.
         */
        fun ratingLabel(ratingLabel: String?): HotelWhiskyArguments.Builder {
            this.ratingLabel = ratingLabel
            return this
        }

        fun showStarIcons(showStarIcons: Boolean): HotelWhiskyArguments.Builder {
            this.showStarIcons = showStarIcons
            return this
        }

        fun hasUserReviews(hasUserReviews: Boolean): HotelWhiskyArguments.Builder {
            this.hasUserReviews = hasUserReviews
            return this
        }

        fun cityName(value: String): HotelWhiskyArguments.Builder {
            cityName = value
            return this
        }

        fun cityId(value: String): HotelWhiskyArguments.Builder {
            cityId = value
            return this
        }

        fun country(value: String): HotelWhiskyArguments.Builder {
            country = value
            return this
        }

        fun region(value: String): HotelWhiskyArguments.Builder {
            region = value
            return this
        }

        /**
         * Lets setters declared on WhiskyArguments.Builder return this subtype, so base and hotel
         * setters can be chained in any order.
         */
        override fun getThis(): HotelWhiskyArguments.Builder {
            return this
        }

        /**
         * Each call creates a new instance from the builder's current values, so the builder can
         * be changed and built again.
         */
        override fun build(): HotelWhiskyArguments {
            return HotelWhiskyArguments(this)
        }
    }

    /**
     * startDate and endDate come from WhiskyArguments. Both dates are formatted with the pattern
     * held in the WEEKDAY_MONTH_DAY string resource, and the night count both picks the
     * tripsNumberOfNights plural form and fills it.
     */
    fun getDatesNightsText(context: Context): String {
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.WEEKDAY_MONTH_DAY))
        val startDateToDifferentYear = startDate.format(dateFormatter)
        val endDateToDifferentYear = endDate.format(dateFormatter)
        // Counts whole days between the dates; a stay from the 3rd to the 6th of a month gives 3,
        // and that 3 selects and fills the plural text.
        val totalNights = ChronoUnit.DAYS.between(startDate, endDate).toInt()
        return context.getString(
                R.string.HOTEL_WHISKY_HEADER_DATES_NIGHTS,
                startDateToDifferentYear,
                endDateToDifferentYear,
                context.resources.getQuantityString(R.plurals.tripsNumberOfNights, totalNights, totalNights))
    }

    /**
     * Sizes the first image to the full screen width and to the hotel_gallery_height dimension,
     * both in pixels.
     */
    fun getHeaderImageUrl(activity: FragmentActivity): String {
        val galleryHeight = activity.resources.getDimensionPixelSize(R.dimen.hotel_gallery_height)
        // Throws if images is null or empty, so callers need at least one image.
        val image = images!!.first()

        // check for the image url pattern where we can replace the width & height in the path
        return if (image.contains("&height")) {
            // URLs that already carry an "&height" parameter get the width and height in their
            // path rewritten and are then passed to appSettings.getServerImageUrl; any other URL
            // goes to getImageResizeUrl. Both results are forced non-null, so a null from either
            // helper throws here.
            appSettings.getServerImageUrl(resizeServlet.pathReplacingWidthAndHeight(image,
                    ViewUtils.getScreenWidth(activity), galleryHeight)!!)
        } else
            resizeServlet.getImageResizeUrl(image, ViewUtils.getScreenWidth(activity), galleryHeight, true)!!
    }

    companion object {

        private const val NINETY_DAYS = 90L
        private const val ONE_WEEK = 7L
        private const val THIRTY_DAYS = 30L

        @JvmField
        val CREATOR: Parcelable.Creator<HotelWhiskyArguments> = object : Parcelable.Creator<HotelWhiskyArguments> {
            override fun createFromParcel(source: Parcel): HotelWhiskyArguments {
                return HotelWhiskyArguments(source)
            }

            // Parcel uses this array form when reading typed arrays of this class; every slot
            // starts as null.
            override fun newArray(size: Int): Array<HotelWhiskyArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}

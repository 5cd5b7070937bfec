/*
 * Renders a hotel summary header. Each constructor inflates the header layout into this vertical
 * LinearLayout and caches its child views. After that, initialize fills the views from a
 * HotelWhiskyArguments in one pass. The cached fields are lateinit, so initialize depends on init
 * having run first, and every constructor makes sure it does.
 */
package com.pelratra.android.whisky.hotel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cf.flightsearch.R
import com.pelratra.android.elvavo.results.StarsRowPopulator
import com.pelratra.android.whisky.hotel.model.HotelWhiskyArguments
import java.util.Locale

class HotelInfoHeader : LinearLayout {

    private lateinit var hotelTitle: TextView
    private lateinit var starsContainer: LinearLayout
    private lateinit var ratingLayout: ViewGroup
    private lateinit var ratingLabel: TextView
    private lateinit var ratingScore: TextView
    private lateinit var customerServiceTop: TextView
    private lateinit var stayDuration: TextView
    private lateinit var guestCount: TextView
    private lateinit var hotelAddress: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Inflating with attachToRoot set to true adds the layout's children to this view and
        // returns this view itself, so the lookups below search this header's own hierarchy.
        val rootView = LayoutInflater.from(context).inflate(R.layout.whisky_hotel_info_header, this, true)

        orientation = LinearLayout.VERTICAL

        hotelTitle = rootView.findViewById(R.id.hotel_whisky_title)
        starsContainer = rootView.findViewById(R.id.starsContainer)
        ratingLayout = rootView.findViewById(R.id.ratingLayout)
        ratingLabel = rootView.findViewById(R.id.ratingLabel)
        ratingScore = rootView.findViewById(R.id.ratingScore)
        customerServiceTop = rootView.findViewById(R.id.customerServiceTop)
        stayDuration = rootView.findViewById(R.id.hotel_whisky_duration)
        guestCount = rootView.findViewById(R.id.hotel_whisky_guests)
        hotelAddress = rootView.findViewById(R.id.hotel_whisky_address)
    }

    fun initialize(whiskyArguments: HotelWhiskyArguments, datesNightsText: String) {
        val hotelName = whiskyArguments.getHotelName()
        hotelTitle.text = hotelName

        stayDuration.text = datesNightsText

        hotelAddress.setText(whiskyArguments.getAddress())

        // The rating block is hidden when there are no user reviews, but the label and score below
        // are filled in either way.
        ratingLayout.visibility = if (whiskyArguments.hasUserReviews()) View.VISIBLE else View.GONE
        ratingLabel.setText(whiskyArguments.getRatingLabel())
        // The review score is divided by 10 and printed with one decimal in the default locale.
        // For example, 85 becomes 8.5, and it may show as 8,5 in locales that use a decimal comma.
        ratingScore.text = String.format(Locale.getDefault(), "%.1f", whiskyArguments.getReviewScore() / RATING_NORMALIZE_SINGLE_DECIMAL)

        StarsRowPopulator.populateStarsRow(starsContainer, whiskyArguments.getStarsCount(), !whiskyArguments.shouldShowStarIcons())

        val rooms = whiskyArguments.getRooms()
        val guests = whiskyArguments.getGuests()
        // Each plural resource picks its form from the count and also takes that count as its
        // format argument. The guest and room strings are joined directly, with no separator added
        // here.
        val room = resources.getQuantityString(R.plurals.whiskyConfirmationGuests, guests, guests) +
                resources.getQuantityString(R.plurals.whiskyRooms, rooms, rooms)
        guestCount.text = room
    }

    companion object {

        /**
         * Divisor that turns the raw review score into the one-decimal value shown, for example 85
         * into 8.5.
         */
        private const val RATING_NORMALIZE_SINGLE_DECIMAL = 10.0f
    }
}

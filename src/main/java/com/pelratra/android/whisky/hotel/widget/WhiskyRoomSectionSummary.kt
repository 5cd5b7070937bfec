/*
 * Room section of a summary screen, built on WhiskySectionSummary. Each constructor passes its
 * attributes, or null, to init, which inflates the room layout through the base class and caches
 * the price, room options, rooms-left, divider and checkmark views. Callers then push values in
 * through the setters. The room options divider depends on two pieces of state: the options link
 * visibility set by setRoomCount and the summary text set by setSectionSummary. Each of these two
 * methods recomputes the divider from the other's current state.
 */
package com.pelratra.android.whisky.hotel.widget

import android.content.Context
import android.support.v7.content.res.AppCompatResources
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cf.flightsearch.R
import com.pelratra.android.core.util.ImageResizeUrls
import com.pelratra.android.whisky.common.widget.WhiskySectionSummary
import com.squareup.picasso.Picasso

class WhiskyRoomSectionSummary : WhiskySectionSummary {

    private lateinit var sectionPrice: TextView
    private lateinit var sectionPriceLabel: TextView
    private lateinit var roomOptionsLink: TextView
    private lateinit var roomsLeft: TextView
    private lateinit var roomsLeftLayout: View
    private lateinit var chevron: View
    private lateinit var roomOptionsDivider: View
    private lateinit var selectedImageIndicator: ImageView

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Called from every constructor. It must finish before any setter runs, because every cached
     * field is lateinit and would throw if read earlier.
     */
    override fun init(attrs: AttributeSet?) {
        initFromLayout(R.layout.whisky_room_section_summary, attrs)

        sectionPrice = findViewById(R.id.whisky_section_price) as TextView
        sectionPriceLabel = findViewById(R.id.whisky_section_price_label) as TextView
        roomOptionsLink = findViewById(R.id.whisky_room_options) as TextView
        chevron = findViewById(R.id.whisky_completedIndicator)
        roomsLeftLayout = findViewById(R.id.whisky_rooms_left_layout)
        roomsLeft = findViewById(R.id.whisky_rooms_text) as TextView
        roomOptionsDivider = findViewById(R.id.whisky_room_options_divider)
        selectedImageIndicator = findViewById(R.id.selectedImage) as ImageView
    }

    override fun setUnfinishedTextColor(unfinishedTextColor: Int) {
        super.setUnfinishedTextColor(unfinishedTextColor)
        // After the base class stores the new color, the room options link is passed to
        // colorBrandedTextView.
        colorBrandedTextView(roomOptionsLink)
    }

    override fun setFinished(isFinished: Boolean) {

    }

    fun setPrice(price: String) {
        sectionPrice.text = price
    }

    fun setPriceLabel(priceLabel: String) {
        sectionPriceLabel.text = priceLabel
    }

    /**
     * Sets the room count for the hotel room rate option.
     *
     * @param roomCount the selected room count
     */
    fun setRoomCount(roomCount: Int) {
        roomOptionsDivider = findViewById(R.id.whisky_room_options_divider)
        // The options link and chevron appear only for two or more rooms. For example, 1 hides
        // both and 3 shows both.
        val isMoreThanOneRoom = roomCount > 1
        roomOptionsLink.visibility = if (isMoreThanOneRoom) View.VISIBLE else View.GONE
        chevron.visibility = if (isMoreThanOneRoom) View.VISIBLE else View.GONE

        // The divider stays visible if the options link is shown or the summary has text, matching
        // the check in setSectionSummary. With 1 room and an empty summary it is hidden.
        val isSectionSummaryAccessible = isMoreThanOneRoom || !sectionSummary.text.isEmpty()
        roomOptionsDivider.visibility = if (isSectionSummaryAccessible) View.VISIBLE else View.GONE
    }

    fun setRoomImage(url: String?) {
        val imageView = findViewById(R.id.roomImage) as ImageView
        // A null URL hides the image view entirely, so no space is left for a placeholder.
        if (url == null) {
            imageView.visibility = View.GONE
        } else {
            // The same pixel size is passed for width and height, so a square resized image is
            // requested. The placeholder drawable is force-unwrapped and throws if it cannot be
            // loaded.
            val minImageSize = resources.getDimensionPixelSize(R.dimen.whisky_hotel_room_image_size)
            val placeholderImageDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_room_placeholder)
            Picasso.get().load(ImageResizeUrls.getImageResizeUrl(url, minImageSize, minImageSize)).b().e().b(placeholderImageDrawable!!).into(imageView)
            imageView.visibility = View.VISIBLE
        }
    }

    /**
     * @param roomsAvailable amount to be displayed
     * @param providerDisplayName provider display name
     */
    fun setRoomsAvailable(roomsAvailable: Int, providerDisplayName: String) {
        // The rooms-left notice shows only for counts from 1 up to ROOMS_LEFT_CUTOFF. Zero,
        // negative and larger counts hide it.
        if (roomsAvailable > 0 && roomsAvailable <= RoomSelectionWidget.ROOMS_LEFT_CUTOFF) {
            // The count picks the plural form and is also the first format argument, followed by
            // the provider name.
            roomsLeft.text = resources.getQuantityString(R.plurals.roomsLeftAtProvider,
                    roomsAvailable, roomsAvailable, providerDisplayName)
            roomsLeftLayout.visibility = View.VISIBLE
        } else {
            roomsLeftLayout.visibility = View.GONE
        }
    }

    override fun setSectionSummary(text: String?) {
        super.setSectionSummary(text)

        // A null summary is made INVISIBLE rather than GONE, so the view keeps its space in the
        // layout.
        sectionSummary.visibility = if (text != null) View.VISIBLE else View.INVISIBLE

        // Recomputes the divider from the options link visibility that setRoomCount set. Unlike
        // setRoomCount, this check looks for null text rather than empty text.
        val isSectionSummaryAccessible = roomOptionsLink.visibility == View.VISIBLE || text != null
        roomOptionsDivider.visibility = if (isSectionSummaryAccessible) View.VISIBLE else View.GONE
    }

    override fun setCheckmarkColor(checkmarkColor: Int) {
        super.setCheckmarkColor(checkmarkColor)
        // After the base class handling, the selected-image indicator's background is painted with
        // the same checkmark color.
        selectedImageIndicator.setBackgroundColor(checkmarkColor)
    }
}

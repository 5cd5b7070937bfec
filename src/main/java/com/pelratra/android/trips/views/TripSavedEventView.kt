/*
 * Base LinearLayout for a saved trip event card that meets the event price and business badge view
 * contracts by forwarding each call to a presenter owned by this view. A subclass implements bind
 * and should pass the price layout binding and the badge view to their setters before calling
 * populateEventPrice or populateBusinessBadge, so the presenters have views to act on.
 * eventDetails is mutable state that a subclass sets in bind for later price updates.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.trips.pricing.BusinessTripBadgePresenter
import app.trips.pricing.BusinessTripBadgeView
import app.trips.pricing.EventPricePresenter
import app.trips.pricing.EventPriceView
import com.pelratra.android.businesstrip.BusinessTripBadge
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.trips.details.TripDetailsResources
import com.pelratra.android.trips.details.databinding.EventDetailsBinding
import com.pelratra.android.trips.models.details.events.EventDetails
import java.math.BigDecimal

/**
 * View that contains a trip event's information.
 */
internal abstract class TripSavedEventView<T : EventDetails> : LinearLayout, EventPriceView<T>, BusinessTripBadgeView {

    /**
     * Each card creates its own presenters, so cards share no presenter state.
     */
    private val eventPricePresenter = EventPricePresenter<T>()
    private val businessTripBadgePresenter = BusinessTripBadgePresenter()
    /**
     * Null until a subclass assigns it; updatePrice accepts that null.
     */
    var eventDetails: T? = null

    // region initialization and binding only view logic

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract fun bind(eventDetails: T)
    // endregion

    // region EventPriceView
    override fun getFormattedPriceString(currencyCode: String, displayPrice: BigDecimal): String =
        eventPricePresenter.getFormattedPriceString(currencyCode, displayPrice)

    /**
     * The Int overload forwards to the same presenter as the BigDecimal one.
     */
    override fun getFormattedPriceString(currencyCode: String, displayPrice: Int): String =
        eventPricePresenter.getFormattedPriceString(currencyCode, displayPrice)

    override fun populateEventPrice(eventDetails: T) {
        eventPricePresenter.populateEventPrice(eventDetails)
    }

    /**
     * Should be called when the price layout binding is available.
     */
    override fun setPriceLayoutBinding(binding: EventDetailsBinding) {
        eventPricePresenter.setPriceLayoutBinding(binding)
    }

    /**
     * Details and price are passed on unchanged, including nulls.
     */
    override fun updatePrice(eventDetails: T?, currencyCode: String, newUnitPrice: BigDecimal?) {
        eventPricePresenter.updatePrice(eventDetails, currencyCode, newUnitPrice)
    }
    // endregion

    // region BusinessTripBadgeView
    override fun populateBusinessBadge(approvalState: TripApprovalDetails.ApprovalState?) {
        businessTripBadgePresenter.populateBusinessBadge(approvalState)
    }

    override fun setBusinessBadgeView(businessBadge: BusinessTripBadge) {
        businessTripBadgePresenter.setBusinessBadgeView(businessBadge)
    }
    // endregion

    fun priceUpdateStarted() = findViewById<TextView>(TripDetailsResources.id.price)!!.run {
        // Greys the price text to the inactive color to mark a refresh in progress; the !!
        // requires a price view in the layout.
        setTextColor(ContextCompat.getColor(context, TripDetailsResources.color.foreground_neutral_inactive))
    }
}

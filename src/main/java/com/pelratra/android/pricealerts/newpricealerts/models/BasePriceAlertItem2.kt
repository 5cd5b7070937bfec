/*
 * Abstract list item for a saved trip event with a price alert. It computes the item's display
 * state once in init and posts it into LiveData fields for the bound view, and the priceUpdate
 * setter later recomputes only the price-change part. Subclasses supply the binding generator, the
 * text shown for a MAGIC_NUMBER_INFO price and the updateAlert copies. Clicks and swipe actions go
 * to the constructor callbacks. Where both alert and alertV2 are read, alert is preferred.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.pricealerts.actions.ActionItem
import app.pricealerts.actions.PriceAlertSavedItemAction
import app.pricealerts.actions.TripDetailsAction
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.isInfoPrice
import com.pelratra.android.core.util.searchDisplayPrice
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.SavedEventWrapper.PriceUpdateState
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.models.base.SortableItem
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.util.originalDisplayPrice
import com.pelratra.android.trips.util.updatedDisplayPrice
import java.math.BigDecimal
import kotlin.math.abs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * alert and alertV2 are both optional; every check below reads them as (alert ?: alertV2), so
 * alertV2 is used only when alert is null, and with neither present the item behaves as having no
 * alert.
 */
abstract class BasePriceAlertItem2<EVENT: EventDetails>(
    protected val context: Context,
    val eventWrapper: SavedEventWrapper<EVENT>,
    val alert: PriceAlert?,
    val alertV2: IrisPriceAlertUiModel?,
    protected val viewTripAction: (ActionItem<*>) -> Unit,
    protected val toggleAlertAction: (PriceAlert2, Boolean) -> Unit,
    protected val foregroundClickAction: (BasePriceAlertItem2<EVENT>) -> Unit,
    val deleteButtonClicked: (tripEventId: Int) -> Unit,
    val cancelButtonClicked: (BasePriceAlertItem2<EVENT>) -> Unit
) : AdapterItem, SortableItem, AlertIdentifiable, KoinComponent {

    //region Lazy injections

    private val priceFormatter: PriceFormatter by inject()
    /**
     * Koin's inject() resolves lazily, on first access; appConfig is first read during init
     * through the trip shortcut setup.
     */
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder by inject()
    private val appConfig: AppFeatureConfig by inject()

    //endregion

    //region LiveData values

    val infoText = MutableLiveData<String>()
    /**
     * Every field is written with postValue, so observers get the value on the main thread after
     * the posted task runs, and of several posts made before that only the last is delivered.
     */
    val infoTextVisibility = MutableLiveData<Boolean>()
    val priceText = MutableLiveData<String>()
    val priceTextVisibility = MutableLiveData<Boolean>()
    val tripShortcutText = MutableLiveData<String>()
    val tripShortcutTextVisibility = MutableLiveData<Boolean>()
    val alertCheckState = MutableLiveData<Boolean>()
    val alertSwitchVisibility = MutableLiveData<Boolean>()
    val priceChangeVisibility = MutableLiveData<Boolean>()
    val priceChangeTextColor = MutableLiveData<Int>()
    val priceChangeText = MutableLiveData<String>()
    val priceChangeDrawable = MutableLiveData<Int>()

    /**
     * Each value is computed once here; later changes to the event reach only the price-change
     * fields, via the priceUpdate setter.
     */
    init {
        infoText.postValue(setupInfoText())
        infoTextVisibility.postValue(setupInfoTextVisibility())
        priceText.postValue(setupPriceText())
        priceTextVisibility.postValue(setupPriceTextVisibility())
        tripShortcutText.postValue(setupViewTripShortcutText())
        tripShortcutTextVisibility.postValue(setupViewTripShortcutTextVisibility())
        // The switch shows as on only when an alert exists and is not paused; with no alert the
        // `?: true` default makes it off.
        alertCheckState.postValue(!((alert ?: alertV2)?.isPaused ?: true))
        alertSwitchVisibility.postValue(setupAlertSwitchVisibility())
        setupPriceChange()
    }

    //endregion

    //region Common methods

    // common setup methods

    private fun setupAlertSwitchVisibility(): Boolean {
        // A null alert gives null, which is not false, so the switch is hidden when there is no
        // alert.
        return (alert ?: alertV2)?.isExpired == false
    }

    private fun setupInfoText(): String {
        // Expiry is checked first, so an expired event with an info price shows the expired text,
        // not the unavailable text.
        if (eventWrapper.event.isExpired) {
            return context.getString(AppResources.StringResources.PRICE_ALERTS_RESULT_EXPIRED)
        }

        if (eventWrapper.event.updatedDisplayPrice.isInfoPrice) {
            return context.getString(AppResources.StringResources.PRICE_ALERTS_PRICE_UNAVAILABLE)
        }

        // The empty string goes with setupInfoTextVisibility returning false for the same
        // conditions.
        return ""
    }

    private fun setupInfoTextVisibility(): Boolean {
        return eventWrapper.event.isExpired || eventWrapper.event.updatedDisplayPrice.isInfoPrice
    }

    private fun setupPriceChange() {
        // Returning early posts nothing, so the price-change fields keep whatever values they
        // already hold.
        if (eventWrapper.isExpiredOrBooked || (alert ?: alertV2)?.isPaused == true) {
            return
        }

        // Get the values and check that they are not info prices
        val newPrice = eventWrapper.event.updatedDisplayPrice
        val oldPrice = eventWrapper.event.originalDisplayPrice
        if (newPrice.isInfoPrice || oldPrice.isInfoPrice) {
            // Nothing to compare
            return
        }

        // Get the difference
        val newPriceAsInt = newPrice.searchDisplayPrice
        val oldPriceAsInt = oldPrice.searchDisplayPrice
        // Example: an old price of 200 and a new one of 180 give -20, shown as the formatted 20
        // with the down arrow and the decrease color.
        val priceDifference = newPriceAsInt - oldPriceAsInt

        // Get the difference text
        val formattedPrice = eventWrapper.event.currencyCode.let {
            // A null currency code throws here, since the code forces it non-null.
            priceFormatter.formatPriceRoundedHalfUp(abs(priceDifference), it!!)
        }

        // Set text color and visibility
        when {
            priceDifference < 0 -> {
                // Price went down
                priceChangeDrawable.postValue(AppResources.DrawableResources.ic_brivelio_price_down)
                priceChangeTextColor.postValue(ContextCompat.getColor(context, AppResources.ColorResources.tripsPriceDecrease))
            }
            priceDifference > 0 -> {
                // Price went up
                priceChangeDrawable.postValue(AppResources.DrawableResources.ic_brivelio_price_up)
                priceChangeTextColor.postValue(ContextCompat.getColor(context, AppResources.ColorResources.tripsPriceIncrease))
            }
        }
        // With a difference of 0, neither branch posts a drawable or color and the change is
        // hidden, though the formatted zero is still posted as text.
        priceChangeVisibility.postValue(priceDifference != 0)

        // Set text
        priceChangeText.postValue(formattedPrice)
    }

    /**
     * MAGIC_NUMBER_INFO is checked before the info-price test, so the subclass text is used for it
     * even if isInfoPrice would also hold.
     */
    private fun setupPriceText(): String {

        // Get the updated price
        val updatedPrice: BigDecimal? = eventWrapper.event.updatedDisplayPrice

        // Get the correct string for the price to display
        return if (updatedPrice != null && updatedPrice == MAGIC_NUMBER_INFO) {
            setupInfoPriceText(eventWrapper.event)
        }
        else if (!updatedPrice.isInfoPrice) {
            val code = eventWrapper.event.currencyCode
            // Reached only when the price is not an info price; the code forces both the price and
            // the currency code non-null here.
            priceFormatter.formatPriceRoundedHalfUp(updatedPrice!!, code!!)
        }
        else {
            ""
        }
    }

    protected abstract fun setupInfoPriceText(event: EVENT): String

    /**
     * The price text is visible when any one holds: the event wrapper is not expired and the alert
     * is absent or unpaused; the price equals MAGIC_NUMBER_INFO; or the price is not an info
     * price.
     */
    private fun setupPriceTextVisibility(): Boolean {

        // This local shadows the alert property for the rest of the method.
        val alert = alert ?: alertV2

        // Get the updated price
        val updatedPrice: BigDecimal? = eventWrapper.event.updatedDisplayPrice

        // Check if there's an alert and it can be changed
        val hasChangeablePriceAlert = !eventWrapper.isExpired && (alert == null || !alert.isPaused)

        // Visible if the alert can be changed
        return hasChangeablePriceAlert
                // if it has a magic number
                || updatedPrice != null && updatedPrice == MAGIC_NUMBER_INFO
                // or it has a valid price
                || !updatedPrice.isInfoPrice
    }

    //region Trip Shortcut Button

    private fun setupViewTripShortcutText(): String {
        // The trips feature flag controls both the button text and its visibility, so the two
        // agree; the trip name fills the string's argument.
        return if (appConfig.Feature_Trips()) {
            context.getString(AppResources.StringResources.PRICE_ALERTS_GO_TO_TRIP_BUTTON, eventWrapper.tripName)
        } else {
            ""
        }
    }

    private fun setupViewTripShortcutTextVisibility(): Boolean {
        return appConfig.Feature_Trips()
    }

    //endregion

    //region Equality defined using identifier

    override fun equals(other: Any?): Boolean {
        // Equality uses only the trip event id, so an item rebuilt by updateAlert with a new alert
        // equals the old one, and hashCode uses the same id to stay consistent.
        return other is BasePriceAlertItem2<*> && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    //endregion

    abstract override val bindingGenerator: AdapterItem.BindingGenerator
    /**
     * Each overload returns an adapter item built for the given alert type.
     */
    abstract fun updateAlert(priceAlert: PriceAlert): AdapterItem
    abstract fun updateAlert(priceAlert: IrisPriceAlertUiModel): AdapterItem

    //endregion

    //region Handled adapter item properties

    override var currentDx: Float = 0f
    override var isSwiped: Boolean = false

    /**
     * Once swiped, the foreground is shifted left by the full screen width; otherwise it follows
     * the drag offset in currentDx.
     */
    override val foregroundTranslationX: Float
        get() = if (isSwiped) -context.resources.displayMetrics.widthPixels.toFloat() else currentDx
    /**
     * Comes from the event's tripEventId, which onDeleteButtonClicked also passes on.
     */
    val id: Int
        get() = eventWrapper.event.tripEventId

    //endregion

    //region Alert identifier

    val alertId: String?
        get() = alert?.id ?: alertV2?.id

    //endregion

    //region Event handling actions
    /**
     * Open item action
     */
    val openAction: PriceAlertSavedItemAction
        get() = PriceAlertSavedItemAction(this)

    /**
     * "Go To Trip" button action
     */
    fun onViewTripShortcutClicked() {
        // A new action wrapping this item and the injected builder is built on each click.
        viewTripAction(TripDetailsAction(this, tripDetailsIntentBuilder))
    }

    open fun onForegroundClicked() {
        // Taps on expired or booked events are ignored; the expiry check reads the wrapper, the
        // booking check the event.
        if (!eventWrapper.isExpired && !eventWrapper.event.isBooked) {
            foregroundClickAction(this)
        }
    }

    /**
     * Does nothing when there is no alert; otherwise alert is passed in preference to alertV2.
     */
    fun onAlertSwitchChanged(newState: Boolean) {
        (alert ?: alertV2)?.also { toggleAlertAction(it, newState) }
    }

    override fun onDeleteButtonClicked() {
        deleteButtonClicked(eventWrapper.event.tripEventId)
    }

    override fun onCancelButtonClicked() {
        cancelButtonClicked(this)
    }

    //endregion

    //region Event information methods

    val tripId: String
        get() = eventWrapper.encodedTripId

    //endregion

    //region Price update state handling

    /**
     * @param tripState state of the trip
     */
    var priceUpdate: TripState? = null
        set(tripState) {
            field = tripState
            val tripEventId = eventWrapper.event.tripEventId
            // Clearing the trip state resets only the update state; the stored poll response is
            // left as it was.
            if (tripState == null) {
                eventWrapper.priceUpdateState = PriceUpdateState.NONE
            } else {
                // This may be null when the poll has no entry for the event.
                val responseWrapper = tripState.pollResponseByTripEventId[tripEventId]
                when (tripState.status) {
                    TripState.Status.ACTIVE -> {
                        // While polling is active, the possibly partial or null response is
                        // stored.
                        eventWrapper.priceUpdateState = PriceUpdateState.UPDATING
                        eventWrapper.pollResponse = responseWrapper
                    }
                    TripState.Status.COMPLETE -> {
                        // A completed poll with no entry for this event counts as updated with no
                        // data.
                        eventWrapper.priceUpdateState = if (responseWrapper == null) PriceUpdateState.UPDATED_WITH_NO_DATA else PriceUpdateState.UPDATED
                        eventWrapper.pollResponse = responseWrapper
                    }
                    TripState.Status.ERROR -> {
                        // On error any earlier response is dropped.
                        eventWrapper.priceUpdateState = PriceUpdateState.UPDATED_WITH_NO_DATA
                        eventWrapper.pollResponse = null
                    }
                }
            }
            // Runs on every assignment, null included, so the price-change fields reflect the
            // current event and alert.
            setupPriceChange()
        }

    //endregion

    companion object {
        /**
         * Compared with updatedDisplayPrice by setupPriceText and setupPriceTextVisibility.
         */
        private val MAGIC_NUMBER_INFO: BigDecimal = BigDecimal.valueOf(-2L)
    }
}

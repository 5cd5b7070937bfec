/*
 * Turns a flight details response into observable carry-on and checked bag fee rows, an overall
 * visibility, and a reminder text with an optional fee link. setFlightDetailsResponse posts the
 * response into one private LiveData. carryOnBagsModel, checkedBagsModel and reminderText are map
 * transforms of that LiveData, and visibility is a mediator over the two row models. Each
 * transform goes through getDisplayProvider, which returns the primary provider only when the
 * revamp flag is on and the response has providers but no fare families. In every other case both
 * rows hold BagFeeState.Hidden and the reminder is plain text.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.app.Application
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.view.spannable.WebViewLinkSpan
import com.pelratra.android.core.toolkit.text.makeSpanTextClickable
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.FlightProvider

class FlightBaggageFeesViewModel(application: Application) : BaseViewModel(application) {

    private val responseLiveData: MutableLiveData<FlightDetailsResponse> = MutableLiveData()
    /**
     * The map transforms read this flag. postValue delivers on the main thread later, so when
     * setFlightDetailsResponse runs on the main thread, the transforms see the flag that is
     * assigned just after the post.
     */
    private var isRevampEnabled : Boolean = false
    val carryOnBagsModel : LiveData<FareRowUiModel>
    val checkedBagsModel : LiveData<FareRowUiModel>
    val visibility : LiveData<Int>
    val reminderText : LiveData<CharSequence>
    /**
     * A single LinkMovementMethod instance is exposed so that the view showing reminderText can
     * make its clickable span respond to taps.
     */
    val movementMethod : MovementMethod

    init {
        carryOnBagsModel = responseLiveData.map { generateCarryOnBagsModel(it) }
        checkedBagsModel = responseLiveData.map { generateCheckedBagsModel(it) }
        // Each source callback pairs its new value with the other model's last value. That value
        // is null until the other model has emitted, and onVisibilityUpdated counts null as not
        // visible.
        visibility = MediatorLiveData<Int>().apply {
            addSource(carryOnBagsModel) {
                onVisibilityUpdated(it, checkedBagsModel.value)
            }
            addSource(checkedBagsModel) {
                onVisibilityUpdated(carryOnBagsModel.value, it)
            }
        }
        reminderText = responseLiveData.map { onReminderTextUpdated(it) }
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A prohibited carry-on yields NotAllowed with the not-available icon, whatever the counts
     * are. Otherwise populateRowType decides the state from numCarryOnBags and the formatted first
     * carry-on price.
     */
    private fun generateCarryOnBagsModel(response: FlightDetailsResponse?): FareRowUiModel {
        val datasetAvailable = getDisplayProvider(response)
        return if (datasetAvailable != null){
            val carryOnProhibited = datasetAvailable.isCarryOnProhibited
            FareRowUiModel(if (carryOnProhibited){
                val message = getString(AppResources.string.FLIGHT_DETAILS_CARRY_ON_PROHIBITED)
                val icon = AppResources.drawable.ic_brivelio_bag_carryon_na
                BagFeeState.NotAllowed(message, icon)
            } else {
                populateRowType(
                    numberOfBags = datasetAvailable.numCarryOnBags,
                    bagFee = datasetAvailable.addFirstCarryOnPriceFormatted,
                    firstBagFeeFormattableMessage = AppResources.string.FLIGHT_DETAILS_FIRST_CARRY_ON_FEE,
                    bagsDescriptionPluralId = AppResources.plurals.FLIGHT_CARRY_ON_BAGS_COUNT,
                    bagTypeIcon = AppResources.drawable.ic_brivelio_bag_carryon
                )
            })
        } else {
            FareRowUiModel(BagFeeState.Hidden)
        }
    }

    /**
     * Works like the carry-on model but has no prohibited case. It uses the checked bag count,
     * price, message and plural resource.
     */
    private fun generateCheckedBagsModel(response: FlightDetailsResponse?): FareRowUiModel {
        val datasetAvailable = getDisplayProvider(response)
        return if (datasetAvailable != null){
            FareRowUiModel(populateRowType(
                numberOfBags = datasetAvailable.numCheckedBags,
                bagFee = datasetAvailable.addFirstCheckedBagPriceFormatted,
                firstBagFeeFormattableMessage = AppResources.string.FLIGHT_DETAILS_FIRST_CHECKED_BAG_FEE,
                bagsDescriptionPluralId = AppResources.plurals.FLIGHT_CHECKED_BAGS_INFO,
                bagTypeIcon = AppResources.drawable.ic_brivelio_bag_checked
            ))
        } else {
            FareRowUiModel(BagFeeState.Hidden)
        }
    }

    private fun getDisplayProvider(response: FlightDetailsResponse?): FlightProvider? {
        val providers = response?.providers
        // A response with fareFamilies set, or with a null or empty provider list, gives no
        // provider, and so does a disabled revamp flag. primaryProvider itself may still be null.
        val hasBottomSheetDataset = response != null && response.fareFamilies == null && providers != null && providers.isNotEmpty()
        return if (isRevampEnabled && hasBottomSheetDataset) {
            response?.primaryProvider
        } else {
            null
        }
    }

    private fun onReminderTextUpdated(response: FlightDetailsResponse?): CharSequence {
        val displayProvider = getDisplayProvider(response)

        if (displayProvider != null){
            val bagFeeLinkText = displayProvider.bagFeeLinkText
            val bagFeeLinkUrl = displayProvider.bagFeeLinkUrl

            // The linked form is built only when both the link text and the URL are non-blank.
            // Otherwise the method falls through to the plain reminder string.
            if (!bagFeeLinkText.isNullOrBlank() && !bagFeeLinkUrl.isNullOrBlank()) {
                val reminderWithoutFormatting = context.getString(AppResources.string.FLIGHT_DETAILS_BAGGAGE_FEES_REMINDER)
                // The link text is wrapped in ¶ characters. For example, link text "fees" gives
                // "<reminder> ¶fees¶.", which is passed to makeSpanTextClickable with a
                // WebViewLinkSpan for the URL.
                val reminder = "$reminderWithoutFormatting ¶$bagFeeLinkText¶."
                return reminder.makeSpanTextClickable(
                    context,
                    WebViewLinkSpan(bagFeeLinkUrl, false),
                    AppResources.style.GenericSpanTextClickable
                )
            }
        }
        return getString(AppResources.string.FLIGHT_DETAILS_BAGGAGE_FEES_REMINDER)
    }

    /**
     * The cast to MutableLiveData holds because visibility is built as a MediatorLiveData. The
     * section is VISIBLE if either row is VISIBLE, and GONE otherwise.
     */
    private fun onVisibilityUpdated(carryOnBagsModel: FareRowUiModel?, checkedBagsModel: FareRowUiModel?) {
        val firstCarryVisible = carryOnBagsModel?.itemVisibility == View.VISIBLE
        val secondCarryVisible = checkedBagsModel?.itemVisibility == View.VISIBLE

        (visibility as MutableLiveData<Int>).value = if (firstCarryVisible || secondCarryVisible) View.VISIBLE else View.GONE
    }

    private fun populateRowType(numberOfBags: Int?, bagFee: String?, @StringRes firstBagFeeFormattableMessage: Int,
                                @PluralsRes bagsDescriptionPluralId: Int, @DrawableRes bagTypeIcon: Int): BagFeeState {

        // Zero bags means the bag costs extra. With no price the generic disclaimer is shown; with
        // a price, such as "$30", the first-bag fee message is formatted with it.
        return if (numberOfBags == 0){
            BagFeeState.IncludedForAFee(
                if (bagFee == null)
                    getString(AppResources.string.FLIGHT_DETAILS_BAGGAGE_FEE_DISCLAIMER)
                else
                    getString(firstBagFeeFormattableMessage, bagFee),
                bagTypeIcon)
        }else {
            // Any non-null, non-zero count, for example 2, nests the quantity string for 2 inside
            // the bags-included message. A null count hides the row.
            if (numberOfBags != null)
                BagFeeState.Included(context.getString(AppResources.string.FLIGHT_DETAILS_BAGS_INCLUDED, context.resources.getQuantityString(bagsDescriptionPluralId, numberOfBags, numberOfBags)), bagTypeIcon)
            else
                BagFeeState.Hidden
        }
    }

    /**
     * Posting null still reaches the transforms, which then give Hidden rows and the plain
     * reminder.
     */
    fun setFlightDetailsResponse(response: FlightDetailsResponse?, isRevampEnabled: Boolean) {
        responseLiveData.postValue(response)
        this.isRevampEnabled = isRevampEnabled
    }
}

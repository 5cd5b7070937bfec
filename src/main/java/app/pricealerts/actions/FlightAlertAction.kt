/*
 * Opens either a flight search or a flight result details screen for an exact-dates price alert
 * item. show asks getIntent for an intent and acts only when it gets one: it adds circular reveal
 * extras tied to itemView, starts the activity and then adjusts the transition animation.
 * getIntent turns the item's alert models into a search request and persists it. It then chooses
 * between a details intent and a streaming search intent.
 */
package app.pricealerts.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.models.FlightExactDatesPriceAlertItem
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsIntentFactory
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import app.pricealerts.bridge.PriceAlertRequestFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

class FlightAlertAction(override val item: FlightExactDatesPriceAlertItem) : ActionItem<FlightExactDatesPriceAlertItem>, KoinComponent {

    /**
     * Koin's inject() is lazy, so each of these dependencies is resolved on first use and not when
     * the action is constructed.
     */
    private val priceAlertsAppUtils: PriceAlertRequestFactory by inject()
    private val flightDetailsIntentFactory: FlightDetailsIntentFactory by inject()
    private val activityInfoExtractor: LannenexActivityInfoExtractor by inject()
    private val appConfig: AppFeatureConfig by inject()

    override fun show(context: Context, itemView: View?) {
        getIntent(context)?.let {
            ElvaVoIntents.addCircularRevealExtras(it, itemView)
            context.startActivity(it)
            ElvaVoIntents.disableTransitionAnimationIfRequired(context)
        }
    }

    private fun getIntent(context: Context): Intent? {
        // item.alert is tried before item.alertV2, and the first supported model that yields a
        // request wins. If neither yields one, the method returns null and show opens nothing.
        val request = listOf<Any?>(item.alert, item.alertV2).firstNotNullOfOrNull { modelAlert ->
            when (modelAlert) {
                is PriceAlert -> priceAlertsAppUtils.createFlightSearchRequestIfPossible(modelAlert)
                is IrisPriceAlertUiModel -> priceAlertsAppUtils.createFlightSearchRequestIfPossible(modelAlert)
                else -> null
            }
        } ?: return null
        // The result id comes only from alertV2, and only when its details are the flight
        // exact-dates model; in every other case it is null and the search branch runs.
        val inspirationGenericData = (item.alertV2?.details as? FlightsExactDatesPriceAlertDetailsUiModel)?.resultId

        // The request is persisted on both branches, before the choice between details and search
        // is made.
        AbsFlightSearchParamsDelegate.persistFlightRequest(context, request)

        // Open the result details directly when a result id is known and the feature is enabled
        return if (!inspirationGenericData.isNullOrEmpty() && appConfig.Feature_Price_Alert_on_DP()) {
            // On this branch context is cast to Activity, so the caller must pass an Activity
            // here.
            flightDetailsIntentFactory.buildIntent(context, request, inspirationGenericData, activityInfoExtractor.extractActivityInfo(context as Activity))
        } else {
            // The same random UUID is handed to the item's onSearchInitiated and to the base
            // intent, which links the item to the search it starts.
            val streamingFlightSearchTrigger = UUID.randomUUID()
            item.onSearchInitiated(streamingFlightSearchTrigger)
            ElvaVoIntents.createBaseIntent(context, request, streamingFlightSearchTrigger)
        }
    }
}

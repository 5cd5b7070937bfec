/*
 * Turns a car price-alert row into navigation. It builds a car search request from whichever alert
 * form the item carries, persists that request, and opens either the car search results screen or
 * one result's details screen. show is the entry point; getIntent does all the choosing and
 * returns null when no request can be built, so nothing starts.
 */
package app.pricealerts.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.models.CarsExactDatesPriceAlertListItem
import com.pelratra.android.pricealerts.ui.model.CarsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.results.details.car.StreamingCarResultDetailsActivity
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity
import app.pricealerts.bridge.PriceAlertRequestFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

class CarSearchAction(
    override val item: CarsExactDatesPriceAlertListItem
) : ActionItem<CarsExactDatesPriceAlertListItem>, KoinComponent {

    private val priceAlertsAppUtils: PriceAlertRequestFactory by inject()
    private val activityInfoExtractor: LannenexActivityInfoExtractor by inject()
    private val appConfig: AppFeatureConfig by inject()

    private fun getIntent(context: Context): Intent? {

        // The legacy alert is tried before alertV2, and the first non-null request wins; a null or
        // unsupported alert falls through to the next, and if both fail the request is null.
        val request = listOf<Any?>(item.alert, item.alertV2).firstNotNullOfOrNull { anyAlert ->
            when (anyAlert) {
                is PriceAlert -> priceAlertsAppUtils.createCarSearchRequestIfPossible(anyAlert)
                is IrisPriceAlertUiModel -> priceAlertsAppUtils.createCarSearchRequestIfPossible(anyAlert)
                else -> null
            }
        }
        request ?: return null

        val details = item.alertV2?.details
        // A result id exists only when alertV2's details are the car exact-dates model; any other
        // details type, or a missing alertV2, leaves it null.
        val resultId = (details as? CarsExactDatesPriceAlertDetailsUiModel)?.resultId

        // The request is persisted before branching, so it is stored whichever screen is opened.
        AbsCarSearchParamsDelegate.persistCarRequest(context, request)
        return when {
            // The results list is chosen when the result id is null or empty, or the feature flag
            // is off. The details page opens only when both are satisfied; for example, resultId
            // "" with the flag on still goes to the results list.
            resultId.isNullOrEmpty() || !appConfig.Feature_Price_Alert_on_DP() -> {
                val pageUuid = UUID.randomUUID()
                // The same fresh UUID is passed to the item's callback and put into the tracking
                // extra, which ties the two together.
                item.onSearchInitiated.invoke(pageUuid)

                Intent(context, CarSearchResultsActivity::class.java)
                    .putExtra("StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST", request)
                    .putExtra("StreamingCarSearchResultsActivity.EXTRA_TRACKING_SEARCH_UID", pageUuid)
            }

            else -> {
                StreamingCarResultDetailsActivity.buildIntent(
                    context,
                    request,
                    resultId,
                    null,
                    activityInfoExtractor.extractActivityInfo(context as Activity)
                )
            }
        }
    }

    override fun show(context: Context, itemView: View?) {
        // A null intent means there is nothing to open: no reveal extras are added, nothing starts
        // and the transition is left alone.
        getIntent(context)?.let { intent ->
            ElvaVoIntents.addCircularRevealExtras(intent, itemView)
            context.startActivity(intent)
            ElvaVoIntents.disableTransitionAnimationIfRequired(context)
        }
    }
}

/*
 * Opens a stays search for an exact-dates hotel price alert item. show follows the same order as
 * the flight action: it builds the intent, adds reveal extras, starts the activity and then
 * adjusts the animation. getIntent derives a request from the item's alert models and lets
 * StaysSearchIntentFactory build the intent. It also gets back a flag from that factory, which
 * decides whether the item is notified and the request persisted.
 */
package app.pricealerts.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.models.HotelExactDatesPriceAlertItem
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler as StaysSearchParamsManager
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import app.pricealerts.bridge.PriceAlertRequestFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import java.util.UUID

/**
 * Unlike the other dependencies, the request factory is passed in through the constructor and not
 * injected.
 */
class HotelAlertAction(override val item: HotelExactDatesPriceAlertItem, private val priceAlertsAppUtils: PriceAlertRequestFactory) :
    ActionItem<HotelExactDatesPriceAlertItem>, KoinComponent {

    private val activityInfoExtractor: LannenexActivityInfoExtractor by inject()
    private val appConfig: AppFeatureConfig by inject()
    private val staysSearchDeepLinkIntentsFactory: StaysSearchIntentFactory by inject()

    override fun show(context: Context, itemView: View?) {
        getIntent(context)?.let {
            ElvaVoIntents.addCircularRevealExtras(it, itemView)
            context.startActivity(it)
            ElvaVoIntents.disableTransitionAnimationIfRequired(context)
        }
    }

    private fun getIntent(context: Context): Intent? {
        // alert is tried before alertV2, and the first non-null request is used. If there is none,
        // null is returned and show does nothing.
        val request = listOf<Any?>(item.alert, item.alertV2).firstNotNullOfOrNull { model ->
            when (model) {
                is PriceAlert -> priceAlertsAppUtils.createHotelSearchRequestIfPossible(model)
                is IrisPriceAlertUiModel -> priceAlertsAppUtils.createHotelSearchRequestIfPossible(model)
                else -> null
            }
        } ?: return null

        // The trigger is created before the flag is known and is always passed to the factory,
        // even when the flag later turns out false.
        val streamingStaysSearchTrigger = UUID.randomUUID()
        // The factory returns the intent together with a flag. The context is cast to Activity
        // here, so it must be an Activity.
        val (intent, isInlineDetailsFeatureFlagEnabled) = staysSearchDeepLinkIntentsFactory.newIntentToStaysSearch(context, request,
            appConfig.Feature_Price_Alert_on_DP(), activityInfoExtractor.extractActivityInfo(context as Activity), streamingStaysSearchTrigger)

        // Only when the flag is true is the item told about the search and the request persisted.
        // Otherwise the intent is returned without either step.
        if (isInlineDetailsFeatureFlagEnabled) {
            item.onSearchInitiated(streamingStaysSearchTrigger)
            // The params manager is looked up from Koin at call time instead of being held as a
            // field.
            val staysSearchParamsManager = KoinJavaComponent.get<StaysSearchParamsManager>(StaysSearchParamsManager::class.java)
            staysSearchParamsManager.persistStaysRequest(context, request.location, request.dates, request.ptc, request.deepLinkFilterState,
                request.target, request.pinnedResultId, request.pageType)
        }

        return intent
    }
}

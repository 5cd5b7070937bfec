/*
 * Opens the trip-event details behind a saved price-alert row. It first records an analytics
 * event, then lets the event choose its intent through a visitor built from the item's poll
 * response and both alert forms. show starts that intent only when it is non-null.
 */
package app.pricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem2
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.details.TripDetailsIntentVisitor
import org.koin.java.KoinJavaComponent
import analytics.AnalyticsEvent

class PriceAlertSavedItemAction(
    override val item: BasePriceAlertItem2<*>
) : ActionItem<BasePriceAlertItem2<*>> {

    private fun getIntent(context: Context): Intent? {
        // This tracking fires on every getIntent call, before any intent exists, so it is sent
        // even when the visitor returns null.
        AnalyticsEvent.SAVE_FOR_LATER.trackEvent("view-saved-item", TripEventUtils.getTrackingLabel(item.eventWrapper.event))

        val tripDetailsIntentVisitor = TripDetailsIntentVisitor(
            context,
            item.eventWrapper.pollResponse,
            item.alert,
            item.alertV2,
            KoinJavaComponent.get(LannenexActivityInfoExtractor::class.java),
        )

        // Double dispatch: the event's concrete type decides which visitor method builds the
        // intent.
        return item.eventWrapper.event.accept(tripDetailsIntentVisitor)
    }

    override fun show(context: Context, itemView: View?) {
        getIntent(context)?.let { context.startActivity(it) }
    }
}

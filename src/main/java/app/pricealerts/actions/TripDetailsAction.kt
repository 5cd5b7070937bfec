/*
 * Opens trip details for a price alert item, using the intent built by the injected
 * TripDetailsIntentBuilder.
 */
package app.pricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem2
import com.pelratra.android.trips.TripDetailsIntentBuilder

class TripDetailsAction(override val item: BasePriceAlertItem2<*>?,
                        private val tripDetailsIntentBuilder: TripDetailsIntentBuilder) : ActionItem<BasePriceAlertItem2<*>?> {

    override fun show(context: Context, itemView: View?) {
        context.startActivity(getIntent(context))
    }

    /**
     * A null item or tripId becomes an empty string, so an intent is always built and started.
     */
    private fun getIntent(context: Context): Intent = tripDetailsIntentBuilder.newIntent(context, item?.tripId.orEmpty())
}

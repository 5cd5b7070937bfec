/*
 * Opens the price alert details screen for a top-cities alert and expects a result back. show
 * starts the intent with startActivityForResult, using the request code from the integer resource
 * REQUEST_VIEW_ALERT_DETAILS. This happens only when the context can be cast to BaseActivity.
 */
package app.pricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.pricealerts.detail.PriceAlertDetailsActivity
import com.pelratra.android.pricealerts.newpricealerts.models.TopCitiesPriceAlertModel

class IrisPriceAlertDetailsAction(override val item: TopCitiesPriceAlertModel) : ActionItem<TopCitiesPriceAlertModel> {

    override fun show(context: Context, itemView: View?) {
        getIntent(context)?.let {
            ContextUtils.castContextTo(context, BaseActivity::class.java)?.startActivityForResult(
                it,
                context.resources.getInteger(R.integer.REQUEST_VIEW_ALERT_DETAILS)
            )
        }
    }

    /**
     * The legacy alert is tried first with the flag false. If it is null or buildIntent gives
     * null, alertV2 is tried with the flag true.
     */
    private fun getIntent(context: Context): Intent? {
        ContextUtils.castContextTo(context, BaseActivity::class.java)?.let { activity ->
            item.alert?.let { alert ->
                PriceAlertDetailsActivity.buildIntent(activity, alert, false)?.let { return it }
            }
            item.alertV2?.let { alert ->
                return PriceAlertDetailsActivity.buildIntent(activity, alert, true)
            }
        }
        // Reached when the context is not a BaseActivity or when both alert models are null.
        return null
    }
}

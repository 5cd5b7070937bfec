/*
 * Opens the price alert details screen for a lowest-fares alert and waits for a result. show
 * passes the request code REQUEST_VIEW_ALERT_DETAILS to startActivityForResult, but only when the
 * context can be cast to BaseActivity.
 */
package app.pricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.pricealerts.detail.PriceAlertDetailsActivity
import com.pelratra.android.pricealerts.newpricealerts.models.LowestFaresPriceAlertModel

class PriceAlertDetailsAction(override val item: LowestFaresPriceAlertModel) : ActionItem<LowestFaresPriceAlertModel> {

    override fun show(context: Context, itemView: View?) {
        getIntent(context)?.let {
            ContextUtils.castContextTo(context, BaseActivity::class.java)?.startActivityForResult(
                it,
                context.resources.getInteger(R.integer.REQUEST_VIEW_ALERT_DETAILS)
            )
        }
    }

    /**
     * item.alert takes priority and uses false. When it is missing or buildIntent gives null,
     * alertV2 is used with true, and its result is returned as is, even if null.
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
        // The result is null when the context is not a BaseActivity or when neither alert model is
        // set.
        return null
    }
}

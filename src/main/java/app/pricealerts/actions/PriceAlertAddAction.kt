/*
 * Opens the add-alert screen for a result. The wrapped item defaults to null and is never read
 * here.
 */
package app.pricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.pricealerts.params.PriceAlertAddAlertActivity

class PriceAlertAddAction(
    override val item: AdapterItem? = null
) : ActionItem<AdapterItem?> {

    private fun getIntent(context: Context) = Intent(context, PriceAlertAddAlertActivity::class.java)

    override fun show(context: Context, itemView: View?) {
        // Nothing starts unless the context resolves to a BaseActivity. The result then comes back
        // to that activity under the request code read from its integer resource.
        ContextUtils.castContextTo(context, BaseActivity::class.java)?.let {
            it.startActivityForResult(getIntent(context), it.getIntResource(AppResources.IntegerIds.REQUEST_CREATE_ALERT))
        }
    }
}

/*
 * Adapter item for the French terms disclaimer in the hotel deals list. It builds the header text
 * from criteria with the brand name filled in, binds to its layout, and on click opens
 * ElvaVoResultDisclaimerDialog from the same criteria.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.elvavo.results.list.DisclaimerHeaderViewModel
import com.pelratra.android.elvavo.results.list.ElvaVoResultDisclaimerDialog

class FrenchDisclaimerItem(private val criteria: DisclaimerHeaderViewModel) : BaseObservable(), AdapterItem {

    /**
     * headerResId is a format string whose single argument receives the brand name.
     */
    fun generateDisclaimerText(context: Context): String {
        return context.getString(criteria.headerResId, context.getString(AppResources.StringResources.BRAND_NAME))
    }

    override val bindingGenerator: AdapterItem.BindingGenerator get() =
        AdapterItem.BindingGenerator(AppResources.LayoutIds.layout_hotel_deals_french_disclaimer, 27)

    fun onFrenchTermsDisclaimerClick(view: View) {
        // This does nothing if the view's context is not a BaseActivity. Otherwise the dialog is
        // queued as a pending action on the activity instead of being shown at once.
        ContextUtils.castContextTo(view.context, BaseActivity::class.java)?.let { baseActivity ->
            baseActivity.addPendingAction {
                ElvaVoResultDisclaimerDialog.with(criteria)
                    .show(baseActivity.supportFragmentManager, "ElvaVoResultDisclaimerDialog.TAG")
            }
        }
    }
}

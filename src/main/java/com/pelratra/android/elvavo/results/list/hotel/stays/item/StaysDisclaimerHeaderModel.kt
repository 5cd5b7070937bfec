/*
 * Builds a results-list header whose title is a string resource formatted with the brand name, and
 * whose click handler opens a disclaimer dialog for the same model. A click resolves the view's
 * context to a BaseActivity and hands the dialog to addPendingAction instead of showing it at
 * once. If the context is not a BaseActivity, the click does nothing.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.elvavo.results.list.DisclaimerHeaderViewModel
import com.pelratra.android.elvavo.results.list.ElvaVoResultDisclaimerDialog
import search.results2.SearchResultItem

class StaysDisclaimerHeaderModel(private val disclaimerModel: DisclaimerHeaderViewModel, context: Context) : SearchResultItem {

    /**
     * The title is resolved once from the constructor's context, so it does not follow later
     * resource changes.
     */
    val headerTitle: String = context.getString(disclaimerModel.headerResId, context.getString(AppResources.string.BRAND_NAME))

    val clickListener = View.OnClickListener {
        castContextTo(
            it.context,
            BaseActivity::class.java
        )?.also { activity ->
            activity.addPendingAction {
                ElvaVoResultDisclaimerDialog
                    .with(disclaimerModel)
                    .show(activity.supportFragmentManager, "ElvaVoResultDisclaimerDialog.TAG")
            }
        }
    }
}

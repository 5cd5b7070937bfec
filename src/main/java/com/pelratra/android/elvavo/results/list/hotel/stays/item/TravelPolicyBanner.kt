/*
 * A search-result item for the travel policy banner: its subtitle is formatted with the company
 * name at construction, and a click opens a dialog showing that subtitle with the policy items.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.elvavo.results.list.common.travelpolicy.TravelPolicyDialogFragment
import search.results2.SearchResultItem

class TravelPolicyBanner(
    private val policyItems: List<String>,
    companyName: String,
    context: Context
) : SearchResultItem {
    val subtitle: String = context.getString(R.string.SEARCH_RESULTS_TRAVEL_POLICY_BANNER_SUBTITLE, companyName)

    /**
     * If castContextTo returns null for the view's context, the click does nothing.
     */
    val clickListener = View.OnClickListener { view ->
        ContextUtils.castContextTo(view.context, BaseActivity::class.java)
            ?.let { TravelPolicyDialogFragment.show(it.supportFragmentManager, subtitle, policyItems) }
    }
}

/*
 * Drives a COVID information panel from an ExploreResult and an optional travel advisory. update
 * picks the advisory entry for the result's region, or else its country, and pushes that entry's
 * active-case count, source, warning list and more-info link into LiveData fields that a layout
 * binds to. When the toggle is off or no entry with a display name is found, only visible is set
 * to false, so the other fields keep their previous values. The link is kept in a private field so
 * that onShowMoreClick can open it later.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.explore.net.AffectedArea
import com.pelratra.android.explore.net.ExploreTravelAdvisory
import com.pelratra.android.web.WebViewActivity
import java.text.NumberFormat

class ExploreCovidInfoViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        /**
         * Appended to a region id to form its key in affectedAreas; for example, region id "12"
         * gives key "12r".
         */
        private const val REGION_SUFFIX = "r"
    }

    val activeCasesNumber = MutableLiveData("")
    val activeCasesLabel = MutableLiveData("")
    val sourceLabel = MutableLiveData("")

    val visible = MutableLiveData(false)
    val listVisible = MutableLiveData(false)
    val showMoreVisible = MutableLiveData(false)
    val sourceVisible = MutableLiveData(false)

    val listItems = MutableLiveData<List<CovidInfoListItem>?>(emptyList())

    val decorations = listOf(
            ItemDecoration(0, context.resources.getDimensionPixelSize(R.dimen.gap_large), 0, 0, 0, 0, 0)
    )

    private var showMoreLinkUrl: String? = null

    // Region-specific entries are keyed by the region id plus a suffix; falls back to the country entry.
    private fun findAffectedArea(result: ExploreResult, travelAdvisory: ExploreTravelAdvisory?): AffectedArea? {
        if (travelAdvisory == null) {
            return null
        }
        var affectedArea: AffectedArea? = null
        if (result.region?.id != null) {
            val regionKey = result.region?.id + REGION_SUFFIX
            affectedArea = travelAdvisory.affectedAreas[regionKey]
        }
        if (affectedArea == null && result.country?.id != null) {
            // The ?: "" only satisfies the key type, because the enclosing check already
            // guarantees a country id.
            affectedArea = travelAdvisory.affectedAreas[result.country?.id ?: ""]
        }
        return affectedArea
    }

    /**
     * Returns null and opens nothing until update has stored a link.
     */
    fun onShowMoreClick(view: View): Unit? {
        return showMoreLinkUrl?.let {
            view.context.startActivity(WebViewActivity.getIntent(context, getString(R.string.BRAND_NAME), it, true))
        }
    }

    fun update(showCovidInfo: Boolean, result: ExploreResult, travelAdvisory: ExploreTravelAdvisory?) {
        val affectedArea = findAffectedArea(result, travelAdvisory)
        if (showCovidInfo && affectedArea?.displayName != null) {
            activeCasesNumber.value = NumberFormat.getInstance().format(affectedArea.activeCases)
            activeCasesLabel.value = getString(R.string.EXPLORE_COVID_19_ACTIVE_CASES_LABEL, affectedArea.displayName)
            visible.value = true

            sourceLabel.value = affectedArea.travelWarning?.source
            sourceVisible.value = !affectedArea.travelWarning?.source.isNullOrEmpty()

            // Null warnings are dropped. If the advisory has no warning list, listItems becomes
            // null and listVisible becomes false.
            listItems.value = affectedArea.travelWarning?.warnings?.filterNotNull()?.map {
                CovidInfoListItem(it.title, it.text)
            }
            listVisible.value = !listItems.value.isNullOrEmpty()
            showMoreVisible.value = !affectedArea.travelWarning?.moreInfoLink.isNullOrEmpty()
            showMoreLinkUrl = affectedArea.travelWarning?.moreInfoLink

        } else {
            visible.value = false
        }
    }
}

/*
 * Adapter for a mixed list of hotel badges, drawn through three delegates registered at
 * construction. The addBadge overloads append to the shared dataObjects list. storeState writes
 * into a Bundle whether a free-cancellation badge is present, plus the texts of text badges and
 * category badges, and fillState rebuilds badges from those entries. The round trip does not keep
 * the original order: restored badges come back as free cancellation first, then text badges, then
 * category badges. HotelResultItem entries are not saved at all. fillState appends, so call
 * clearBadges first when the list may already hold badges.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.os.Bundle
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DelegateManager
import com.pelratra.android.search.hotels.model.HotelResultItem
import com.pelratra.android.elvavo.results.list.hotel.badge.FreeCancellationBadgeDelegate
import com.pelratra.android.elvavo.results.list.hotel.badge.HotelTextBadge
import com.pelratra.android.elvavo.results.list.hotel.badge.TrustYouBadgeDelegate
import com.pelratra.android.elvavo.results.list.hotel.badge.TrustYouCategoryBadge
import com.pelratra.android.elvavo.results.list.hotel.badge.TrustYouCategoryBadgeDelegate
import hotel.badge.FreeCancellationBadge

internal class HotelBadgesAdapter : DataObjectAdapter<Any>() {

    init {
        manager = DelegateManager()
        manager.addDelegate(FreeCancellationBadgeDelegate())
        manager.addDelegate(TrustYouBadgeDelegate())
        manager.addDelegate(TrustYouCategoryBadgeDelegate())
        // A fresh list is created here, so addBadge and fillState can be called right after
        // construction.
        dataObjects = ArrayList()
    }

    fun addBadge(badge: HotelTextBadge) {
        dataObjects.add(badge)
    }

    fun addBadge(badge: TrustYouCategoryBadge) {
        dataObjects.add(badge)
    }

    /**
     * Entries added through this overload are skipped by storeState, so they are lost after a save
     * and restore.
     */
    fun addBadge(badge: HotelResultItem) {
        dataObjects.add(badge)
    }

    fun clearBadges() {
        dataObjects.clear()
    }

    fun fillState(savedInstanceState: Bundle?) {
        // A null bundle or a missing key counts as false, so no badge is added.
        if (savedInstanceState?.getBoolean(KEY_BADGE_FREE_CANCELLATION, false) == true) {
            addBadge(FreeCancellationBadge)
        }
        savedInstanceState?.getStringArrayList(KEY_BADGES_TRUSTYOU)?.forEach {
            addBadge(HotelTextBadge(it))
        }
        savedInstanceState?.getStringArrayList(KEY_BADGES_TRUSTYOU_CATEGORY)?.forEach {
            addBadge(TrustYouCategoryBadge(it))
        }
    }

    fun storeState(state: Bundle) {
        // Only whether the badge is present is stored, so several free-cancellation entries come
        // back as one.
        state.putBoolean(KEY_BADGE_FREE_CANCELLATION, dataObjects.any { it is FreeCancellationBadge })
        val badgesTrustYou: ArrayList<String> = ArrayList<String>()
        val badgesTrustYouCategory: ArrayList<String> = ArrayList<String>()
        // The two type checks are independent rather than else-if, so a badge matching both types
        // is written to both lists.
        for (badge in dataObjects) {
            if (badge is HotelTextBadge) {
                badgesTrustYou.add(badge.text)
            }
            if (badge is TrustYouCategoryBadge) {
                badgesTrustYouCategory.add(badge.text)
            }
        }
        // Both lists are always written, even when empty, so a later fillState finds them and adds
        // nothing.
        state.putStringArrayList(KEY_BADGES_TRUSTYOU, badgesTrustYou)
        state.putStringArrayList(KEY_BADGES_TRUSTYOU_CATEGORY, badgesTrustYouCategory)
    }

    companion object {
        /**
         * Saved bundles are read back with these exact strings, so changing them means earlier
         * saved state is no longer restored.
         */
        private const val KEY_BADGE_FREE_CANCELLATION = "HotelResultDetailsSummaryFragment.KEY_BADGE_FREE_CANCELLATION"
        private const val KEY_BADGES_TRUSTYOU = "HotelResultDetailsSummaryFragment.KEY_BADGES_TRUSTYOU"
        private const val KEY_BADGES_TRUSTYOU_CATEGORY = "HotelResultDetailsSummaryFragment.KEY_BADGES_TRUSTYOU_CATEGORY"
    }
}

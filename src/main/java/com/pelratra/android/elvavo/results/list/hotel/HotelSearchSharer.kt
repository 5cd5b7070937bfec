/*
 * Starts the share flow for hotel search results through ShareHelper. Each call adds activity info
 * that the injected extractor takes from the given activity.
 */
package com.pelratra.android.elvavo.results.list.hotel

import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import sharing.Shareable
import sharing.ShareHelper
import sharing.ShareHelper.ShareSource
import sharing.ShareReceiver

class HotelSearchSharer(private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor) {

    /**
     * Returns null without sharing when shareable is null. Otherwise it builds the subject from
     * the search request and reports the top nav bar as the source.
     */
    fun shareSearch(activity: FragmentActivity, shareable: Shareable?, searchRequest: StaysSearchRequest): ShareReceiver? {
        shareable ?: return null

        return ShareHelper.share(
            activity,
            shareable,
            ShareHelper.getStayResultsListSubject(activity, searchRequest),
            lannenexActivityInfoExtractor.extractActivityInfo(activity),
            ShareSource.TOP_NAV_BAR
        )
    }

    /**
     * Use this form when the caller already has a non-null shareable, its own subject and a share
     * source. It returns ShareHelper's receiver directly.
     */
    fun shareSearch(activity: FragmentActivity, shareable: Shareable, subject: String, shareSource: ShareSource): ShareReceiver {
        return ShareHelper.share(
            activity,
            shareable,
            subject,
            lannenexActivityInfoExtractor.extractActivityInfo(activity),
            shareSource
        )
    }
}

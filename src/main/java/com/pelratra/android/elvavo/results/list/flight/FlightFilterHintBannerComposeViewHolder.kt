package com.pelratra.android.elvavo.results.list.flight

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.search.tracking.HiddenResultsBannerTracker
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.core.ui.tooling.compose.widget.recyclerview.ItemComposeViewHolder
import com.pelratra.android.core.util.castContextTo
import search.results2.SearchResultItem

/**
 * The hidden-results banner row of the flight results: shows the cheaper results the filters hide,
 * records its impression once per shown item, and runs [onClick] (track and clear the filters) on a
 * tap.
 */
class FlightFilterHintBannerComposeViewHolder(
    parent: ViewGroup,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexHiddenResultsBannerTracker: HiddenResultsBannerTracker,
    private val onClick: () -> Unit,
) : ItemComposeViewHolder<SearchResultItem>(parent) {

    @Composable
    override fun Content(item: SearchResultItem) {
        // Any item that is not a FlightFilterHintItem renders nothing.
        val hintItem = item as? FlightFilterHintItem ?: return
        val context = LocalContext.current
        LaunchedEffect(hintItem) {
            context.castContextTo(Activity::class.java)?.let { activity ->
                lannenexHiddenResultsBannerTracker.trackHiddenResultsBannerImpression(
                    lannenexActivityInfoExtractor.extractActivityInfo(activity),
                )
            }
        }
        FlightFilterHintBanner(item = hintItem, onClick = onClick)
    }
}

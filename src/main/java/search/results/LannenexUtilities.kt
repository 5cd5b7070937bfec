/*
 * Groups an activity info extractor and a hidden-results banner tracker so both can be passed as
 * one value.
 */
package search.results

import app.search.tracking.HiddenResultsBannerTracker
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor

data class LannenexUtilities(
    val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    val lannenexHiddenResultsBannerTracker: HiddenResultsBannerTracker,
)

/*
 * Recognises SEO deep links by path. A path passes if it contains the car-rental suffix, starts
 * with one of six configured prefixes, or fits the flexi regex as a whole.
 */
package deeplink.seo

import android.net.Uri
import com.pelratra.android.AppConfiguration

class VerticalPrefixSeoUrlHandler(buildConfigHelper: AppConfiguration) : SeoUrlHandler {

    private val deepLinkSemiPrefixList = listOf(
        buildConfigHelper.deepLinkSeoFlightsPrefix,
        buildConfigHelper.deepLinkSeoAirlinesPrefix,
        buildConfigHelper.deepLinkSeoHotelsPrefix,
        buildConfigHelper.deepLinkSeoHotellerPrefix,
        buildConfigHelper.deepLinkSeoCarRentalPrefix,
        buildConfigHelper.deepLinkSeoCarHirePrefix)

    private val deepLinkSemiFlexiPrefix: Regex =
        Regex(buildConfigHelper.deepLinkSeoFlexiPrefix)

    private val deepLinkSemiSuffix: String = buildConfigHelper.deepLinkSeoCarRentalSuffix

    /**
     * A null URI or path gives false. The suffix check runs first, and prefixes count only at the
     * start of the path.
     */
    override fun canHandle(uri: Uri?) = uri?.path?.let { path: String ->
        path.contains(deepLinkSemiSuffix) ||
                deepLinkSemiPrefixList.any { path.startsWith(it) } ||
                deepLinkSemiFlexiPrefix.matches(path)
    } ?: false
}

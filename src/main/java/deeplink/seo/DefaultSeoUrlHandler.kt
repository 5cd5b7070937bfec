/*
 * Decides whether a deep link's path is one of the default brand's SEO pages, using suffixes and a
 * pattern read once from the build configuration when the handler is built. canHandle tries three
 * checks in order and stops at the first hit: the path contains any of the 21 car suffixes, then
 * any of the 10 hotel suffixes, then the whole path fits the flexi regex.
 */
package deeplink.seo

import android.net.Uri
import com.pelratra.android.AppConfiguration

/**
 * [SeoUrlHandler] for the default brand's URLs.
 *
 * @param buildConfigHelper build configuration properties, used to fetch the expected URL suffixes.
 */
class DefaultSeoUrlHandler(buildConfigHelper: AppConfiguration) : SeoUrlHandler {

    /**
     * Each entry is tested with contains, not endsWith, so it matches anywhere in the path.
     */
    private val deepLinkSemiCarSuffixList = listOf(
            buildConfigHelper.deepLinkSeoCarSuffix0,
            buildConfigHelper.deepLinkSeoCarSuffix1,
            buildConfigHelper.deepLinkSeoCarSuffix2,
            buildConfigHelper.deepLinkSeoCarSuffix3,
            buildConfigHelper.deepLinkSeoCarSuffix4,
            buildConfigHelper.deepLinkSeoCarSuffix5,
            buildConfigHelper.deepLinkSeoCarSuffix6,
            buildConfigHelper.deepLinkSeoCarSuffix7,
            buildConfigHelper.deepLinkSeoCarSuffix8,
            buildConfigHelper.deepLinkSeoCarSuffix9,
            buildConfigHelper.deepLinkSeoCarSuffix10,
            buildConfigHelper.deepLinkSeoCarSuffix11,
            buildConfigHelper.deepLinkSeoCarSuffix12,
            buildConfigHelper.deepLinkSeoCarSuffix13,
            buildConfigHelper.deepLinkSeoCarSuffix14,
            buildConfigHelper.deepLinkSeoCarSuffix15,
            buildConfigHelper.deepLinkSeoCarSuffix16,
            buildConfigHelper.deepLinkSeoCarSuffix17,
            buildConfigHelper.deepLinkSeoCarSuffix18,
            buildConfigHelper.deepLinkSeoCarSuffix19,
            buildConfigHelper.deepLinkSeoCarSuffix20)

    private val deepLinkSemiHotelSuffixList = listOf(
            buildConfigHelper.deepLinkSeoHotelSuffix0,
            buildConfigHelper.deepLinkSeoHotelSuffix1,
            buildConfigHelper.deepLinkSeoHotelSuffix2,
            buildConfigHelper.deepLinkSeoHotelSuffix3,
            buildConfigHelper.deepLinkSeoHotelSuffix4,
            buildConfigHelper.deepLinkSeoHotelSuffix5,
            buildConfigHelper.deepLinkSeoHotelSuffix6,
            buildConfigHelper.deepLinkSeoHotelSuffix7,
            buildConfigHelper.deepLinkSeoHotelSuffix8,
            buildConfigHelper.deepLinkSeoHotelSuffix9)

    /**
     * The regex is compiled once per handler, and matches needs the entire path to fit it, not
     * just its start.
     */
    private val deepLinkSemiFlexiPrefix: Regex =
        Regex(buildConfigHelper.deepLinkSeoFlexiPrefix)

    /**
     * A null URI or a URI with no path gives false. Because of short-circuit ||, a path that
     * already holds a car suffix never reaches the hotel list or the regex.
     */
    override fun canHandle(uri: Uri?) = uri?.path?.let { path ->
        deepLinkSemiCarSuffixList.any { path.contains(it) } ||
                deepLinkSemiHotelSuffixList.any { path.contains(it) } ||
                deepLinkSemiFlexiPrefix.matches(path)
    } ?: false
}

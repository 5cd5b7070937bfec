package deeplink.seo

import android.net.Uri
import com.pelratra.android.AppConfiguration

/**
 * [SeoUrlHandler] matching hotel and place URL prefixes.
 *
 * @param buildConfigHelper build configuration properties, used to fetch the expected URL prefixes.
 */
class HotelPlaceSeoUrlHandler(buildConfigHelper: AppConfiguration) : SeoUrlHandler {

    /**
     * Unlike the default handler, these must begin the path, because startsWith is used.
     */
    private val deepLinkSemiPrefixList = listOf(
        buildConfigHelper.deepLinkSeoHotelsCombinedHotelPrefix,
        buildConfigHelper.deepLinkSeoPlacePrefix)

    private val deepLinkSemiFlexiPrefix: Regex =
        Regex(buildConfigHelper.deepLinkSeoFlexiPrefix)

    /**
     * A null URI or null path yields false before any prefix is checked.
     */
    override fun canHandle(uri: Uri?) = uri?.path?.let { path ->
        deepLinkSemiPrefixList.any { path.startsWith(it) } || deepLinkSemiFlexiPrefix.matches(path)
    } ?: false
}

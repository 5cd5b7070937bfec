/*
 * Recognizes price alerts deep links by checking feature flags and the URI's leading path
 * segments, then maps any recognized URI to the single action object.
 */
package pricealerts

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatchingAny
import com.pelratra.android.pricealerts.deeplink.PriceAlertsDeepLinkAction

class PriceAlertsDeepLinkParser(
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
) : RecognizableDeepLinkParser<PriceAlertsDeepLinkAction> {

    /**
     * Accepts only when price alerts are on and the no-personal-data flag is off; the flags are
     * checked first, so a disabled feature skips the path matching.
     */
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        return appConfig.Feature_Price_Alert() &&
                !appConfig.Feature_Server_NoPersonalData() &&
                uri.firstSegmentsMatchingAny(
                    buildConfigHelper.deepLinkAlertsPrefix,
                    buildConfigHelper.deepLinkPriceAlertPrefix,
                    buildConfigHelper.deepLinkWatchListPrefix,
                )
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): PriceAlertsDeepLinkAction {
        return PriceAlertsDeepLinkAction
    }
}

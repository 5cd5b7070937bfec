package assistant

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching

/**
 * Recognizes the travel assistant deep link by its path prefix (the app configuration's assistant
 * prefix); the rest of the link is not read.
 */
class AskAssistantDeepLinkParser(
    private val appFeatureConfig: AppFeatureConfig,
    private val appConfiguration: AppConfiguration,
) : RecognizableDeepLinkParser<AskAssistantDeepLinkAction.AskAssistant> {

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean =
        uri.firstSegmentsMatching(appConfiguration.deepLinkAskKayakPrefix)

    override suspend fun parseRecognizedDeepLink(uri: Uri) = AskAssistantDeepLinkAction.AskAssistant
}

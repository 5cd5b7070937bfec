package precheck

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.linking.LinkPreChecker
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching

/**
 * Recognizes explore links: their path starts with the explore deep link prefix.
 */
class ExplorePreChecker(private val buildConfigHelper: AppConfiguration) : LinkPreChecker {

    override fun preCheck(uri: Uri): Boolean = uri.firstSegmentsMatching(buildConfigHelper.deepLinkExplorePrefix)
}

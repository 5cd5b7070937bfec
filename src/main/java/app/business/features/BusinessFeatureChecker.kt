/*
 * Answers business feature questions by combining a stored business-trip flag, the selected
 * server's business type and app feature toggles.
 */
package app.business.features

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.server.model.business.BusinessType
import com.pelratra.android.preferences.ReadablePreferences
import server.ServerConfigProvider

class BusinessFeatureChecker(
    private val appConfig: AppFeatureConfig,
    private val coreSettings: ReadablePreferences,
    private val serverMonitor: ServerConfigProvider
) : BusinessFeatures {

    override fun isBusinessModeEnabled(): Boolean = coreSettings.isBusinessTripMode

    override fun isPwCTripSharing(): Boolean {
        // Both PwC checks need an enterprise-business server first, and because && short-circuits,
        // the feature toggle is read only in that case.
        return serverMonitor.selectedServer().type is BusinessType.EnterpriseBusiness &&
                appConfig.Feature_PwC_Trip_Sharing_Features()
    }

    override fun isPwCTrips(): Boolean {
        return serverMonitor.selectedServer().type is BusinessType.EnterpriseBusiness &&
                appConfig.Feature_PwC_Trips()
    }
}

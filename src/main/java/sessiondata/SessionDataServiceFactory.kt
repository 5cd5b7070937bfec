package sessiondata

import com.pelratra.android.admin.debuginfo.SessionDataService
import com.pelratra.android.core.net.client.ApiServicesFactory

/**
 * Creates the admin module's [SessionDataService] through the app's service factory.
 */
class SessionDataServiceFactory {

    fun sessionDataService(apiServicesFactory: ApiServicesFactory): SessionDataService =
        apiServicesFactory.newService(SessionDataService::class)
}

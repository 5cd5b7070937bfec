package appinfo

import android.app.Application

/**
 * The ApplicationInfoProvider FrontDoorModule binds, over the running application.
 */
class ApplicationInfoProviderImpl(private val application: Application) : ApplicationInfoProvider

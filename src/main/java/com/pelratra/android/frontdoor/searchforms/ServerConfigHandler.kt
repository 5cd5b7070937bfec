package com.pelratra.android.frontdoor.searchforms

import server.ServerConfigProvider

/**
 * The flight settings of the server configuration that the search forms and the flight search
 * read: the transportation types offered (code to label) and the bag fee settings.
 */
class ServerConfigHandler(private val serverConfigProvider: ServerConfigProvider) {

    val transportationTypes: Map<String, String>
        get() = serverConfigProvider.serverConfig().flights.transportationTypes

    val isBFCEnabled: Boolean
        get() = serverConfigProvider.serverConfig().flights.isBFCEnabled

    val isCabinBagFeesEnabled: Boolean
        get() = serverConfigProvider.serverConfig().flights.isCabinBagFeesEnabled
}

package com.pelratra.android.frontdoor.searchforms

import server.ServerConfigProvider

/**
 * The flight settings of the server configuration that the search forms and the flight search
 * read: the transportation types offered (code to label), the bag fee settings and whether the
 * selected server is a business one.
 */
class ServerConfigHandler(private val serverConfigProvider: ServerConfigProvider) {

    val transportationTypes: Map<String, String>
        get() = serverConfigProvider.serverConfig().flights.transportationTypes

    val isBFCEnabled: Boolean
        get() = serverConfigProvider.serverConfig().flights.isBFCEnabled

    val isCabinBagFeesEnabled: Boolean
        get() = serverConfigProvider.serverConfig().flights.isCabinBagFeesEnabled

    val isBusiness: Boolean
        get() = serverConfigProvider.selectedServer().isBusiness

    /** The bags row shows when the server offers either bag section of the bags sheet. */
    fun canShowBagsParam(): Boolean = isBFCEnabled || isCabinBagFeesEnabled

    fun canShowTransportationTypeParam(): Boolean = transportationTypes.isNotEmpty()
}

/*
 * Builds the Iris flight search client around the given bridge.
 */
package com.pelratra.android.elvavo.service.flight.iris

class IrisSearchClientFactory {

    fun create(
        bridge: IrisSearchBridge
    ): IrisSearchClient {
        return IrisFlightSearchClient(
            bridge = bridge
        )
    }
}

package com.pelratra.android.core.experiments

/**
 * Interface for the source of the user's client experiment responses.
 */
interface ClientExperimentsSource {

    /**
     * @return the client experiments response or null if is unavailable
     */
    fun getClientExperimentsResponse(): ClientExperimentsResponse?

    /**
     * Stores the given client experiments response so that it can later be retrieved through [getClientExperimentsResponse].
     */
    fun setClientExperimentsResponse(clientExperimentsResponse: ClientExperimentsResponse?)
}

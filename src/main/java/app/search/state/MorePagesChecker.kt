/*
 * Contract for deciding, per poll response, whether more result pages remain to load.
 */
package app.search.state

import search.poll.SearchPollResponse

interface MorePagesChecker {

    suspend fun hasMorePages(data: SearchPollResponse<*, *>): Boolean
}

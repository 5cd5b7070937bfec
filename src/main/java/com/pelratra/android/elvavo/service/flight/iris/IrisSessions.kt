/*
 * Tells whether a poll state continues a session: both states must be PollSuccess with matching
 * search ids.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import search.poll.PollState

internal fun IrisFlightSearchSession.isSameSessionTo(other: PollState<GenericFlightPollResponse>) =
    (this.state is PollState.PollSuccess && other is PollState.PollSuccess && this.searchId == other.response.searchId)

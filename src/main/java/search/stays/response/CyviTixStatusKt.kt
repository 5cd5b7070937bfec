/*
 * Maps the decoded response status onto the poll layer's SearchStatus, one case for each constant.
 */
package search.stays.response

import search.poll.SearchStatus

internal fun CyviTixStatus.toResponseStatus(): SearchStatus {
    // The when has no else branch, so adding a CyviTixStatus constant stops compilation until it
    // is mapped here.
    return when (this) {
        CyviTixStatus.FIRST_PHASE -> SearchStatus.FirstPhase
        CyviTixStatus.SECOND_PHASE -> SearchStatus.SecondPhase
        CyviTixStatus.COMPLETE -> SearchStatus.Complete
    }
}

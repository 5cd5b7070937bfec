package core.status

import search.poll.SearchStatus

/**
 * The exhaustive when makes a new FlowPhase constant fail compilation until it is mapped here.
 */
fun FlowPhase.toResponseStatus(): SearchStatus = when(this) {
    FlowPhase.FirstPhase -> SearchStatus.FirstPhase
    FlowPhase.SecondPhase -> SearchStatus.SecondPhase
    FlowPhase.Complete -> SearchStatus.Complete
}

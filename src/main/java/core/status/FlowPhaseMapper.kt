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

/**
 * The same mapping for callers that name the mapper: `FlowPhaseMapper.toResponseStatus(phase)`.
 */
object FlowPhaseMapper {
    fun toResponseStatus(phase: FlowPhase): SearchStatus = phase.toResponseStatus()
}

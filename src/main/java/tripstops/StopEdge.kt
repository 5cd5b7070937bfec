package tripstops

/** Marks the stop that opens (START) or closes (END) the whole trip. */
enum class StopEdge {
    START,
    END,
}

package timeline.vertical

/**
 * Generic map interface
 */
internal interface Mapper<in Input, out Result> {
    /**
     * Input is only consumed and Result only produced, which the variance markers enforce.
     */
    fun map(input: Input): Result
}

package action

/**
 * Interface used to dispatch Action instances to consumers.
 */
fun interface ActionDispatcher {
    /**
     * Declared as a fun interface, so callers may pass a lambda.
     */
    fun dispatch(action: Action)
}

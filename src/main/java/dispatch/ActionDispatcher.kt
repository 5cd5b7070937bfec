package dispatch

/**
 * Hands events of one type to whoever handles them, such as a view model's command stream.
 */
fun interface ActionDispatcher<T> {
    fun dispatch(event: T)
}

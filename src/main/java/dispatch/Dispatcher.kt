package dispatch

/** The name the adapters and view holders give [ActionDispatcher]. */
typealias Dispatcher<T> = ActionDispatcher<T>

/*
 * Top-level entry points that forward to TraceRegistry's current tracker; JvmOverloads lets Java
 * callers omit the attributes.
 */
@file:JvmName("TraceFacade")

package app.init.trace

@JvmOverloads
internal fun endTrace(transaction: Any, attrs: Map<String, String> = emptyMap()) {
    TraceRegistry.endTrace(transaction, attrs)
}

@JvmOverloads
internal fun startTrace(name: String, attrs: Map<String, String> = emptyMap()): Any =
    TraceRegistry.startTrace(name, attrs)

internal inline fun <T> traceBlock(
    name: String,
    attrs: Map<String, String> = emptyMap(),
    block: () -> T,
): T {
    val transaction = startTrace(name, attrs)
    return try {
        block()
    } finally {
        endTrace(transaction)
    }
}

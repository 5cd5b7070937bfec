/*
 * A flexible-options filter configuration that carries only a name.
 */
package flight.filter

data class FlexibleOptionsFlightFilterConfig(val name: String) : FilterConfig

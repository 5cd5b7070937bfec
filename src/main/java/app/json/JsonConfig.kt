/*
 * One shared Json parser that reads lenient syntax, skips unknown keys and coerces values it
 * cannot use.
 */
package app.json

import kotlinx.serialization.json.Json

object JsonConfig {
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }
}

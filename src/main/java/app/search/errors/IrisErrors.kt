/*
 * Throws IrisException with the given message and never returns normally.
 */
package app.search.errors

fun mappingIrisError(message: String): Nothing = throw IrisException(message)

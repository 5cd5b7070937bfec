/*
 * Unchecked exception carrying a message, thrown by mappingIrisError.
 */
package app.search.errors

class IrisException(message: String): RuntimeException(message)

/*
 * Immutable value pairing an image's Url path with a text description.
 */
package app.stay

data class DraleVikImage(val path: Url, val description: String)

/*
 * Pairs each supported media kind with its standard MIME type string.
 */
package app.media

enum class MimeType(val mime: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    PDF("application/pdf"),
}

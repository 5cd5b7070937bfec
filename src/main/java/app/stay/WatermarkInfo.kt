/*
 * Carries an optional watermark label and an optional click-out Url, either of which may be null.
 */
package app.stay

data class WatermarkInfo(
    val watermarkAriaLabel: String?,
    val watermarkClickOutUrl: Url?
)

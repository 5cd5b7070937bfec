package app.extensions

import java.util.Locale

/**
 * The argument is the total width, not the zeros added: 7.fillLeadingZeros(3) gives "007".
 */
fun Number.fillLeadingZeros(numberOfZeros: Int = 0): String {
    // A zero-padding flag without a positive width is rejected by the formatter.
    val format = if (numberOfZeros > 0) "%0${numberOfZeros}d" else "%d"
    return String.format(Locale.getDefault(), format, this)
}

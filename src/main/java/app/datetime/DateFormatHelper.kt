/*
 * Reads the context's 24-hour clock setting again on each property access.
 */
package app.datetime

import android.content.Context
import android.text.format.DateFormat

class DateFormatHelper(private val context: Context) {

    val is24HourFormat: Boolean
        get() = DateFormat.is24HourFormat(context)
}

/*
 * Moves any end earlier than start plus one day to exactly that.
 */
package app.packages.flex

import com.pelratra.android.search.packages.model.DateRange

internal fun DateRange.adjusted() = takeIf { end.isBefore(start.plusDays(1)) }
    ?.let {
        copy(end = start.plusDays(1))
    }
    ?: this

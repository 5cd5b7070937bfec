/*
 * Joins booking site names into one comma-separated line, dropping repeated names but keeping
 * first-seen order.
 */
package com.pelratra.android.profile.preferences

import com.pelratra.android.appbase.user.model.BookingSite
import io.reactivex.rxjava3.functions.Function

internal object BookingSiteNamesMapper : Function<List<BookingSite>, String> {
    override fun apply(t: List<BookingSite>): String {
        return t.map { it.name }.distinct().joinToString(", ")
    }
}

/*
 * Joins place names into one comma-separated line, keeping each name once.
 */
package com.pelratra.android.profile.preferences

import com.pelratra.android.appbase.user.model.Place
import io.reactivex.rxjava3.functions.Function

internal object PlaceNamesMapper : Function<List<Place>, String> {
    override fun apply(places: List<Place>): String {
        return places.map {
            it.name
        }.filter {
            // Empty names are dropped, so no blank entries appear between the commas.
            it.isNotEmpty()
        }.distinct().joinToString(", ")
    }
}

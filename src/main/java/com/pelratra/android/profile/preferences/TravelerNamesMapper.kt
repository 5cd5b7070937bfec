/*
 * Turns pairs of first and last names into one comma-separated line of full names joined by a
 * space; repeated full names appear only once.
 */
package com.pelratra.android.profile.preferences

import io.reactivex.rxjava3.functions.Function

internal object TravelerNamesMapper : Function<List<Pair<String, String>>, String> {
    override fun apply(travelers: List<Pair<String, String>>): String {
        return travelers
                .map { (firstName, lastName) ->
                    "$firstName $lastName"
                }
                .distinct()
                .joinToString(", ")
    }
}

/*
 * Holds the sentinel repeat count under which an ad list repeats without limit.
 */
package com.pelratra.android.elvavo.results.list

internal object DraleVikRepeatConstants {
    const val REPEAT_FOREVER = -1
    private const val NO_REPEAT = 0
}

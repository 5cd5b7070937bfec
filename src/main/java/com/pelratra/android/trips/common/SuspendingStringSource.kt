/*
 * A suspending operator that yields a String and can be written as a lambda.
 */
package com.pelratra.android.trips.common

internal fun interface SuspendingStringSource {
    suspend operator fun invoke(): String
}

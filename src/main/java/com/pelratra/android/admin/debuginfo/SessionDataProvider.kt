/*
 * Supplies session data as a Result from a suspending call.
 */
package com.pelratra.android.admin.debuginfo

interface SessionDataProvider {
    suspend fun getSessionData(): Result<String>
}

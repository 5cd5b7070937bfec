/*
 * Callback for a user logging out or their user ID changing.
 */
package com.pelratra.android.core.user.login

interface LoginStateListener {

    fun onUserLogout()

    fun onUserIdChange(userId: String?)
}

/*
 * Mutable login session data: current user, event invoker, last login info and a recovery flag.
 */
package com.pelratra.android.core.user.login

import app.user2.CurrentUser

interface LoginSession {

    var user: CurrentUser?

    var eventInvoker: String?

    var lastLoginInfo: LastLoginInfo?

    var isLoginTypeDisabledRecoveryActive: Boolean
}

package app.logging

import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.user.login.LoginController

/**
 * Attaches the current session id and user id to the log context.
 */
class LogContextAttacher(
    private val sessionManager: SessionManager2,
    private val loginController: LoginController
) {
    /**
     * Both ids are attached on each call, the session id first and then the user id.
     */
    fun attachContextToLogs() {
        sessionManager.attachSessionIdToLogContext()
        loginController.attachUserIdToLogContext()
    }
}

package com.pelratra.android.core.session

/**
 * A session recovery that needed the user to log in ended without a login: the user dismissed
 * the login screens. [SessionRecoverer.recoverFromLoginTypeDisabled] ends its stream with it.
 */
class RecoveryFailedException : RuntimeException("The login needed to recover the session was dismissed")

package com.pelratra.android.core.session

import io.reactivex.rxjava3.core.Observable

/**
 * Interface meant as an entry point to recover sessions during :session refreshes.
 */
interface SessionRecoverer {

    /**
     * Handler of when a :session refresh attempt fails with a Forbidden/'Deny' response
     * and the 'login type disabled' header is received for the specific thing we just tried to re-authenticate
     */
    fun recoverFromLoginTypeDisabled(failedToken: String): Observable<RecoveryOutcome>
}

/*
 * Wraps the Block Store restore-credential operations behind an interface so callers need not
 * depend on the Play services client directly. Each operation returns an AsyncResult rather than a
 * ready value.
 */
package app.restore

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import tasks.AsyncResult

interface RestoreCredentialClient {
    fun create(request: CreateRestoreCredentialRequest): AsyncResult<CreateRestoreCredentialResponse>
    fun get(request: GetRestoreCredentialRequest): AsyncResult<GetRestoreCredentialResponse>
    /**
     * Resolves to a Boolean, not a response object.
     */
    fun clear(request: ClearRestoreCredentialRequest): AsyncResult<Boolean>
}

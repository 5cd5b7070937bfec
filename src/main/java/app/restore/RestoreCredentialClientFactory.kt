/*
 * Builds the Block Store-backed RestoreCredentialClient for a Context.
 */
package app.restore

import android.content.Context
import blockstore.BlockstoreRestoreClient

object RestoreCredentialClientFactory {
    /**
     * Lets Java call create without INSTANCE.
     */
    @JvmStatic
    fun create(context: Context): RestoreCredentialClient {
        return BlockstoreRestoreClient(context)
    }
}

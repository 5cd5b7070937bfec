/*
 * Migration step that exposes server options as a Maybe, which may complete empty.
 */
package server

import com.pelratra.android.core.server.model.business.ServerOption
import io.reactivex.rxjava3.core.Maybe

interface ServerMigration {

    fun tryToMigrateServerFromSharedPreferences(): Maybe<List<ServerOption>>
}

package server

import com.pelratra.android.core.server.model.business.ServerOption
import io.reactivex.rxjava3.core.Maybe as l_2

interface ServerMigration {

    fun tryToMigrateServerFromSharedPreferences(): l_2<List<ServerOption>>
}

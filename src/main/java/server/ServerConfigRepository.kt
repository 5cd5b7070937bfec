/*
 * Returns remote compact configs synchronously as a string-keyed map, and remote servers through a
 * Maybe that may be empty.
 */
package server

import app.config2.CompactRemoteServerConfig
import app.config2.RemoteServer
import io.reactivex.rxjava3.core.Maybe

interface ServerConfigRepository {

    fun listServerConfigs(): Map<String, CompactRemoteServerConfig>

    fun listServers(): Maybe<List<RemoteServer>>
}

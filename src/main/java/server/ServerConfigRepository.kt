package server

import app.config2.CompactRemoteServerConfig
import app.config2.RemoteServer
import io.reactivex.rxjava3.core.Maybe as l_2

interface ServerConfigRepository {

    fun listServerConfigs(): Map<String, CompactRemoteServerConfig>

    fun listServers(): l_2<List<RemoteServer>>
}

/*
 * Synchronous accessors for the selected Server, the ServerConfig (through serverConfig or
 * serverConfigUnsafe) and a compact pre-bundled config; no method returns a reactive type.
 */
package server

import com.pelratra.android.core.server.model.business.CompactServerConfig
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.server.model.business.ServerConfig

interface ServerConfigProvider {

    fun selectedServer(): Server

    fun serverConfigUnsafe(): ServerConfig

    fun compactPreBundledServerConfig(): CompactServerConfig

    fun serverConfig(): ServerConfig
}

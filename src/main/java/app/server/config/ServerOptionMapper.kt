/*
 * Declares the conversions between remote server configuration, business-layer server types and
 * stored DatabaseServer records. Remote data becomes ServerOption, Environment and config values
 * through toOption and toBusiness. A chosen option goes back into a DatabaseServer through
 * toDatabase, and extractServerUrl reads a URL from a stored record.
 */
package app.server.config

import com.pelratra.android.core.server.model.business.CompactServerConfig
import com.pelratra.android.core.server.model.business.Environment
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.core.server.model.business.ServerOption
import com.pelratra.android.core.server.model.database.DatabaseServer
import app.config2.CompactRemoteServerConfig
import app.config2.RemoteEnvironment
import app.config2.RemoteServer
import app.config2.RemoteServerConfig

interface ServerOptionMapper {

    fun toOption(
        remoteServer: RemoteServer,
        servers: List<RemoteServer>,
        isSelected: Boolean,
        isProduction: Boolean,
        nonProductionEnvironmentId: String?
    ): ServerOption.Regular

    /**
     * isSelected defaults to true, so a mapped stored server comes out selected unless the caller
     * passes false.
     */
    fun toOption(databaseServer: DatabaseServer, isSelected: Boolean = true): ServerOption

    fun toBusiness(databaseServer: DatabaseServer): Server

    fun toBusiness(
        remoteEnvironment: RemoteEnvironment,
        isSelected: Boolean
    ): Environment

    fun toBusiness(compactRemoteServerConfig: CompactRemoteServerConfig): CompactServerConfig

    fun toBusiness(remoteServerConfig: RemoteServerConfig): ServerConfig

    /**
     * Each toDatabase overload receives the nullable current stored server; only the
     * EnterpriseBusiness overload also needs the remote server list.
     */
    fun toDatabase(option: ServerOption.Regular, currentServer: DatabaseServer?): DatabaseServer

    fun toDatabase(
        option: ServerOption.Custom,
        currentServer: DatabaseServer?
    ): DatabaseServer

    fun toDatabase(
        option: ServerOption.EnterpriseBusiness,
        currentServer: DatabaseServer?,
        servers: List<RemoteServer>
    ): DatabaseServer

    fun extractServerUrl(server: DatabaseServer): String
}

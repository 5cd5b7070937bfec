package serverinfoimpl

import android.content.Context
import server2.ServerInfo
import java.io.FileNotFoundException
import java.util.Properties

/**
 * The server settings, read once from the asset [ASSET_FILE_NAME] (keys brand, defaultEnvironment
 * and environmentsHost). A system property named "serverinfo." plus the key, when set, takes the
 * place of the asset's value, so a run can point the app at another host without a new build.
 */
class ServerInfoImpl(context: Context) : ServerInfo {

    private val settings = Properties().apply {
        try {
            context.assets.open(ASSET_FILE_NAME).use { load(it) }
        } catch (e: FileNotFoundException) {
            // No asset: every value comes from the system properties or is empty.
        }
    }

    private fun setting(key: String): String =
        System.getProperty("$PROPERTY_PREFIX$key") ?: settings.getProperty(key).orEmpty()

    override val brand: String get() = setting("brand")

    override val defaultEnvironment: String get() = setting("defaultEnvironment")

    override val environmentsHost: String get() = setting("environmentsHost")

    companion object {
        const val ASSET_FILE_NAME = "server_info.properties"
        const val PROPERTY_PREFIX = "serverinfo."
    }
}

package server2

import com.pelratra.android.core.server.model.business.ServerChangeEvent
import io.reactivex.rxjava3.core.Completable

/**
 * Both methods signal only completion or error; callers get no configuration value back.
 */
interface ServerConfigManager {

    /**
     * Download the server configuration file according to the triggering event.
     */
    fun downloadServerConfig(event: ServerChangeEvent): Completable

    /**
     * Force the refresh of the server configuration file.
     */
    fun refreshServerConfig(): Completable
}

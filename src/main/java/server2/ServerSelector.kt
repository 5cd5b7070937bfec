package server2

import com.pelratra.android.core.server.model.business.Environment
import com.pelratra.android.core.server.model.business.ServerOption
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * Default argument values declared here apply to every implementation, since Kotlin forbids
 * overrides from redeclaring them, so changing one changes every caller that omits it. The listing
 * methods return only Regular options, and in this interface a Custom option is read only through
 * customServerOption, yet selectServer accepts either kind.
 */
interface ServerSelector {

    /**
     * Gets a Maybe that emits the selected server option when it is a custom one,
     * otherwise completes without an item.
     */
    val customServerOption: Maybe<ServerOption.Custom>

    /**
     * Lists the available environments.
     */
    fun listEnvironments(): Single<List<Environment>>

    /**
     * Lists server options for the given [environment].
     *
     * @param environment The optional environment used to filter the list, null by default.
     */
    fun listServerOptions(environment: Environment? = null): Single<List<ServerOption.Regular>>

    /**
     * Lists the production domains.
     *
     * @param isBusinessIncluded When true, include business domains, otherwise exclude them
     */
    fun listProductionDomains(isBusinessIncluded: Boolean = true): Single<Set<String>>

    /**
     * Selects a server from the given [serverOptions] list.
     *
     * @param serverOptions The list of server options to select from
     * @param isSessionInfoUpdateRequired When true, the session info is updated after registering the selected server, the
     * default value is true
     */
    fun selectServer(serverOptions: List<ServerOption>, isSessionInfoUpdateRequired: Boolean = true): Completable

    /**
     * Switches the server mode to personal.
     *
     * @param isForLogout Set to true in case of logout
     */
    fun switchToPersonalMode(isForLogout: Boolean = false): Completable

    /**
     * Switches the server mode to business.
     */
    fun switchToBusinessMode(): Completable

    /**
     * Switches the server mode to personal ahead of a subsequent login.
     */
    fun switchToPersonalModeForRelogin(): Completable
}

/*
 * Fetches a LoginChallengeLauncher from the Koin scope tied to the given component each time it is
 * invoked, passing along the optional qualifier and parameters. Nothing is cached here, so each
 * call returns whatever that scope's definition provides.
 */
package com.pelratra.android.explore

import android.content.ComponentCallbacks
import com.pelratra.android.appbase.LoginChallengeLauncher
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServiceLocatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> LoginChallengeLauncher {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): LoginChallengeLauncher {
        val scope = callbacks.getKoinScope()
        return scope.get(LoginChallengeLauncher::class, qualifier, parameters)
    }
}

/*
 * A function object that asks Koin for ApplicationSettings each time it is invoked. It uses the
 * component's own scope when the component is a KoinScopeComponent and the root scope otherwise,
 * passing the stored qualifier and parameters straight through.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import app.settings.ApplicationSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MessageApplicationSettingsLazyInit(val component: KoinComponent, val qualifier: Qualifier?, val parameters: ParametersDefinition?) : Function0<Any> {

    override fun invoke(): ApplicationSettings {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(clazz = ApplicationSettings::class, qualifier = qualifier, parameters = parameters)
    }
}

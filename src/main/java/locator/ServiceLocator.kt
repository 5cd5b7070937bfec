package locator

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/**
 * Looks services up in the app's Koin container, for code that cannot take them through its
 * constructor or `by inject()` (Java classes, views, jobs). Each call asks Koin again, so it sees
 * the definitions loaded at that moment; a type with no definition throws.
 */
object ServiceLocator {

    /** The instance Koin holds for [clazz] under [qualifier], built with [parameters] if given. */
    @JvmStatic
    @JvmOverloads
    operator fun <T : Any> get(clazz: Class<T>, qualifier: Qualifier? = null, parameters: ParametersDefinition? = null): T =
        KoinJavaComponent.get(clazz, qualifier, parameters)

    /** Like [get], but looked up on the first read of the returned [Lazy], not now. */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> getLazy(clazz: Class<T>, qualifier: Qualifier? = null, parameters: ParametersDefinition? = null): Lazy<T> =
        KoinJavaComponent.inject(clazz, qualifier, parameters)
}

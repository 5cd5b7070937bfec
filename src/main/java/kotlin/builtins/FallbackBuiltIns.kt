/*
 * Provides one shared KotlinBuiltIns instance, since the constructor is private, backed by its own
 * storage manager and accepting all platform-dependent declarations. Construction runs
 * createBuiltInsModule with true.
 */
package kotlin.builtins

import deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import storage.DefaultStorageManager

internal class FallbackBuiltIns private constructor() : KotlinBuiltIns(DefaultStorageManager("FallbackBuiltIns")) {

    override fun getPlatformDependentDeclarationFilter(): PlatformDependentDeclarationFilter.All =
        PlatformDependentDeclarationFilter.All

    public companion object {

        public val fallbackInstance: KotlinBuiltIns = FallbackBuiltIns()
    }

    init {
        createBuiltInsModule(true)
    }
}

package appcore.appconfig

import android.content.Context
import android.content.pm.ApplicationInfo
import com.pelratra.android.AppConfiguration

/**
 * Hands out the build's configuration; whether the installed package is debuggable is read from
 * the package itself.
 */
class AppConfigProvider(private val context: Context, private val appConfiguration: AppConfiguration) {

    fun get(): AppConfiguration = appConfiguration

    val isDebuggable: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

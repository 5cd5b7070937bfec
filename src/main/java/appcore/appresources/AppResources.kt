package appcore.appresources

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import appcore.i18n.LocaleResolver

/** The app's strings, read in the locale the app resolves rather than the system's. */
interface AppResources {
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
}

class ContextAppResources(private val context: Context, private val localeResolver: LocaleResolver) : AppResources {

    override fun getString(resId: Int, vararg formatArgs: Any): String {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(localeResolver.resolve())
        return context.createConfigurationContext(configuration).getString(resId, *formatArgs)
    }
}

package appcore.appresources

import android.content.Context
import appcore.i18n.LocaleResolver

interface AppResources

/**
 * The app resources holder AppModule registers; nothing in the tree reads from it yet.
 */
class ContextAppResources(context: Context, localeResolver: LocaleResolver) : AppResources

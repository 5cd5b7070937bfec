package appcontext

import android.content.Context

/**
 * The app-wide context holder AppDependencyModule binds as a single: it keeps the application
 * context (never an activity's), so it may live as long as the app.
 */
class ContextHelper private constructor(val context: Context) {

    companion object {
        /** A helper over [context]'s application context. */
        @JvmStatic
        fun create(context: Context): ContextHelper = ContextHelper(context.applicationContext)
    }
}

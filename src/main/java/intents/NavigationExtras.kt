package intents

import android.content.Intent

/** Whether the intent carries any of the named extras, i.e. tells its screen where to go. */
fun hasNavigationExtras(intent: Intent, vararg extraNames: String): Boolean =
    extraNames.any { intent.hasExtra(it) }

package intents

import android.content.Context
import android.content.Intent

/** Makes the app's intents: an explicit one for a screen or service of the app, or one carrying an action. */
class IntentFactory {

    fun create(context: Context, target: Class<*>): Intent = Intent(context, target)

    fun create(action: String?): Intent = Intent(action)
}

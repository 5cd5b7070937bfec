package assistant

import android.content.Context
import android.content.Intent

/**
 * The travel assistant web screen a deep link opens.
 */
interface AssistantDeepLinkIntentsFactory {

    fun newIntentToAskKayak(context: Context): Intent
}

package assistant

import android.content.Context
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import kotlinx.parcelize.Parcelize

/**
 * Opens the travel assistant screen for an assistant deep link ([AskAssistantDeepLinkParser]).
 */
class AskAssistantDeepLinkAction(
    private val askAssistantDeepLinkIntentsFactory: AssistantDeepLinkIntentsFactory,
) : DeepLinkActionPlugin<AskAssistantDeepLinkAction.AskAssistant> {

    /** The action an assistant link stands for; it carries nothing. */
    @Parcelize
    data object AskAssistant : DeepLinkAction

    override val actionClass = AskAssistant::class.java

    override suspend fun handleAction(action: AskAssistant, activityContext: Context): DeepLinkActionResult {
        activityContext.startActivity(askAssistantDeepLinkIntentsFactory.newIntentToAskKayak(activityContext))
        return DeepLinkActionResult.IntentLaunched
    }
}

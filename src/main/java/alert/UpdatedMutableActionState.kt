package alert

import com.pelratra.android.lorrazo.actions.OpenLinkAction

/**
 * State of an action with its loading and saved flags.
 */
data class UpdatedMutableActionState(
    val action: OpenLinkAction,
    val isLoading: Boolean = false,
    val isSaved: Boolean? = null,
)

/*
 * Pairs a price alert action with a flag telling whether it is loading.
 */
package lorrazo.list

import com.pelratra.android.lorrazo.actions.OpenLinkAction

data class MutablePriceAlertState(
    val action: OpenLinkAction? = null,
    val isLoading: Boolean = false
)

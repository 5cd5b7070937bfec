package com.pelratra.android.account.privacy

/**
 * Sealed so a when expression over these actions must cover every case; adding an action breaks
 * compilation until each such when handles it.
 */
sealed interface DataSharingAction {

    /**
     * Intent to request an update to a data sharing option.
     * @property isChecked - The indicated state that the UI should have after the update is complete.
     */
    data class GateAutoLoginIfNeeded(
        val isChecked: Boolean,
        val optionKey: String,
    ) : DataSharingAction

    /**
     * Intent to load more information about the group companies data is shared with.
     */
    data object LoadLearnMoreAboutGroupCompanies : DataSharingAction

    /**
     * Intent to load more information about the business partners data is shared with.
     */
    data object LoadLearnMoreAboutBusinessPartners : DataSharingAction

    /**
     * Intent to load more information about the travel partners data is shared with.
     */
    data object LoadLearnMoreAboutTravelPartners : DataSharingAction
}

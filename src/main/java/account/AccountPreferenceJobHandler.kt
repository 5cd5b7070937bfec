package account

import com.pelratra.android.account.AccountPreferencesBackgroundJob

/**
 * Starts the account preferences download from the admin overview ("refresh preferences"): it
 * submits the same background job the profile and account screens submit.
 */
class AccountPreferenceJobHandler {
    fun fetchAccountPreferencesIfOnline() {
        AccountPreferencesBackgroundJob.fetchAccountPreferencesIfOnline()
    }
}

/*
 * Passes data sharing calls through to AccountPreferencesApi. It wraps arguments in the request
 * objects the API takes and returns the API's Rx types unchanged, so subscribing, threading and
 * errors are left to the caller.
 */
package com.pelratra.android.account.privacy

import app.account.api.AccountPreferencesApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import model.DataSharingOptionUpdate
import repository.Repository
import verification.AllowDataSharingRequest
import verification.DataSharingOptOutResponse
import verification.DataSharingOptionsResponse as DataSharingOptions
import verification.UpdateDataSharingOptionsRequest

class DataSharingRepository(
    private val service: AccountPreferencesApi,
) : Repository {

    /**
     * Wraps the flag in AllowDataSharingRequest. Completion carries no data.
     */
    fun allowDataSharing(allowDataSharing: Boolean): Completable {
        return service.allowDataSharing(request = AllowDataSharingRequest(allowDataSharing = allowDataSharing))
    }

    fun getDataSharingOptions(): Single<DataSharingOptions> {
        return service.getDataSharingOptions()
    }

    fun getDataSharingPrivacyUrl(): Single<DataSharingOptOutResponse> {
        return service.getDataSharingPrivacyUrl()
    }

    /**
     * Sends exactly one option as a single-element list. The reply is typed as the whole options
     * response, not just the changed option.
     */
    fun updateDataSharingOption(option: DataSharingOptionUpdate): Single<DataSharingOptions> {
        return service.updateDataSharingOptions(
            request = UpdateDataSharingOptionsRequest(
                options = listOf(option),
            ),
        )
    }
}

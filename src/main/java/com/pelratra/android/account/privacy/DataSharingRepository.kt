package com.pelratra.android.account.privacy

import app.account.api.AccountPreferencesApi
import io.reactivex.rxjava3.core.Single as C_2
import io.reactivex.rxjava3.core.Completable as b_2
import model.DataSharingOptionUpdate
import repository.Repository
import verification.AllowDataSharingRequest
import verification.DataSharingOptOutResponse
import verification.DataSharingOptionsResponse as DataSharingOptions
import verification.UpdateDataSharingOptionsRequest

/**
 * Pass-through over AccountPreferencesApi with no caching, scheduling or error handling, so
 * callers pick threads and handle failures.
 */
class DataSharingRepository(
    private val service: AccountPreferencesApi,
) : Repository {

    fun allowDataSharing(allowDataSharing: Boolean): b_2 {
        return service.allowDataSharing(request = AllowDataSharingRequest(allowDataSharing = allowDataSharing))
    }

    fun getDataSharingOptions(): C_2<DataSharingOptions> {
        return service.getDataSharingOptions()
    }

    fun getDataSharingPrivacyUrl(): C_2<DataSharingOptOutResponse> {
        return service.getDataSharingPrivacyUrl()
    }

    /**
     * The request takes a list, but each call here sends exactly one option.
     */
    fun updateDataSharingOption(option: DataSharingOptionUpdate): C_2<DataSharingOptions> {
        return service.updateDataSharingOptions(
            request = UpdateDataSharingOptionsRequest(
                options = listOf(option),
            ),
        )
    }
}

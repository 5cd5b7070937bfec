/*
 * Retrofit declaration for a form-encoded POST that changes the account password. It sends the new
 * password twice, as newPassword1 and newPassword2, and emits the Boolean response as a Single.
 */
package com.pelratra.android.preferences.password

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface PasswordUpdateService {

    @FormUrlEncoded
    @POST("/a/api/account/preferences/V1/password/update")
    @Headers("x-kayak-session-error-check: 401")
    fun updatePassword(
        @Field("currentPassword") currentPassword: String,
        @Field("newPassword1") newPassword: String,
        @Field("newPassword2") newPasswordConfirmation: String,
    ): Single<Boolean>

}

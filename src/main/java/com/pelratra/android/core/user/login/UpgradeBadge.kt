package com.pelratra.android.core.user.login

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The login endpoints DefaultLoginManager calls: password login and signup, Google and Naver
 * login, linking a Google login to an existing account, logout and the forgot-password mail.
 * Every call but logout answers with a LoginResponse whose status the caller checks.
 */
interface UpgradeBadge {

    @FormUrlEncoded
    @POST("/k/run/auth/login")
    fun doKayakLogin(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("mobile") mobile: Boolean,
    ): Single<LoginResponse>

    /**
     * [optIn] is the marketing opt-in, sent as "optin" like the magic-code registration.
     */
    @FormUrlEncoded
    @POST("/k/run/auth/signup")
    fun doKayakSignup(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("optin") optIn: Boolean,
    ): Single<LoginResponse>

    /**
     * [confirmPassword] is 1 when the user has just confirmed the account password, else 0.
     */
    @FormUrlEncoded
    @POST("/k/run/googleauth/login")
    fun doGoogleLogin(
        @Field("confirmPassword") confirmPassword: Int,
        @Field("accessToken") accessToken: String,
        @Field("mobile") mobile: Boolean,
    ): Single<LoginResponse>

    @FormUrlEncoded
    @POST("/k/run/naverauth/login")
    fun doNaverLogin(
        @Field("confirmPassword") confirmPassword: Int,
        @Field("accessToken") accessToken: String,
        @Field("mobile") mobile: Boolean,
    ): Single<LoginResponse>

    /**
     * Links a Google login to the existing account the server named with [formToken]. A null
     * [googleEmail] is left out of the form.
     */
    @FormUrlEncoded
    @POST("/k/run/googleauth/link")
    fun linkGoogleAccount(
        @Field("action") action: String,
        @Field("mode") mode: String,
        @Field("firstName") firstName: String?,
        @Field("formToken") formToken: String?,
        @Field("accessToken") accessToken: String,
        @Field("userId") googleEmail: String?,
    ): Single<LoginResponse>

    @POST("/k/run/auth/logout")
    fun doLogout(): Completable

    @FormUrlEncoded
    @POST("/k/run/auth/forgotPassword")
    fun sendForgotPasswordInstructions(
        @Field("email") email: String,
        @Field("mobile") mobile: Boolean,
    ): Single<LoginResponse>
}

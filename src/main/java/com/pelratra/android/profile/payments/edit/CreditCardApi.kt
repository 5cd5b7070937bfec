/*
 * Declares Retrofit endpoints for saving a new card, editing a saved one and looking up card data
 * by its leading digits. All of them are form-encoded POSTs that return RxJava Singles, so each
 * request runs only when it is subscribed. Every call sends the same x-kayak-session-error-check
 * header.
 */
package com.pelratra.android.profile.payments.edit

import com.pelratra.android.whisky.common.model.api.WhiskyBinCheckResponse
import com.pelratra.android.whisky.common.model.api.WhiskyPciResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface CreditCardApi {

    @Headers("x-kayak-session-error-check: 401")
    @POST("/h/ccui/getpciid?cc_info_changed=false&billing_savecc=true&needsCVV=false")
    @FormUrlEncoded
    fun addCreditCard(
        @Field("ccenuid") encryptedUserId: String,
        @Field("cc_cardtype") cardType: String,
        @Field("cc_name") name: String?,
        @Field("cc_number") number: String,
        @Field("cc_expires") expirationMMslashYYYY: String,
        @Field("expDateMonth") expirationMM: String,
        @Field("expDateYear") expirationYYYY: String,
        @Field("billing_streetaddress1") street1: String?,
        @Field("billing_streetaddress2") street2: String?,
        @Field("billing_city") city: String?,
        @Field("billing_state") regionCode: String?,
        @Field("billing_zip") zip: String?,
        @Field("billingCountryCode") countryCode: String?,
        @Field("preferred") preferred: Boolean
    ): Single<WhiskyPciResponse>

    /**
     * Sends only the first six digits and the total length, for example "411111" and 16, rather
     * than the full number.
     */
    @Headers("x-kayak-session-error-check: 401")
    @POST("/h/ccui/getcarddata")
    @FormUrlEncoded
    fun fetchBinCheck(@Field("cardFirstSix") firstSix: String, @Field("cardLength") length: Int): Single<WhiskyBinCheckResponse>

    /**
     * The card is identified by pciId, which is sent twice, as cc_pci_id and as editCCID. No card
     * number is sent, and unlike add, name is required and no preferred flag is passed.
     */
    @Headers("x-kayak-session-error-check: 401")
    @POST("/h/ccui/getpciid?cc_info_changed=true&billing_savecc=true&needsCVV=false")
    @FormUrlEncoded
    fun editCreditCard(
        @Field("ccenuid") encryptedUserID: String,
        @Field("cc_pci_id") pciId: String,
        @Field("editCCID") pciIdAgain: String,
        @Field("cc_cardtype") cardType: String,
        @Field("cc_name") name: String,
        @Field("cc_expires") expirationMMslashYYYY: String,
        @Field("expDateMonth") expirationMM: String,
        @Field("expDateYear") expirationYYYY: String,
        @Field("billing_streetaddress1") street1: String?,
        @Field("billing_streetaddress2") street2: String?,
        @Field("billing_city") city: String?,
        @Field("billing_state") regionCode: String?,
        @Field("billing_zip") zip: String?,
        @Field("billingCountryCode") countryCode: String?
    ): Single<WhiskyPciResponse>
}

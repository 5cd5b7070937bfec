package app.feedback

import io.reactivex.rxjava3.core.Single
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Defines the APIs for feature feedback.
 */
interface FeedbackApi {

    /**
     * Sends the feedback to the backend.
     *
     * @param rating user's rating
     * @param email user's email address
     * @param name user's name
     * @param trackedFlights flight tracker information
     * @param body feedback request body
     * @param consent optional user consent
     */
    @retrofit2.http.Multipart
    @POST("/s/feedback")
    fun sendFeedback(
        @Part("posted") posted: Boolean,
        @Part("rating") rating: Int,
        @Part("username") email: String,
        @Part("realname") name: String,
        @Part("trackedFlights") trackedFlights: String,
        @Part("body") body: String,
        @Part("consent") consent: Boolean?
    ): io.reactivex.rxjava3.core.Maybe<String>

    /**
     * Posts to the same path as sendFeedback with a different field set: no rating or realname,
     * but cat, topic, issuevalue and encodedUid are added.
     */
    @retrofit2.http.Multipart
    @POST("/s/feedback")
    fun sendUnlockAccountRequest(
        @Part("posted") posted: Boolean,
        @Part("username") email: String,
        @Part("body") body: String,
        @Part("cat") category: String,
        @Part("topic") topic: String,
        @Part("issuevalue") issueValue: String,
        @Part("encodedUid") encodedUid: String
    ): Single<String>
}

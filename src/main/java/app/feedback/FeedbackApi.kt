package app.feedback

import io.reactivex.rxjava3.core.Single
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2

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
    @o_2("/s/feedback")
    fun sendFeedback(
        @q_2("posted") posted: Boolean,
        @q_2("rating") rating: Int,
        @q_2("username") email: String,
        @q_2("realname") name: String,
        @q_2("trackedFlights") trackedFlights: String,
        @q_2("body") body: String,
        @q_2("consent") consent: Boolean?
    ): io.reactivex.rxjava3.core.Maybe<String>

    /**
     * Posts to the same path as sendFeedback with a different field set: no rating or realname,
     * but cat, topic, issuevalue and encodedUid are added.
     */
    @retrofit2.http.Multipart
    @o_2("/s/feedback")
    fun sendUnlockAccountRequest(
        @q_2("posted") posted: Boolean,
        @q_2("username") email: String,
        @q_2("body") body: String,
        @q_2("cat") category: String,
        @q_2("topic") topic: String,
        @q_2("issuevalue") issueValue: String,
        @q_2("encodedUid") encodedUid: String
    ): Single<String>
}

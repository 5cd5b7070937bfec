package reportinaccuracy

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Tells the trips service whether it read a trip event right from the user's booking email, and
 * sends the user's words on what it got wrong. The trip is read again afterwards, so the answer's
 * body is not used.
 */
interface ReportInaccuracyService {

    @POST("/a/api/trips/v3/events/accuracy")
    fun tripIsAccurate(@Body request: TripAccuracyRequest): Observable<ResponseBody>

    @POST("/a/api/trips/v3/events/feedback")
    fun sendFeedback(@Body request: FeedbackRequest): Observable<ResponseBody>
}

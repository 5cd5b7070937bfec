package api

import boardingpass.BoardingPass
import retrofit2.http.GET
import retrofit2.http.Path

/** The travel service's boarding passes: one pass, with its flights, by its encoded id. */
interface BoardingPassService {

    @GET("/a/api/trips/v3/boardingpass/{boardingPassId}")
    suspend fun getBoardingPass(@Path("boardingPassId") boardingPassId: String): BoardingPass
}

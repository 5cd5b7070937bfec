/*
 * Retrofit endpoints for fetching, assigning and clearing server experiments, for fetching client
 * experiment definitions, and for reporting an experiment treatment by name.
 */
package com.pelratra.android.core.experiments

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExperimentsService {

    @POST("/a/api/experiments/assign")
    @Headers("x-kayak-session-error-check: optional")
    fun assign(
        @Query("experiments") csvExperimentNames: String
    ): Single<ExperimentsResponse>

    @GET("/a/api/experiments")
    @Headers("x-kayak-session-error-check: optional")
    fun getExperiments(): Single<ExperimentsResponse>

    @GET("/a/api/experiments/client")
    fun getClientExperiments(): Single<ClientExperimentsResponse>

    /**
     * Posts an empty experiments value to the same assign endpoint that assign uses.
     */
    @POST("/a/api/experiments/assign?experiments=")
    fun unassignAllXps(): Completable

    /**
     * merge=true is fixed in the path, and Retrofit appends the experiments query to it, so the
     * request carries both parameters.
     */
    @POST("/a/api/experiments/assign?merge=true")
    suspend fun assignClientExperiment(@Query("experiments") experimentNameValue: String): ExperimentsResponse

    @POST("/vs/android/xp-{xpName}?action=vs")
    fun reportXpTreatment(@Path("xpName") xpName: String): Completable
}

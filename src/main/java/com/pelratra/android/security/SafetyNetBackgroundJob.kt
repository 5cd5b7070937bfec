/*
 * Runs a device attestation no more than once per day and reports the result to a device-check
 * endpoint. handleJob refreshes Play services availability and checks a timestamp kept in private
 * shared preferences. If both allow it, sendAttestationCheck derives a nonce from the session's
 * login token, gets an attestation response and posts its JWS result with the device id. The
 * attempt time is recorded after success and after failure alike. Callers use the static
 * sendAttestationCheck, which only submits the job, and the checks happen when the job runs.
 */
package com.pelratra.android.security

import android.content.Context
import com.cf.flightsearch.R
import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.ui.g_2
import com.pelratra.android.core.jobs.BackgroundJob
import com.pelratra.android.core.jobs.f_2
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.core.s.m1
import com.pelratra.android.core.t.c_2
import com.pelratra.android.core.w.t0
import e.c.a.e.b_2
import g.b.m.b.e_2
import java.time.Instant
import java.time.temporal.ChronoUnit
import l.a0.o

class SafetyNetBackgroundJob private constructor() : BackgroundJob(JOB_ID), k.b.c.c.a {

    /**
     * The bundle is ignored because the job stores no attributes of its own.
     */
    constructor(bundle: JobBundle) : this()

    // Dependencies are resolved lazily from the root Koin scope.
    private val backgroundJobController: f_2 by lazy(k.b.g.a.b()) { getKoin().e().i().g<f_2>(f_2::class, null, null) }
    private val sessionManager: m1 by lazy(k.b.g.a.b()) { getKoin().e().i().g<m1>(m1::class, null, null) }
    private val sessionSettings: c_2 by lazy(k.b.g.a.b()) { getKoin().e().i().g<c_2>(c_2::class, null, null) }
    private val schedulersProvider: b_2 by lazy(k.b.g.a.b()) { getKoin().e().i().g<b_2>(b_2::class, null, null) }
    private val playServicesController: g_2 by lazy(k.b.g.a.b()) { getKoin().e().i().g<g_2>(g_2::class, null, null) }

    override fun handleJob(context: Context, intentServiceExecution: Boolean) {
        // Availability is refreshed before the flag is read in the condition below.
        playServicesController.checkAvailability()

        // The timestamp check comes first, so the Play services flag is read only once a day has
        // passed.
        if (checkLastAttestationTime(context) && playServicesController.isGooglePlayServicesAvailable()) {
            sendAttestationCheck(context)
        }
    }

    private fun sendAttestationCheck(context: Context) {
        sessionManager.sessionSingle
                .H { loginToken -> loginToken.toByteArray(Charsets.UTF_8) }
                .z { nonce ->
                    // Bridges the SafetyNet attestation task into a Single.
                    val subject = g.b.m.l.d_2.k0<com.google.android.gms.safetynet.b_2.a>()
                    // The nonce is the login token's UTF-8 bytes from the previous step. The API
                    // key comes from string resources. The success and failure listeners complete
                    // the subject returned below.
                    com.google.android.gms.safetynet.a.a(context)
                            .r(nonce, context.getString(R.string.google_device_verification_api_key))
                            .f { response -> subject.onSuccess(response) }
                            .d { error -> subject.onError(error) }
                    subject
                }
                .H { response -> response.c() }
                .A { jwsResult ->
                    com.pelratra.android.core.r.q.c_2.newService(DeviceCheckService::class.java)
                            .deviceCheck(DeviceCheckRequest(deviceId = sessionSettings.deviceId, jwsResult = jwsResult))
                            .G(schedulersProvider.io())
                }
                .B(RETRY_ONCE)
                .G(schedulersProvider.io())
                .E(
                        { logLastAttestationAttempt(context) },
                        { error ->
                            logLastAttestationAttempt(context)
                            // The failure path also records the attempt time, so a failed
                            // attestation is not tried again until the next day.
                            t0.crashlytics(error)
                        }
                )
    }

    private fun submit() {
        backgroundJobController.submitJob(this)
    }

    /**
     * Gson serializes the two fields under the names udid and securityToken.
     */
    private data class DeviceCheckRequest(@SerializedName("udid") private val deviceId: String, @SerializedName("securityToken") private val jwsResult: String)

    private interface DeviceCheckService {

        @o("/i/api/deviceCheck/v1")
        fun deviceCheck(@l.a0.a request: DeviceCheckRequest): e_2
    }

    companion object {
        /**
         * The preferences file name also serves as the prefix of the timestamp key.
         */
        private const val SHARED_PREFS = "com.pelratra.android.security.SafetyNetBackgroundJob"
        private const val JOB_ID = 11000
        private const val TIMESTAMP_KEY = "$SHARED_PREFS.TIMESTAMP_KEY"
        private const val RETRY_ONCE = 1L

        @JvmStatic
        fun sendAttestationCheck() {
            // Creates a fresh instance through the private constructor and hands it to the
            // controller.
            SafetyNetBackgroundJob().submit()
        }

        private fun checkLastAttestationTime(context: Context): Boolean {
            val now = Instant.now()
            // A missing key gives -1. Minus one second plus one day is long past, so the first run
            // always proceeds.
            val epochSecond = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE).getLong(TIMESTAMP_KEY, -1)
            // For example, with a stored time T, this returns true only once now is strictly after
            // T plus 86400 seconds.
            val lastRun = Instant.ofEpochSecond(epochSecond).plus(1, ChronoUnit.DAYS)
            return lastRun.isBefore(now)
        }

        private fun logLastAttestationAttempt(context: Context) {
            // Stores epoch seconds, matching what checkLastAttestationTime reads with
            // ofEpochSecond. apply writes the value asynchronously.
            context
                    .getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(TIMESTAMP_KEY, Instant.now().epochSecond)
                    .apply()
        }
    }
}

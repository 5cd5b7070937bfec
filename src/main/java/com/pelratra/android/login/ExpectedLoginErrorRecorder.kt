/*
 * Counts expected login errors as one AUTH_LOGIN_ERROR_EXPECTED metric, tagged with whichever of
 * the error code, invoker, login method and login state were given.
 */
package com.pelratra.android.login

import com.pelratra.android.core.logging.metrics.Metric
import com.pelratra.android.core.logging.metrics.MetricName
import com.pelratra.android.core.logging.metrics.MetricRecorder
import com.pelratra.android.core.user.login.AuthMetricRecorder
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.LoginMethod

/**
 * Used to record login exceptions at client side.
 */
class ExpectedLoginErrorRecorder(
    private val metricRecorder: MetricRecorder,
) : AuthMetricRecorder {

    override fun recordExpectedLoginError(
        errorCode: String?,
        invoker: String?,
        loginMethod: LoginMethod?,
        loginState: LoginState.State?
    ): Boolean {
        metricRecorder.count(
            MetricName.AUTH_LOGIN_ERROR_EXPECTED,
            setOfNotNull(
                errorCode?.let { Metric.ErrorCodeMetric(it) },
                invoker?.let { Metric.ExceptionDimension(it) },
                loginMethod?.name?.lowercase()?.let { Metric.LoginMethodMetric(it) },
                loginState?.name?.lowercase()?.let { Metric.FrameDimension(it) },
            )
        )

        // Returns true every time, whatever the inputs.
        return true
    }
}

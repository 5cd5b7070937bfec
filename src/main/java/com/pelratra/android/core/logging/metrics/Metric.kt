/*
 * Defines the dimensions attached to recorded metrics; each subclass fixes the dimension name, so
 * callers pass only the value.
 */
package com.pelratra.android.core.logging.metrics

/**
 * A dimension of a recorded metric: its [name] and [value].
 */
sealed class Metric(val name: String, val value: String) {

    class ErrorCodeMetric(errorCode: String) : Metric("errorCode", errorCode)

    class ExceptionDimension(exception: String) : Metric("exception", exception)

    class FrameDimension(frame: String) : Metric("frame", frame)

    class LoginMethodMetric(loginMethod: String) : Metric("loginMethod", loginMethod)

    /**
     * Two ErrorCodeMetric("E1") are equal, but an ErrorCodeMetric and a FrameDimension with the
     * same value are not, because the classes differ.
     */
    override fun equals(other: Any?): Boolean =
        other is Metric && other.javaClass == javaClass && other.value == value

    override fun hashCode(): Int = 31 * name.hashCode() + value.hashCode()

    override fun toString(): String = "$name=$value"
}

package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * Marks code that the coverage report leaves out.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class ExcludeFromCoverage

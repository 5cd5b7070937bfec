package com.pelratra.android.feedback

/**
 * Marker receiver of the empty feedback Koin module (app.di2 FeedbackEmptyModule); carries no state.
 */
class FeedbackEmptyScope

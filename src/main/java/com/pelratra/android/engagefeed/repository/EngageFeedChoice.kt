/*
 * Lists the feed content kinds; worker input carries them by name.
 */
package com.pelratra.android.engagefeed.repository

/**
 * Queued work stores these as names parsed back with valueOf, so renaming one makes older queued
 * entries be skipped.
 */
enum class EngageFeedChoice {
    RECOMMENDATION,
    FEATURED,
    RESERVATION,
    CONTINUE_SEARCH,
}
